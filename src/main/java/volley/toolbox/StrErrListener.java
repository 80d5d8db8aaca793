package volley.toolbox;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Base error listener for Volley requests: logs the error; subclasses add what the user sees.
 */
public class StrErrListener implements Response.ErrorListener {
    private static final String TAG = "StrErrListener";

    @Override
    public void onErrorResponse(VolleyError error) {
        int status = error.networkResponse != null ? error.networkResponse.statusCode : -1;
        Log.e(TAG, error.getClass().getSimpleName() + " status=" + status + " " + error.getMessage(), error);
    }
}

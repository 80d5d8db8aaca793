package volley.toolbox;

import android.util.Log;

import com.android.volley.Response;

/**
 * Base listener for FastJsonRequest replies: subclasses call super, then cast the parsed object.
 */
@SuppressWarnings("rawtypes")
public class FastJsonListener implements Response.Listener {
    private static final String TAG = "FastJsonListener";

    @Override
    public void onResponse(Object response) {
        Log.d(TAG, "response: " + response);
    }
}

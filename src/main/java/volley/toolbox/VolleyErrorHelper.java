/*
 * Maps a VolleyError to a fixed user-facing message by checking its type in order: timeout,
 * connection or network failure, auth failure, server error, then parse error. Anything else gets
 * a general failure message.
 */
package volley.toolbox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Turns a VolleyError into the message shown to the user.
 */
public class VolleyErrorHelper {

    public static String getMessage(VolleyError error, Context context) {
        if (error instanceof TimeoutError) {
            return "网络请求超时，请稍后重试";
        }
        // Connection failures are split by whether the device has a connected network: one message
        // for a server that cannot be reached, another asking the user to check network settings.
        if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return isNetworkAvailable(context) ? "无法连接服务器，请稍后重试" : "网络不可用，请检查网络设置";
        }
        if (error instanceof AuthFailureError) {
            return "身份验证失败，请重新登录";
        }
        if (error instanceof ServerError) {
            // A 404 gets its own message; any other status, or no response at all (taken as 0),
            // gets the general server message.
            int status = error.networkResponse != null ? error.networkResponse.statusCode : 0;
            if (status == 404) {
                return "请求的资源不存在";
            }
            return "服务器繁忙，请稍后重试";
        }
        if (error instanceof ParseError) {
            return "数据解析失败";
        }
        return "网络请求失败，请稍后重试";
    }

    /**
     * A missing ConnectivityManager or active network counts as no network.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

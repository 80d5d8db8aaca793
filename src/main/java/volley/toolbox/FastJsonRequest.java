/*
 * Volley request that decodes the reply body with fastjson into the given class and hands the
 * object to the listener on delivery. getBody builds a URL-encoded form from getParams, so
 * subclasses supply the fields there. Parsing runs in parseNetworkResponse, and any failure
 * becomes a ParseError, which Volley passes to the error listener.
 */
package volley.toolbox;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Volley request whose reply is parsed with fastjson into the class it is given.
 * Subclasses send a form body by overriding getParams(); the values may be any object.
 */
public class FastJsonRequest<T> extends Request<T> {
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public FastJsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    /** A GET request. */
    public FastJsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                           Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, listener, errorListener);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Read as Map<?, ?>: subclasses return maps with String or other values.
        Map<?, ?> params = getParams();
        // No params means no body at all rather than an empty one.
        if (params == null || params.isEmpty()) {
            return null;
        }
        // Keys, values and the final bytes all use the request's params encoding.
        String encoding = getParamsEncoding();
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                // Entries with a null value are left out; the rest are written with
                // String.valueOf, so a with 5 and b with "x y" become a=5&b=x+y, in the map's
                // iteration order.
                if (entry.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(String.valueOf(entry.getKey()), encoding));
                body.append('=');
                body.append(URLEncoder.encode(String.valueOf(entry.getValue()), encoding));
            }
            return body.toString().getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + encoding, e);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with UTF-8 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The reply's cache headers are kept with the result, for Volley's cache to use.
            return Response.success(JSON.parseObject(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}

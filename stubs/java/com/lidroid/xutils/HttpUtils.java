// Stand-in for xUtils' HttpUtils: a small working replacement, not the real library.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests with HttpURLConnection on a background pool and reports to the RequestCallBack
 * on the main thread: onStart, onLoading, then onSuccess or onFailure (or onCancelled).
 */
public class HttpUtils {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int timeout;

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    /** The response body is delivered as a String in ResponseInfo.result. */
    public <T> HttpHandler<T> send(final HttpMethod method, final String url, final RequestParams params,
                                   final RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<T>();
        start(callBack);
        // GET responses are fetched from the network every time here, while xUtils can answer a
        // repeated GET from its in-memory response cache.
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = open(method, url, params, 0);
                    int code = conn.getResponseCode();
                    InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (in != null) {
                        copy(in, body, conn.getContentLength(), 0, handler, callBack);
                    }
                    if (handler.isCancelled()) {
                        cancelled(callBack);
                        return;
                    }
                    String charset = params != null ? params.getCharset() : "UTF-8";
                    @SuppressWarnings("unchecked")
                    T text = (T) body.toString(charset);
                    finish(conn, code, text, callBack);
                } catch (IOException e) {
                    // A failed connect or read goes straight to onFailure with no further attempt,
                    // whereas xUtils retries a failed request a few times before it reports
                    // failure.
                    fail(callBack, new HttpException(e), e.toString());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        return handler;
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        return download(url, target, false, false, callback);
    }

    /**
     * Saves the body of a GET to target. autoResume continues a partial file with a Range request;
     * autoRename saves under the server's file name (Content-Disposition, else the URL's last
     * segment) in the target's folder.
     */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      final boolean autoRename, final RequestCallBack<File> callback) {
        final HttpHandler<File> handler = new HttpHandler<File>();
        start(callback);
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    File file = new File(target);
                    long existing = autoResume && file.isFile() ? file.length() : 0;
                    conn = open(HttpMethod.GET, url, null, existing);
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        fail(callback, new HttpException(code, conn.getResponseMessage()), conn.getResponseMessage());
                        return;
                    }
                    boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                    if (autoRename) {
                        file = new File(file.getParentFile(), serverFileName(conn, url, file.getName()));
                    }
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    long length = conn.getContentLength();
                    long done = append ? existing : 0;
                    long total = length < 0 ? -1 : length + done;
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        copy(conn.getInputStream(), out, total, done, handler, callback);
                    } finally {
                        out.close();
                    }
                    if (handler.isCancelled()) {
                        cancelled(callback);
                        return;
                    }
                    finish(conn, code, file, callback);
                } catch (IOException e) {
                    fail(callback, new HttpException(e), e.toString());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        return handler;
    }

    private HttpURLConnection open(HttpMethod method, String url, RequestParams params, long rangeStart)
            throws IOException {
        StringBuilder full = new StringBuilder(url);
        HttpEntity entity = null;
        if (params != null) {
            String charset = params.getCharset();
            char sep = url.indexOf('?') >= 0 ? '&' : '?';
            for (NameValuePair p : params.getQueryStringParams()) {
                full.append(sep).append(URLEncoder.encode(p.getName(), charset)).append('=')
                        .append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), charset));
                sep = '&';
            }
            entity = params.getEntity();
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(full.toString()).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setRequestMethod(method.toString());
        if (params != null) {
            for (RequestParams.HeaderItem item : params.getHeaders()) {
                if (item.overwrite) {
                    conn.setRequestProperty(item.header.getName(), item.header.getValue());
                } else {
                    conn.addRequestProperty(item.header.getName(), item.header.getValue());
                }
            }
        }
        if (rangeStart > 0) {
            conn.setRequestProperty("Range", "bytes=" + rangeStart + "-");
        }
        if (entity != null && (method == HttpMethod.POST || method == HttpMethod.PUT)) {
            conn.setDoOutput(true);
            if (entity.getContentType() != null) {
                conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
            }
            OutputStream out = conn.getOutputStream();
            try {
                entity.writeTo(out);
            } finally {
                out.close();
            }
        }
        return conn;
    }

    private static String serverFileName(HttpURLConnection conn, String url, String fallback) {
        String disposition = conn.getHeaderField("Content-Disposition");
        if (disposition != null) {
            int i = disposition.indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + 9).replace("\"", "").trim();
                if (name.length() > 0) {
                    return name;
                }
            }
        }
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        return last.length() > 0 ? last : fallback;
    }

    private static <T> void copy(InputStream in, OutputStream out, final long total, long done,
                                 HttpHandler<T> handler, final RequestCallBack<T> callBack) throws IOException {
        try {
            byte[] buf = new byte[8192];
            long lastReport = 0;
            int n;
            while (!handler.isCancelled() && (n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                // Progress is sent at most once every 300 ms, a fixed gap, whereas xUtils paces
                // onLoading by the callback's own configurable rate.
                if (now - lastReport > 300) {
                    lastReport = now;
                    loading(callBack, total, done);
                }
            }
            if (!handler.isCancelled()) {
                loading(callBack, total, done);
            }
        } finally {
            in.close();
        }
    }

    private static <T> void finish(HttpURLConnection conn, int code, T result, RequestCallBack<T> callBack) {
        List<Header> headers = new ArrayList<Header>();
        for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
            if (e.getKey() == null) {
                continue;
            }
            for (String v : e.getValue()) {
                headers.add(new BasicHeader(e.getKey(), v));
            }
        }
        String reason = null;
        try {
            reason = conn.getResponseMessage();
        } catch (IOException ignored) {
            // The status line was read already, so this does not happen.
        }
        if (code >= 300) {
            // For send(), msg here is the response body text, whereas xUtils passes the
            // exception's message, which is the reason phrase.
            fail(callBack, new HttpException(code, reason), result instanceof String ? (String) result : reason);
            return;
        }
        final ResponseInfo<T> info = new ResponseInfo<T>(result, code, reason, conn.getContentLength(),
                headers.toArray(new Header[headers.size()]));
        final RequestCallBack<T> cb = callBack;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(info);
            }
        });
    }

    private static void start(final RequestCallBack<?> callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    private static void loading(final RequestCallBack<?> callBack, final long total, final long current) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // isUploading is always false because request bodies are written with no progress
                // reports, whereas xUtils also reports upload progress and passes true for it.
                callBack.onLoading(total, current, false);
            }
        });
    }

    private static void cancelled(final RequestCallBack<?> callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onCancelled();
            }
        });
    }

    private static void fail(final RequestCallBack<?> callBack, final HttpException error, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }
}

/*
 * Serves the handlers registered through on and onPrefix over plain HTTP through a relay socket
 * and, when an HTTPS port is given, directly over TLS with a PKCS12 keystore. The relay on the
 * HTTP port forwards each connection to the HttpServer on an ephemeral inner port, rewriting the
 * first line and adding Connection: close. serve builds a Req from the decoded path, the query and
 * the body (multipart, a JSON object or a form) and logs it. It then picks a handler by exact
 * path, or else by the first registered prefix that matches, and turns the result into a Reply. A
 * missing handler gives a 404 JSON body, and any throwable gives a 500.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's HTTP(S) services: one server on 127.0.0.1:80 and :443 that answers every
 * endpoint by its path, whatever the Host header says. The handlers live in {@link Api}.
 */
public final class HttpStandIn {

    /** One endpoint. Returns a JSON object/array, a {@link Reply}, or a String (sent as HTML). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A raw answer (images, files, pages). */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: query, form and multipart text fields in one map, files by field name. */
    public static final class Req {
        public final String method, path, host;
        public final Map<String, String> p = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();

        Req(String method, String path, String host) {
            this.method = method;
            this.path = path;
            this.host = host;
        }

        /** The first non-blank value among the given parameter names, or null. */
        public String s(String... names) {
            for (String n : names) {
                String v = p.get(n);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return null;
        }

        public int i(String name, int def) {
            try {
                String v = s(name);
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + p.keySet();
        }
    }

    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    /** Every request served, in order ("GET /api/doctor/login"), for tests. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    /** The same lines for the requests that came over TLS. */
    public final List<String> secureLog = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket front;

    public void on(String path, Handler h) {
        exact.put(path, h);
    }

    public void onPrefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    public synchronized void start(String bind, int httpPort, int httpsPort, File keystore, char[] pass) throws Exception {
        // The HttpServer listens on an inner port; the HTTP port is its front (see pipe)
        http = HttpServer.create(new InetSocketAddress(bind, 0), 64);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(daemon("standin-http")));
        http.start();
        front = new ServerSocket(httpPort, 64, InetAddress.getByName(bind));
        front(front, http.getAddress().getPort());
        if (httpsPort > 0) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", this::serve);
            https.setExecutor(Executors.newCachedThreadPool(daemon("standin-https")));
            https.start();
        }
    }

    public synchronized void stop() {
        try {
            if (front != null) front.close();
        } catch (Exception ignored) {
        }
        front = null;
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        http = null;
        https = null;
    }

    /** Relays each connection of the HTTP port to the HttpServer on its inner port. */
    private static void front(ServerSocket server, int inner) {
        ExecutorService pool = Executors.newCachedThreadPool(daemon("standin-front"));
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket c = server.accept(), s = new Socket(server.getInetAddress(), inner);
                    pool.execute(() -> pipe(c, s, false));
                    pool.execute(() -> pipe(s, c, true));
                } catch (Exception e) {
                    if (!server.isClosed()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies one direction of a connection: its first line (request or status line) with each non-ASCII
     * byte percent-encoded, as a device's HTTP client sends a URL (the JDK's sends such bytes raw and
     * HttpServer refuses the request), then "Connection: close" so that the connection carries this one
     * exchange only, then the rest.
     */
    private static void pipe(Socket from, Socket to, boolean answer) {
        try {
            InputStream in = from.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0 && b != '\n') {
                if (b < 0x80) line.write(b);
                else line.write(String.format("%%%02X", b).getBytes(StandardCharsets.US_ASCII));
            }
            if (b >= 0) {
                line.write("\nConnection: close\r\n".getBytes(StandardCharsets.US_ASCII));
                OutputStream out = to.getOutputStream();
                line.writeTo(out);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            to.shutdownOutput();
            if (!answer) return;   // the request is sent: the answer's pipe closes both
        } catch (Exception ignored) {
        }
        try {
            from.close();
            to.close();
        } catch (Exception ignored) {
        }
    }

    static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(ex.getRequestMethod(), URLDecoder.decode(path, "UTF-8"), host == null ? "" : host);
            parseQuery(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) parseBody(ct == null ? "" : ct, body, r);
            log.add(r.method + " " + r.path);
            if (ex instanceof com.sun.net.httpserver.HttpsExchange) secureLog.add(r.method + " " + r.path);
            Handler h = exact.get(r.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                    if (r.path.startsWith(e.getKey())) {
                        h = e.getValue();
                        break;
                    }
                }
            }
            Object out;
            if (h == null) {
                System.err.println("[standin] no endpoint for " + r);
                JSONObject o = new JSONObject();
                o.put("success", false);
                o.put("message", "没有这个接口: " + r.path);
                o.put("code", "404");
                out = new Reply(404, "application/json;charset=UTF-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
            } else {
                out = h.handle(r);
            }
            Reply reply;
            if (out instanceof Reply) {
                reply = (Reply) out;
            } else if (out instanceof String) {
                reply = new Reply(200, "text/html;charset=UTF-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                reply = new Reply(200, "application/json;charset=UTF-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
            }
            send(ex, reply);
        } catch (Throwable t) {
            t.printStackTrace();
            JSONObject o = new JSONObject();
            o.put("success", false);
            o.put("message", "服务器错误: " + t);
            try {
                send(ex, new Reply(500, "application/json;charset=UTF-8", o.toJSONString().getBytes(StandardCharsets.UTF_8)));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws Exception {
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static void parseQuery(String raw, Map<String, String> into) throws Exception {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private static void parseBody(String ct, byte[] body, Req r) throws Exception {
        String lower = ct.toLowerCase();
        if (lower.startsWith("multipart/")) {
            int b = lower.indexOf("boundary=");
            String boundary = ct.substring(b + 9).split(";")[0].trim();
            if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), r);
        } else if (lower.contains("json")) {
            Object o = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (o instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                    r.p.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            }
        } else {
            parseQuery(new String(body, StandardCharsets.ISO_8859_1), r.p);
        }
    }

    private static void parseMultipart(byte[] body, byte[] delim, Req r) {
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            int end = next < 0 ? body.length : next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            byte[] content = new byte[Math.max(0, end - headEnd - 4)];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name != null) {
                if (file != null) {
                    r.files.put(name, content);
                    r.fileNames.put(name, file);
                } else {
                    r.p.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

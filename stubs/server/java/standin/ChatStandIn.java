/*
 * Runs a long-polling socket.io server whose event handlers decode each payload, act on the
 * question rows held in Store, and acknowledge with an encoded ok reply, or a fail reply when a
 * handler throws. On connect, a socket is grouped under the doctor that Store returns for the
 * handshake's doctor header or URL parameter. It is also grouped whenever a handler resolves a
 * question, and push sends events to every socket in the doctor's group. A leftCount of "999", or
 * none, counts as unlimited: post decrements leftCount only when it holds some other value and
 * refuses at "0". The test methods play the patient: they append rows to the same chat list
 * through save and push to the doctor's sockets.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the consultation chat server (socket.io, what service/DialogueService talks to).
 * Every payload, both ways, is Base64 of UTF-8 JSON: the app sends a DialogueBeen and gets back a
 * DialogueAction {success, message, data: DialogueBeen}. Messages are stored in {@link Store#chats},
 * the same rows the chat history (dialog_doctor_init) reads back.
 */
public final class ChatStandIn {

    private final Store st;
    private final Api api;
    private SocketIOServer server;
    /** Connected sockets by doctor accountId. */
    private final Map<String, List<SocketIOClient>> byDoctor = new ConcurrentHashMap<>();
    /** What the doctor sent, in order, for tests (the patient's side of the conversation). */
    final List<JSONObject> sentByDoctor = new ArrayList<>();

    ChatStandIn(Store st, Api api) {
        this.st = st;
        this.api = api;
    }

    public synchronized void start(String host, int port) {
        Configuration c = new Configuration();
        c.setHostname(host);
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true);
        // long-polling only: this server does not answer a poll that the client sends while it switches to
        // websocket, and the client then holds every packet (the chat history request too) until it does
        c.setTransports(com.corundumstudio.socketio.Transport.POLLING);
        server = new SocketIOServer(c);
        server.addConnectListener(client -> {
            String doctor = client.getHandshakeData().getHttpHeaders().get("doctor");
            if (doctor == null) doctor = client.getHandshakeData().getSingleUrlParam("doctor");
            bind(client, st.doctor(doctor));
        });
        server.addDisconnectListener(client -> {
            for (List<SocketIOClient> l : byDoctor.values()) {
                synchronized (l) {
                    l.remove(client);
                }
            }
        });
        on("dialog_doctor_init", this::init);
        on("dialog_doctor_post_message", this::post);
        on("dialog_doctor_auto_close_question", (client, msg) -> {
            JSONObject q = question(client, msg);
            q.put("status", 2);
            return ok(o("questionId", q.getString("id"), "status", 2, "isOpened", reopenable(q)));
        });
        on("dialog_open_question_doctor", (client, msg) -> {
            JSONObject q = question(client, msg);
            if (!reopenable(q)) throw new IllegalArgumentException("该问题已经重新打开过一次");
            q.put("status", 1);
            q.put("reopened", true);
            String left = msg.getString("leftCount");
            q.put("leftCount", left == null || left.isEmpty() || "0".equals(left) ? "10" : left);
            JSONObject row = save(q, true, Api.o("text", "医生重新打开了问题"));
            return ok(o("questionId", q.getString("id"), "leftCount", q.getString("leftCount"), "isOpened", false,
                    "results", new JSONArray(java.util.Collections.<Object>singletonList(row))));
        });
        on("doctor_heart_connect", (client, msg) -> ok(o("doctor", msg.getString("doctor"))));
        server.start();
    }

    public synchronized void stop() {
        if (server != null) server.stop();
        server = null;
    }

    interface Event {
        JSONObject handle(SocketIOClient client, JSONObject msg);
    }

    private void on(String event, Event e) {
        server.addEventListener(event, Object.class, (client, data, ack) -> {
            JSONObject reply;
            try {
                reply = e.handle(client, decode(data));
            } catch (IllegalArgumentException bad) {
                reply = Api.fail(bad.getMessage());
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                reply = Api.fail("服务器错误: " + ex);
            }
            if (ack != null && ack.isAckRequested()) ack.sendAckData(encode(reply));
        });
    }

    static String encode(JSONObject o) {
        return Base64.getEncoder().encodeToString(JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8));
    }

    static JSONObject decode(Object data) {
        if (data == null) return new JSONObject();
        String s = data.toString().trim();
        if (s.startsWith("{")) return JSON.parseObject(s);
        return JSON.parseObject(new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8));
    }

    static JSONObject ok(JSONObject data) {
        return Api.ok(data);
    }

    static JSONObject o(Object... kv) {
        return Api.o(kv);
    }

    private void bind(SocketIOClient client, JSONObject doctor) {
        if (doctor == null) return;
        List<SocketIOClient> l = byDoctor.computeIfAbsent(doctor.getString("accountId"), k -> new ArrayList<>());
        synchronized (l) {
            if (!l.contains(client)) l.add(client);
        }
    }

    private JSONObject question(SocketIOClient client, JSONObject msg) {
        JSONObject q = Store.byKey(st.questions, "id", msg.getString("questionId"));
        if (q == null) throw new IllegalArgumentException("问题不存在");
        bind(client, st.doctor(q.getString("doctorId")));
        return q;
    }

    /**
     * What the app calls "isOpened": the doctor may still reopen this question (once; the app shows the
     * "reopen" offer when it is true).
     */
    static boolean reopenable(JSONObject q) {
        return !q.getBooleanValue("reopened");
    }

    /** The question the doctor answered before this one for the same patient, if any. */
    private JSONObject previous(JSONObject q) {
        JSONObject prev = null;
        for (Object o : st.questions) {
            JSONObject x = (JSONObject) o;
            if (x == q) break;
            if (q.getString("userId").equals(x.getString("userId")) && q.getString("doctorId") != null
                    && q.getString("doctorId").equals(x.getString("doctorId"))) prev = x;
        }
        return prev;
    }

    private JSONObject init(SocketIOClient client, JSONObject msg) {
        JSONObject q = question(client, msg);
        JSONObject prev = previous(q);
        JSONObject data = o("questionId", q.getString("id"), "status", q.getIntValue("status"),
                "leftCount", q.getString("leftCount") == null ? "999" : q.getString("leftCount"),
                "sessionLogs", st.chat(q.getString("id")), "hasHistory", prev != null,
                "questionUpId", prev == null ? null : prev.getString("id"),
                "orderStatus", q.getString("orderStatus"), "isOpened", reopenable(q));
        return ok(data);
    }

    private JSONObject post(SocketIOClient client, JSONObject msg) {
        JSONObject q = question(client, msg);
        JSONObject d = st.doctor(q.getString("doctorId"));
        if (d == null) throw new IllegalArgumentException("问题还没有医生接诊");
        if (q.getIntValue("status") == 2) throw new IllegalArgumentException("问题已关闭");
        String left = q.getString("leftCount") == null ? "999" : q.getString("leftCount");
        if ("0".equals(left)) throw new IllegalArgumentException("本问题的回复次数已用完");
        JSONObject body = new JSONObject(true);
        for (String k : new String[]{"text", "image", "audio", "size"}) {
            if (msg.getString(k) != null && !msg.getString(k).isEmpty()) body.put(k, msg.getString(k));
        }
        if (body.isEmpty()) throw new IllegalArgumentException("内容不能为空");
        if (!"999".equals(left)) q.put("leftCount", String.valueOf(Math.max(0, Integer.parseInt(left) - 1)));
        if (q.getIntValue("status") == 0) q.put("status", 1);
        JSONObject row = save(q, true, body);
        synchronized (sentByDoctor) {
            sentByDoctor.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.putAll(row);
        data.put("leftCount", q.getString("leftCount") == null ? "999" : q.getString("leftCount"));
        return ok(data);
    }

    JSONObject save(JSONObject q, boolean isDoctor, JSONObject body) {
        JSONObject row = new JSONObject(true);
        row.putAll(body);
        row.put("questionId", q.getString("id"));
        row.put("isDoctor", isDoctor);
        row.put("createTime", Store.now());
        st.fillSpeaker(row, q);
        st.chat(q.getString("id")).add(row);
        return row;
    }

    /** Sends an event to every socket of the question's doctor; true if one was connected. */
    boolean push(String doctorId, String event, JSONObject payload) {
        List<SocketIOClient> l = byDoctor.get(doctorId);
        if (l == null) return false;
        List<SocketIOClient> copy;
        synchronized (l) {
            copy = new ArrayList<>(l);
        }
        for (SocketIOClient c : copy) c.sendEvent(event, encode(payload));
        return !copy.isEmpty();
    }

    // ---- the patient's side, driven by tests ----

    JSONObject patientSays(String questionId, String text) {
        JSONObject q = Store.byKey(st.questions, "id", questionId);
        if (q == null) throw new IllegalArgumentException("no question " + questionId);
        JSONObject row = save(q, false, o("text", text));
        JSONObject data = new JSONObject(true);
        data.putAll(row);
        data.put("leftCount", q.getString("leftCount") == null ? "999" : q.getString("leftCount"));
        if (q.getString("doctorId") != null) {
            JSONObject p = st.patient(q.getString("userId"));
            api.notice(q.getString("doctorId"), "0", "0", p == null ? "" : p.getString("nick"),
                    p == null ? "" : p.getString("imgUrl"), text);
            push(q.getString("doctorId"), "dialog_doctor_new_msg", ok(data));
        }
        return row;
    }

    void patientEvaluates(String questionId, String text) {
        JSONObject q = Store.byKey(st.questions, "id", questionId);
        q.put("status", 2);
        JSONObject row = save(q, false, o("text", text));
        push(q.getString("doctorId"), "dialog_doctor_evaluate", ok(row));
    }

    void patientCloses(String questionId, boolean refused) {
        JSONObject q = Store.byKey(st.questions, "id", questionId);
        q.put("status", 2);
        push(q.getString("doctorId"), refused ? "dialog_user_refuse" : "dialog_close_question_to_doctor",
                ok(o("questionId", questionId, "status", 2, "isOpened", reopenable(q))));
    }

    boolean forceLogout(String doctorId) {
        return push(doctorId, "system_doctor_logout", ok(o("doctor", doctorId)));
    }
}

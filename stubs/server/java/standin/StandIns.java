package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in servers in one place, started once per JVM: {@code StandIns.start()}.
 * <ul>
 * <li>HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443: every endpoint of the app, by path ({@link Api}).
 * Host names reach it through -Djdk.net.hosts.file (made by stubs/server/prepare.sh).</li>
 * <li>socket.io on 127.0.0.1:4000: the consultation chat ({@link ChatStandIn}); the app is pointed at it
 * with -Ddialogue.server=http://127.0.0.1:4000.</li>
 * </ul>
 * Settings (system properties): standin.dir (where prepare.sh wrote server.p12, default target/standin),
 * standin.httpPort (80), standin.httpsPort (443), standin.chatPort (4000), standin.seed (a seed file
 * instead of the class-path resource standin/seed.json).
 * The static methods below are the test hooks: what the patient or the service's staff would do.
 */
public final class StandIns {

    private static Store store;
    private static Api api;
    private static HttpStandIn http;
    private static ChatStandIn chat;

    private StandIns() {
    }

    /** Starts the stand-ins if they are not running yet (idempotent). */
    public static synchronized void start() {
        if (http != null) return;
        try {
            File dir = new File(System.getProperty("standin.dir", "target/standin"));
            File keystore = new File(dir, "server.p12");
            if (!keystore.isFile()) prepare(dir);
            store = new Store();
            api = new Api(store);
            HttpStandIn h = new HttpStandIn();
            api.register(h);
            h.start("127.0.0.1", Integer.getInteger("standin.httpPort", 80), Integer.getInteger("standin.httpsPort", 443),
                    keystore, "changeit".toCharArray());
            ChatStandIn c = new ChatStandIn(store, api);
            c.start("127.0.0.1", Integer.getInteger("standin.chatPort", 4000));
            api.chat = c;
            http = h;
            chat = c;
            Runtime.getRuntime().addShutdownHook(new Thread(StandIns::stop));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (chat != null) chat.stop();
        if (http != null) http.stop();
        chat = null;
        http = null;
    }

    /** Runs prepare.sh when the build did not (e.g. a run from an IDE). */
    private static void prepare(File dir) throws Exception {
        File script = new File("stubs/server/prepare.sh");
        Process p = new ProcessBuilder("bash", script.getPath(), dir.getPath()).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException(script + " failed");
    }

    private static Store st() {
        start();
        return store;
    }

    /** Runs the stand-ins by hand: {@code java -cp <test class path> standin.StandIns}. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-ins running: http 80, https 443, socket.io 4000 (Ctrl-C stops)");
        Thread.currentThread().join();
    }

    // ---- test hooks: reading what the app did ----

    /** Requests served so far ("POST /api/doctor/login"). */
    public static List<String> requests() {
        st();
        return new ArrayList<>(http.log);
    }

    /** The code behind the last captcha picture shown. */
    public static String lastCaptcha() {
        return st().lastCaptcha;
    }

    /** The SMS code last sent to this phone, or null. */
    public static String smsCode(String phone) {
        return st().smsCodes.get(phone);
    }

    /** The store itself (seeded data and everything the app changed), for assertions. */
    public static Store store() {
        return st();
    }

    public static JSONObject doctor(String accountIdOrPhone) {
        JSONObject d = st().doctor(accountIdOrPhone);
        return d != null ? d : st().doctorByLogin(accountIdOrPhone);
    }

    public static JSONObject question(String id) {
        return Store.byKey(st().questions, "id", id);
    }

    /** The chat rows of a question (what dialog_doctor_init reads back). */
    public static JSONArray chatOf(String questionId) {
        return st().chat(questionId);
    }

    /** The messages the doctor sent through the chat, in order (what the patient received). */
    public static List<JSONObject> sentByDoctor() {
        st();
        synchronized (chat.sentByDoctor) {
            return new ArrayList<>(chat.sentByDoctor);
        }
    }

    // ---- test hooks: what a patient does ----

    /** A patient asks a new question; it appears in the question hall. Returns its id. */
    public static String patientAsks(String userId, String classification, String payType, String text) {
        Store s = st();
        String id = s.newId("q");
        s.questions.add(Api.o("id", id, "userId", userId, "classification", classification, "payType", payType,
                "text", text, "createTime", Store.now()));
        JSONObject first = Api.o("questionId", id, "isDoctor", false, "text", text, "createTime", Store.now());
        s.fillSpeaker(first, question(id));
        s.chat(id).add(first);
        return id;
    }

    /** The patient of a question writes to the doctor (stored, and pushed as dialog_doctor_new_msg). */
    public static JSONObject patientSays(String questionId, String text) {
        st();
        return chat.patientSays(questionId, text);
    }

    /** The patient rates the answer (dialog_doctor_evaluate). */
    public static void patientEvaluates(String questionId, String text) {
        st();
        chat.patientEvaluates(questionId, text);
    }

    /** The patient closes (or refuses) the consultation (dialog_close_question_to_doctor / dialog_user_refuse). */
    public static void patientCloses(String questionId, boolean refused) {
        st();
        chat.patientCloses(questionId, refused);
    }

    /** The patient applies for a monthly package with this doctor. Returns the order number. */
    public static String patientAppliesMonthly(String doctorId, String userId, int months) {
        Store s = st();
        String order = s.newId("M");
        s.monthlyApplications.add(Api.o("doctorId", doctorId, "userId", userId, "orderNum", order,
                "MonthlyNum", String.valueOf(months), "restOfTime", "172800"));
        JSONObject p = s.patient(userId);
        api.notice(doctorId, "1", "1", "系统", "", (p == null ? userId : p.getString("nick")) + "申请了" + months + "个月的包月服务");
        return order;
    }

    // ---- test hooks: what the service's staff do ----

    /** The service logs the doctor out (another device logged in): system_doctor_logout. */
    public static boolean forceLogout(String doctorId) {
        st();
        return chat.forceLogout(doctorId);
    }

    /** Staff approve (or reject, with a reason) a doctor's verification. */
    public static void reviewVerification(String doctorId, boolean approve, String reason) {
        JSONObject d = doctor(doctorId);
        d.put("verify", approve ? 1 : 0);
        d.put("serviceStatus", approve ? "2" : "0");
        d.put("error_reason", approve ? null : reason);
    }

    /** Staff make the account a VIP until the given date (never done by the stand-in on its own). */
    public static void setVip(String doctorId, String vipDate) {
        JSONObject d = doctor(doctorId);
        d.put("vipStatus", vipDate == null ? "0" : "1");
        d.put("vipDate", vipDate == null ? "" : vipDate);
    }

    /** Marks a paid video as bought by the account without spending points (a test's own setting). */
    public static void setVideoBought(String doctorId, String videoId) {
        st();
        api.markBought(doctor(doctorId), videoId);
    }

    /** Sets the points an account holds. */
    public static void setPoints(String doctorId, int points) {
        doctor(doctorId).put("points", points);
    }
}

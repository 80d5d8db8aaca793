package standin;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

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
 * <p>
 * Robolectric loads test classes once per sandbox (each SDK / graphics mode has its own class loader), so the
 * servers are started by the first sandbox and every other copy of this class reaches them through a bridge
 * kept in the system properties; that is why the hooks below take and return only JDK types (String, Map, List).
 * The static hooks are what the patient or the service's staff would do, and what tests read back.
 */
public final class StandIns {

    private static final String KEY = "standin.running";
    private static Store store;
    private static Api api;
    private static HttpStandIn http;
    private static ChatStandIn chat;

    private StandIns() {
    }

    /** Starts the stand-ins if they are not running yet in this JVM (idempotent). */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(KEY) != null) return;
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
                BiFunction<String, Object[], Object> bridge = StandIns::dispatch;
                System.getProperties().put(KEY, bridge);
                Runtime.getRuntime().addShutdownHook(new Thread(StandIns::stopHere));
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("stand-in servers did not start: " + e, e);
            }
        }
    }

    /** Stops the stand-ins (the next start() seeds a fresh store). */
    public static void stop() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(KEY) != null) call("stop");
            System.getProperties().remove(KEY);
        }
    }

    private static void stopHere() {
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

    @SuppressWarnings("unchecked")
    private static Object call(String hook, Object... args) {
        start();
        return ((BiFunction<String, Object[], Object>) System.getProperties().get(KEY)).apply(hook, args);
    }

    /** Runs a hook on the copy of this class that owns the servers. */
    private static Object dispatch(String hook, Object[] a) {
        synchronized (store) {
            switch (hook) {
                case "stop": stopHere(); return null;
                case "requests": return new ArrayList<>(http.log);
                case "secureRequests": return new ArrayList<>(http.secureLog);
                case "lastCaptcha": return store.lastCaptcha;
                case "smsCode": return store.smsCodes.get((String) a[0]);
                case "data": return store.seed.get((String) a[0]);
                case "doctor": {
                    JSONObject d = store.doctor((String) a[0]);
                    return d != null ? d : store.doctorByLogin((String) a[0]);
                }
                case "question": return Store.byKey(store.questions, "id", (String) a[0]);
                case "chatOf": return store.chat((String) a[0]);
                case "sentByDoctor":
                    synchronized (chat.sentByDoctor) {
                        return new ArrayList<Object>(chat.sentByDoctor);
                    }
                case "patientAsks": {
                    String id = store.newId("q");
                    store.questions.add(Api.o("id", id, "userId", a[0], "classification", a[1], "payType", a[2],
                            "text", a[3], "createTime", Store.now()));
                    JSONObject first = Api.o("questionId", id, "isDoctor", false, "text", a[3], "createTime", Store.now());
                    store.fillSpeaker(first, Store.byKey(store.questions, "id", id));
                    store.chat(id).add(first);
                    return id;
                }
                case "patientSays": return chat.patientSays((String) a[0], (String) a[1]);
                case "patientEvaluates": chat.patientEvaluates((String) a[0], (String) a[1]); return null;
                case "patientCloses": chat.patientCloses((String) a[0], (Boolean) a[1]); return null;
                case "patientAppliesMonthly": {
                    String order = store.newId("M");
                    store.monthlyApplications.add(Api.o("doctorId", a[0], "userId", a[1], "orderNum", order,
                            "MonthlyNum", String.valueOf(a[2]), "restOfTime", "172800"));
                    JSONObject p = store.patient((String) a[1]);
                    api.notice((String) a[0], "1", "1", "系统", "", (p == null ? a[1] : p.getString("nick")) + "申请了" + a[2] + "个月的包月服务");
                    return order;
                }
                case "patientRecords": {
                    JSONObject mine = store.records.getJSONObject((String) a[0]);
                    if (mine == null) store.records.put((String) a[0], mine = new JSONObject(true));
                    com.alibaba.fastjson.JSONArray list = mine.getJSONArray((String) a[1]);
                    if (list == null) mine.put((String) a[1], list = new com.alibaba.fastjson.JSONArray());
                    JSONObject row = new JSONObject(true);
                    row.put("_id", store.newId("n"));
                    row.put("createdAt", String.valueOf(System.currentTimeMillis()));
                    row.put("weight", ""); // every note carries the weight field, as the seeded ones do
                    row.putAll((Map<String, Object>) a[2]);
                    list.add(row);
                    return row.getString("_id");
                }
                case "forceLogout": return chat.forceLogout((String) a[0]);
                case "reviewVerification": {
                    JSONObject d = store.doctor((String) a[0]);
                    boolean approve = (Boolean) a[1];
                    d.put("verify", approve ? 1 : 0);
                    d.put("serviceStatus", approve ? "2" : "0");
                    d.put("error_reason", approve ? null : a[2]);
                    return null;
                }
                case "setVip": {
                    JSONObject d = store.doctor((String) a[0]);
                    d.put("vipStatus", a[1] == null ? "0" : "1");
                    d.put("vipDate", a[1] == null ? "" : a[1]);
                    return null;
                }
                case "setVideoBought": api.markBought(store.doctor((String) a[0]), (String) a[1]); return null;
                case "setPoints": store.doctor((String) a[0]).put("points", a[1]); return null;
                case "setHallTimeLimit": store.seed.put("hallTimeLimit", a[0]); return null;
                default: throw new IllegalArgumentException("no hook " + hook);
            }
        }
    }

    /** Runs the stand-ins by hand: {@code java -cp <test class path> standin.StandIns}. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-ins running: http 80, https 443, socket.io 4000 (Ctrl-C stops)");
        Thread.currentThread().join();
    }

    // ---- reading what the app did ----

    /** Requests served so far ("POST /api/doctor/login"). */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        return (List<String>) call("requests");
    }

    /** The requests of {@link #requests()} that came over HTTPS. */
    @SuppressWarnings("unchecked")
    public static List<String> secureRequests() {
        return (List<String>) call("secureRequests");
    }

    /** The code behind the last captcha picture shown. */
    public static String lastCaptcha() {
        return (String) call("lastCaptcha");
    }

    /** The SMS code last sent to this phone, or null. */
    public static String smsCode(String phone) {
        return (String) call("smsCode", phone);
    }

    /** A top-level part of the store (seed.json's keys: "questions", "groups", "notices", ...), live. */
    public static Object data(String key) {
        return call("data", key);
    }

    /** A doctor account by accountId, id or phone (live: the app's requests change it). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> doctor(String accountIdOrPhone) {
        return (Map<String, Object>) call("doctor", accountIdOrPhone);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> question(String id) {
        return (Map<String, Object>) call("question", id);
    }

    /** The chat rows of a question (what dialog_doctor_init reads back). */
    @SuppressWarnings("unchecked")
    public static List<Object> chatOf(String questionId) {
        return (List<Object>) call("chatOf", questionId);
    }

    /** The messages the doctor sent through the chat, in order (what the patient received). */
    @SuppressWarnings("unchecked")
    public static List<Object> sentByDoctor() {
        return (List<Object>) call("sentByDoctor");
    }

    // ---- what a patient does ----

    /** A patient asks a new question; it appears in the question hall. Returns its id. */
    public static String patientAsks(String userId, String classification, String payType, String text) {
        return (String) call("patientAsks", userId, classification, payType, text);
    }

    /** The patient of a question writes to the doctor (stored, and pushed as dialog_doctor_new_msg). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> patientSays(String questionId, String text) {
        return (Map<String, Object>) call("patientSays", questionId, text);
    }

    /** The patient rates the answer (dialog_doctor_evaluate). */
    public static void patientEvaluates(String questionId, String text) {
        call("patientEvaluates", questionId, text);
    }

    /** The patient closes (or refuses) the consultation (dialog_close_question_to_doctor / dialog_user_refuse). */
    public static void patientCloses(String questionId, boolean refused) {
        call("patientCloses", questionId, refused);
    }

    /** The patient applies for a monthly package with this doctor. Returns the order number. */
    public static String patientAppliesMonthly(String doctorId, String userId, int months) {
        return (String) call("patientAppliesMonthly", doctorId, userId, months);
    }

    /**
     * The patient's own app records a note of this kind ("weights", "bps", "st", "et", "quicken", "purge",
     * "insepction") with these fields; createdAt defaults to now (epoch ms as text). Returns its _id.
     */
    public static String patientRecords(String userId, String kind, Map<String, Object> fields) {
        return (String) call("patientRecords", userId, kind, new java.util.LinkedHashMap<>(fields));
    }

    // ---- what the service's staff do ----

    /** The service logs the doctor out (another device logged in): system_doctor_logout. */
    public static boolean forceLogout(String doctorId) {
        return (Boolean) call("forceLogout", doctorId);
    }

    /** Staff approve (or reject, with a reason) a doctor's verification. */
    public static void reviewVerification(String doctorId, boolean approve, String reason) {
        call("reviewVerification", doctorId, approve, reason);
    }

    /** Staff make the account a VIP until the given date, or end it with null (never done by the stand-in on its own). */
    public static void setVip(String doctorId, String vipDate) {
        call("setVip", doctorId, vipDate);
    }

    /** Marks a paid video as bought by the account without spending points (a test's own setting). */
    public static void setVideoBought(String doctorId, String videoId) {
        call("setVideoBought", doctorId, videoId);
    }

    /** Sets the hall's cool-down: seconds after a grab before the doctor may grab again (0: none). */
    public static void setHallTimeLimit(int seconds) {
        call("setHallTimeLimit", seconds);
    }

    /** Sets the points an account holds. */
    public static void setPoints(String doctorId, int points) {
        call("setPoints", doctorId, points);
    }
}

package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * The stand-ins' in-memory data: loaded from seed.json (what the real service's staff would make),
 * then changed only by the app's own requests (and by the few test hooks in {@link StandIns}).
 */
public final class Store {

    public final JSONObject seed;
    public final JSONArray doctors, patients, groups, questions, notices, conditions, speakarts,
            monthlyApplications, videos, channels, pointRecords, collections, cashRecords,
            reports, advices, feedbacks, refunds;
    public final JSONObject bindings, monthlyUsers, chats, records, remarks;
    /** Uploaded and seeded files, by name under /files/. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** SMS codes sent, by phone; captcha codes shown and not yet used. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final List<String> captchas = new ArrayList<>();
    public volatile String lastCaptcha;
    private final AtomicLong ids = new AtomicLong(5000);
    private final Random random = new Random();

    public Store() {
        this(readSeed());
    }

    public Store(String seedJson) {
        seed = JSON.parseObject(seedJson, Feature.OrderedField);
        doctors = arr("doctors");
        patients = arr("patients");
        groups = arr("groups");
        questions = arr("questions");
        notices = arr("notices");
        conditions = arr("conditions");
        speakarts = arr("speakarts");
        monthlyApplications = arr("monthlyApplications");
        videos = arr("videos");
        channels = arr("channels");
        pointRecords = arr("pointRecords");
        collections = arr("collections");
        cashRecords = arr("cashRecords");
        reports = arr("reports");
        advices = arr("advices");
        feedbacks = arr("feedbacks");
        refunds = arr("refunds");
        bindings = obj("bindings");
        monthlyUsers = obj("monthlyUsers");
        chats = obj("chats");
        records = obj("records");
        remarks = obj("remarks");
        // seeded chat rows get their question id, speaker and a stable id
        for (String qid : chats.keySet()) {
            JSONObject q = byKey(questions, "id", qid);
            for (Object o : chats.getJSONArray(qid)) {
                JSONObject m = (JSONObject) o;
                m.put("questionId", qid);
                if (q != null) fillSpeaker(m, q);
            }
        }
        for (Object o : seed.getJSONArray("images")) {
            String name = (String) o;
            files.put(name, png(name.replaceAll("\\..*", ""), 120, 120));
        }
        // the release the seed's version names: a placeholder package, downloaded by the app and never installed
        String apk = seed.getJSONObject("appVersion").getString("downloadUrl");
        files.put(apk.substring(apk.lastIndexOf('/') + 1), "placeholder package, not an app".getBytes(StandardCharsets.UTF_8));
    }

    static String readSeed() {
        String path = System.getProperty("standin.seed");
        try (InputStream in = path != null ? new java.io.FileInputStream(path)
                : Store.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) throw new IllegalStateException("standin/seed.json is not on the class path");
            return new String(HttpStandIn.readAll(in), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONArray arr(String key) {
        JSONArray a = seed.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            seed.put(key, a);
        }
        return a;
    }

    private JSONObject obj(String key) {
        JSONObject o = seed.getJSONObject(key);
        if (o == null) {
            o = new JSONObject(true);
            seed.put(key, o);
        }
        return o;
    }

    public String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    public String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static JSONObject byKey(JSONArray a, String key, String value) {
        if (value == null) return null;
        for (Object o : a) {
            JSONObject j = (JSONObject) o;
            if (value.equals(j.getString(key))) return j;
        }
        return null;
    }

    public static List<JSONObject> where(JSONArray a, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : a) {
            JSONObject j = (JSONObject) o;
            if (value == null ? j.get(key) == null : value.equals(j.getString(key))) out.add(j);
        }
        return out;
    }

    public JSONObject doctor(String anyId) {
        if (anyId == null) return null;
        for (Object o : doctors) {
            JSONObject d = (JSONObject) o;
            if (anyId.equals(d.getString("accountId")) || anyId.equals(d.getString("id"))) return d;
        }
        return null;
    }

    public JSONObject doctorByLogin(String name) {
        if (name == null) return null;
        for (Object o : doctors) {
            JSONObject d = (JSONObject) o;
            if (name.equals(d.getString("username")) || name.equals(d.getString("telephone"))
                    || name.equalsIgnoreCase(String.valueOf(d.getString("email")))) return d;
        }
        return null;
    }

    public JSONObject patient(String userId) {
        return byKey(patients, "userId", userId);
    }

    public JSONArray chat(String questionId) {
        JSONArray a = chats.getJSONArray(questionId);
        if (a == null) {
            a = new JSONArray();
            chats.put(questionId, a);
        }
        return a;
    }

    /** Name and avatar of who said a chat row (doctor or the question's patient). */
    public void fillSpeaker(JSONObject m, JSONObject q) {
        if (m.getBooleanValue("isDoctor")) {
            JSONObject d = doctor(q.getString("doctorId"));
            if (d != null) {
                m.put("nick", d.getString("accountName"));
                m.put("imgUrl", d.getString("imgUrl"));
                m.put("accountId", d.getString("accountId"));
            }
            m.put("role", "1");
        } else {
            JSONObject p = patient(q.getString("userId"));
            if (p != null) {
                m.put("nick", p.getString("nick"));
                m.put("imgUrl", p.getString("imgUrl"));
                m.put("age", p.getString("age"));
            }
            m.put("role", "0");
        }
        if (!m.containsKey("id")) m.put("id", newId("m"));
    }

    /** Points an account holds (a plain number on the account). */
    public int points(JSONObject d) {
        return d.getIntValue("points");
    }

    public void addPoints(JSONObject d, int delta, String content) {
        d.put("points", points(d) + delta);
        JSONObject rec = new JSONObject(true);
        rec.put("id", newId("pt"));
        rec.put("doctorId", d.getString("accountId"));
        rec.put("type", delta >= 0 ? "1" : "2");
        rec.put("content", content);
        rec.put("point", String.valueOf(Math.abs(delta)));
        rec.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        pointRecords.add(0, rec);
    }

    /**
     * A small PNG: a colour block, with the digits of {@code text} drawn as seven-segment figures
     * (no font is needed, so it works on a headless machine without fonts). The captcha is drawn this way.
     */
    public static byte[] png(String text, int w, int h) {
        try {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color((text.hashCode() & 0xFFFFFF) | 0x404040));
            g.fillRect(0, 0, w, h);
            g.setColor(Color.WHITE);
            // segments a..g as bits 0..6
            int[] masks = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
            String digits = text.replaceAll("[^0-9]", "");
            int cw = digits.isEmpty() ? 0 : Math.min(w / (digits.length() + 1), h * 2 / 3), left = (w - cw * digits.length()) / 2;
            int t = Math.max(2, cw / 8), sw = cw - 3 * t, sh = (h - 4 * t) / 2;
            for (int i = 0; i < digits.length(); i++) {
                int m = masks[digits.charAt(i) - '0'], x = left + i * cw + t, y = t;
                if ((m & 1) != 0) g.fillRect(x + t, y, sw, t);
                if ((m & 2) != 0) g.fillRect(x + t + sw, y + t, t, sh);
                if ((m & 4) != 0) g.fillRect(x + t + sw, y + 2 * t + sh, t, sh);
                if ((m & 8) != 0) g.fillRect(x + t, y + 2 * t + 2 * sh, sw, t);
                if ((m & 16) != 0) g.fillRect(x, y + 2 * t + sh, t, sh);
                if ((m & 32) != 0) g.fillRect(x, y + t, t, sh);
                if ((m & 64) != 0) g.fillRect(x + t, y + t + sh, sw, t);
            }
            g.dispose();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bos);
            return bos.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.elrivia.windflower_doctor.records;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.view.LineView;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** Shared start for the record screens: nothing in the app opens them, so each is started by intent for a patient. */
public abstract class RecordsBase {

    /** The seeded patient 小雨 (王雨), who has records of every kind. */
    static final String PATIENT = "0123456789abcdef01234567";

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** The patient's app records a note now (or at {@code createdAt} when given among the fields). */
    static void patientRecords(String kind, Object... keyValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) fields.put((String) keyValues[i], keyValues[i + 1]);
        StandIns.patientRecords(PATIENT, kind, fields);
    }

    /** Starts a record screen for the patient, as a host hands it the patient's id. */
    static <T extends Activity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("userId", PATIENT);
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle(1500);
        return screen;
    }

    /** The chart button: switches between the record list and the chart. */
    static void toggle(Activity screen) {
        screen.findViewById(R.id.orenge_btn).performClick();
        Screens.settle(1500);
    }

    static List<String> texts(Activity screen) {
        return Screens.visibleTexts(screen);
    }

    /** The texts of every row of the shown list, laid out tall enough to hold them all. */
    static List<String> rows(Activity screen) {
        ListView list = find(screen.getWindow().getDecorView(), ListView.class);
        if (list == null) throw new AssertionError("no list shown: " + texts(screen));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        List<String> out = new ArrayList<>();
        collect(list, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The series the shown LineView draws (one list of values a line). */
    @SuppressWarnings("unchecked")
    static List<List<String>> chart(Activity screen) throws Exception {
        LineView line = find(screen.getWindow().getDecorView(), LineView.class);
        if (line == null) throw new AssertionError("no chart shown: " + texts(screen));
        Field f = LineView.class.getDeclaredField("dataList");
        f.setAccessible(true);
        Object data = f.get(line);
        return data == null ? new ArrayList<List<String>>() : (List<List<String>>) data;
    }

    static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Checks each kind of pregnancy record as the patient's app stores it and as the doctor's record
 * screens show it. Most tests record one value with patientRecords, open that kind's screen for
 * the fixed patient, expect the screen's title among the visible texts and the value among the
 * list rows, then press the chart button and expect the value in the LineView's series. Other
 * tests cover the weight screen reached from the statistics hub, a screen opened for a different
 * patient id, the stool screen and the check-up photo list. The servers that every test reads from
 * are started once for the class by RecordsBase.
 */
package com.elrivia.windflower_doctor.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.InspectionActivity;
import com.elrivia.windflower_doctor.activity.PregnancyStatisticsActivity;
import com.elrivia.windflower_doctor.activity.ShitActivity;
import com.elrivia.windflower_doctor.rectoractivity.AnimalActivity;
import com.elrivia.windflower_doctor.rectoractivity.BellyBandActivity;
import com.elrivia.windflower_doctor.rectoractivity.BloodPressureActivity;
import com.elrivia.windflower_doctor.rectoractivity.FetalMovementActivity;
import com.elrivia.windflower_doctor.rectoractivity.SleepActivity;
import com.elrivia.windflower_doctor.rectoractivity.SportActivity;
import com.elrivia.windflower_doctor.rectoractivity.WeightRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.Screens;
import standin.StandIns;

/** A patient's pregnancy records, each kind as a list and as a chart, for the patient the screen is given. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends RecordsBase {

    /**
     * The failure message is the whole list of texts, so a failing run shows what was actually on
     * screen.
     */
    static void assertShows(List<String> texts, String text) {
        assertTrue(texts.toString(), texts.contains(text));
    }

    @Test
    public void weight() throws Exception {
        // The weight goes in as a string under the kind "weights", and the tests look for that
        // same string, not a parsed number, in rows and chart.
        patientRecords("weights", "weight", "61.3");
        WeightRecordActivity screen = open(WeightRecordActivity.class);
        assertShows(texts(screen), "体重记录");
        assertShows(rows(screen), "61.3");
        toggle(screen);
        // get(0) is the first series, so the single weight line must contain the recorded value
        // after the toggle.
        assertTrue(chart(screen).toString(), chart(screen).get(0).contains("61.3"));
    }

    @Test
    public void hubOpensARecordScreenForItsPatient() {
        patientRecords("weights", "weight", "60.4");
        // The hub is opened with the patient's id in the same way as any record screen.
        PregnancyStatisticsActivity hub = open(PregnancyStatisticsActivity.class);
        hub.findViewById(R.id.weight_relativeLayout).performClick();
        // The shadow only records the hub's intent, so the test builds the weight screen from it;
        // the row appears only if that intent carries what the screen needs to load this patient's
        // records.
        Intent next = shadowOf(hub).getNextStartedActivity();
        WeightRecordActivity screen = Robolectric.buildActivity(WeightRecordActivity.class, next).setup().get();
        Screens.settle(1500);
        assertShows(rows(screen), "60.4");
    }

    @Test
    public void anotherPatientsScreenShowsNoneOfTheseRecords() {
        patientRecords("weights", "weight", "63.8");
        // The same weight screen, but given a patient id other than PATIENT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightRecordActivity.class)
                .putExtra("userId", "5a1b2c3d4e5f60718293a4b5");
        WeightRecordActivity screen = Robolectric.buildActivity(WeightRecordActivity.class, intent).setup().get();
        Screens.settle(1500);
        // rows throws when no list is shown, so this test also requires an empty or foreign list
        // to be on screen rather than nothing.
        assertFalse(rows(screen).toString(), rows(screen).contains("63.8"));
        assertFalse(rows(screen).toString(), rows(screen).contains("58.5"));
    }

    @Test
    public void temperature() throws Exception {
        // The temperature is recorded inside a "weights" note together with a weight, and the
        // temperature screen must pick it out of that note.
        patientRecords("weights", "weight", "61.0", "temperature", "36.9");
        AnimalActivity screen = open(AnimalActivity.class);
        assertShows(texts(screen), "体温记录");
        assertShows(rows(screen), "36.9");
        toggle(screen);
        assertTrue(chart(screen).toString(), chart(screen).get(0).contains("36.9"));
        // back on the screen after leaving it: the chart that the user chose is still shown
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStart(screen);
        Screens.settle(1500);
        assertTrue(chart(screen).toString(), chart(screen).get(0).contains("36.9"));
    }

    @Test
    public void belly() throws Exception {
        patientRecords("weights", "weight", "61.0", "bellyLength", "92");
        BellyBandActivity screen = open(BellyBandActivity.class);
        assertShows(texts(screen), "肚围记录");
        assertShows(rows(screen), "92");
        toggle(screen);
        assertTrue(chart(screen).toString(), chart(screen).get(0).contains("92"));
    }

    @Test
    public void bloodPressure() throws Exception {
        // Blood pressure is recorded as one string, "126-84".
        patientRecords("bps", "bloodPressure", "126-84");
        BloodPressureActivity screen = open(BloodPressureActivity.class);
        assertShows(texts(screen), "血压记录");
        // The row shows the recorded string with "mmHg" appended.
        assertShows(rows(screen), "126-84mmHg");
        toggle(screen);
        List<List<String>> lines = chart(screen);
        assertEquals(lines.toString(), 2, lines.size());
        // The chart splits the string at the dash into two series: the first number in the first
        // line, the second in the second.
        assertTrue(lines.toString(), lines.get(0).contains("126") && lines.get(1).contains("84"));
    }

    @Test
    public void sleep() throws Exception {
        // Sleep uses the kind "st" and the field "SleepTime", and the screen shows the value
        // unchanged.
        patientRecords("st", "SleepTime", "7.5");
        SleepActivity screen = open(SleepActivity.class);
        assertShows(texts(screen), "睡眠记录");
        assertShows(rows(screen), "7.5");
        toggle(screen);
        assertTrue(chart(screen).toString(), chart(screen).get(0).contains("7.5"));
    }

    @Test
    public void exercise() throws Exception {
        // Exercise uses the kind "et" and the field "exerciseTime".
        patientRecords("et", "exerciseTime", "45");
        SportActivity screen = open(SportActivity.class);
        assertShows(texts(screen), "运动记录");
        assertShows(rows(screen), "45");
        toggle(screen);
        assertTrue(chart(screen).toString(), chart(screen).get(0).contains("45"));
    }

    @Test
    public void fetalMovement() throws Exception {
        // Fetal movement uses the kind "quicken" and the field "fetalMovement".
        patientRecords("quicken", "fetalMovement", "16");
        FetalMovementActivity screen = open(FetalMovementActivity.class);
        assertShows(texts(screen), "胎动记录");
        assertShows(rows(screen), "16");
        toggle(screen);
        assertTrue(chart(screen).toString(), chart(screen).get(0).contains("16"));
    }

    @Test
    public void stool() {
        // The stool note is a boolean, not a string, and this screen has no chart to toggle.
        patientRecords("purge", "purge", true);
        ShitActivity screen = open(ShitActivity.class);
        // The note is recorded now, so its day shows as today's month and day.
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        List<String> texts = texts(screen);
        assertShows(texts, "有");
        assertTrue(texts.toString(), texts.toString().contains(today));
        // The recorded note also leaves the img7 image selected.
        assertTrue(((ImageView) screen.findViewById(R.id.img7)).isSelected());
    }

    @Test
    public void checkUpPhotos() {
        // A check-up note of the kind "insepction" with one photo link.
        patientRecords("insepction", "photos", "http://img.upload.example/files/rule1.png");
        InspectionActivity screen = open(InspectionActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.listView1);
        // The check-up list labels entries by month and day in this format, and today's entry must
        // be among them.
        String day = new SimpleDateFormat("MM月dd日").format(new Date());
        assertTrue(texts(screen).toString(), texts(screen).toString().contains(day));
        // At least two entries, so the list holds more than the one note recorded here.
        assertTrue(list.getAdapter().getCount() >= 2);
        rows(screen);   // the rows bound: each fetches its picture
        // Gives the picture requests started while binding the rows time to reach the server.
        Screens.settle(1500);
        // StandIns.requests lists each request the servers received as method and path.
        assertTrue(StandIns.requests().contains("GET /files/check1.png"));   // the seeded check-up's
    }
}

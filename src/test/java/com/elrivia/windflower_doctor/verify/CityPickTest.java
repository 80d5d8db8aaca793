/*
 * A Robolectric test of CityActivity's city list and filter box. The full list has 155 cities,
 * beginning with 安庆. The pinyin prefix "bei" leaves 2 rows with 北京 first, and the character 州
 * leaves 28. Tapping row 1 sets RESULT_OK with that row's title as the "result" extra and finishes
 * the activity.
 */
package com.elrivia.windflower_doctor.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.CityActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a city from the local city database, with the filter box. */
@RunWith(RobolectricTestRunner.class)
public class CityPickTest extends VerifyBase {

    /**
     * Builds the row view from the adapter and reads its title, so no laid-out list is needed.
     */
    private static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void filteredCityIsReturned() {
        CityActivity a = Robolectric.buildActivity(CityActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.country_lvcountry);
        assertEquals(155, list.getAdapter().getCount());
        assertEquals("安庆", row(list, 0));

        ((EditText) a.findViewById(R.id.filter_edit)).setText("bei");   // pinyin prefix
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("北京", row(list, 0));
        ((EditText) a.findViewById(R.id.filter_edit)).setText("州");    // part of the name
        assertEquals(28, list.getAdapter().getCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the list lays out its new rows
        // Row 1 of the filtered list, not of the full list.
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result must match row 1 of the filtered list.
        assertEquals(row(list, 1), shadowOf(a).getResultIntent().getStringExtra("result"));
        assertTrue(a.isFinishing());
    }
}

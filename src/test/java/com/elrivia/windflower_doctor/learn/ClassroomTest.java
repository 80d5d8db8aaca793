/*
 * Robolectric tests for the first tab of MainActivity. The shown helper looks up that tab's
 * fragment by its tag and returns whichever child fragment is visible. Each test opens
 * MainActivity through LearnBase.open, checks the visible texts and views, clicks, and then uses
 * next to check which screen was started. The third test first sets the seeded doctor's verify
 * field to 0 and calls refreshProfile, so the app re-fetches and stores the unverified profile
 * before MainActivity opens.
 */
package com.elrivia.windflower_doctor.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.VideoSearchActivity;
import com.elrivia.windflower_doctor.activity.VideosListActivity;
import com.elrivia.windflower_doctor.entity.WomanHosptailBeen;
import com.elrivia.windflower_doctor.fragment.RecommendFragment;
import com.elrivia.windflower_doctor.fragment.VideoClassFragment;
import com.elrivia.windflower_doctor.view.viewPager.RollPagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Screens;

/** The classroom tab (MainActivity's first tab): banner, course columns, video class, search. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest extends LearnBase {

    /**
     * Returns the first visible child fragment of the first tab, or null when none is visible, so
     * a caller's instanceof assertion fails instead of throwing.
     */
    private static Fragment shown(MainActivity main) {
        Fragment women = main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[0]);
        assertNotNull(women);
        for (Fragment f : women.getChildFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    @Test
    public void recommendTabShowsBannerAndColumnsAndOpensAColumn() {
        MainActivity main = open(MainActivity.class, null);
        Fragment f = shown(main);
        assertTrue(f instanceof RecommendFragment);
        assertTrue(Screens.visibleTexts(main).contains("名医讲堂"));
        RollPagerView banner = (RollPagerView) f.getView().findViewById(R.id.rollPagerView);
        // The check uses the banner adapter's getRealCount rather than the pager's own count; the
        // seeded data has one banner item.
        assertEquals(1, ((com.elrivia.windflower_doctor.view.viewPager.adapter.RollPagerAdapter) banner.getViewPager().getAdapter()).getRealCount());

        ListView list = (ListView) f.getView().findViewById(R.id.listView);
        // Header rows sit inside the adapter's count, so they are subtracted to get the 3 columns.
        // Item positions include the headers too, so header count + 1 clicks the second column.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount());
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent column = next(main, VideosListActivity.class);
        assertEquals("SSSP", ((WomanHosptailBeen) column.getSerializableExtra("been")).typeCode);
    }

    @Test
    public void videoClassAndSearchAreOpenToAVerifiedDoctor() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.video_class);
        // Gives the fragment switch and the video class's first requests time to finish before the
        // visible child is checked.
        Screens.settle(800);
        assertTrue(shown(main) instanceof VideoClassFragment);
        List<String> texts = Screens.visibleTexts(main);
        // Passing texts.toString() as the message prints what was on screen when the check fails.
        assertTrue(texts.toString(), texts.contains("手术视频") && !texts.contains("名医讲堂"));
        click(main, R.id.orenge_btn);
        next(main, VideoSearchActivity.class);
    }

    @Test
    public void anUnverifiedDoctorIsStoppedAtTheVideoClassAndSearch() {
        // The doctor map is shared seeded data and LearnBase restores it after each test. Without
        // refreshProfile, the app would keep the verified profile it stored at sign-in.
        doctor().put("verify", 0);
        refreshProfile();
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.video_class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The tab stays on the recommend fragment while the dialog blocks the switch.
        assertTrue(shown(main) instanceof RecommendFragment);
        dialog.dismiss();
        click(main, R.id.orenge_btn);
        // Null means the search button started no screen at all for the unverified doctor.
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }
}

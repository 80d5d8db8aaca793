/*
 * Tests for the learning zone reached from the user centre tab: its VIP status line and the
 * screens its four entries start. The status text reflects the profile the app fetched, so the VIP
 * test changes the seeded account and calls refreshProfile before opening the zone. The VIP page
 * test looks for the page's WebView by walking the whole view tree.
 */
package com.elrivia.windflower_doctor.learn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TabHost;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.LearnZoneActivity;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.MyDownLoadActivity;
import com.elrivia.windflower_doctor.activity.VedioVip;
import com.elrivia.windflower_doctor.activity.VideoChargedActivity;
import com.elrivia.windflower_doctor.activity.VideoCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIns;

/** The learning zone, opened from the user centre: VIP state and its four entries. */
@RunWith(RobolectricTestRunner.class)
public class LearnZoneTest extends LearnBase {

    /** User centre tab, then its learning zone entry. */
    static LearnZoneActivity fromUserCentre() {
        // Tab index 3 is the user centre. After the settle, its learning zone entry can be found
        // through the activity, because the fragment's views belong to main's window.
        MainActivity main = open(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        Screens.settle(500);
        click(main, R.id.learning_zone_layout);
        Intent i = next(main, LearnZoneActivity.class);
        return open(LearnZoneActivity.class, i);
    }

    @Test
    public void showsNoVipAndOpensItsFourEntries() {
        LearnZoneActivity zone = fromUserCentre();
        // The trailing space is part of the expected text when no VIP date exists.
        assertEquals("会员状态：未开通 ", text(zone, R.id.vip_status));
        // Each click pushes one started intent and next consumes them in order, so each check
        // pairs one entry with its screen.
        click(zone, R.id.off_line_video);
        next(zone, MyDownLoadActivity.class);
        click(zone, R.id.my_collection);
        next(zone, VideoCollectionActivity.class);
        click(zone, R.id.video_chareged);
        next(zone, VideoChargedActivity.class);
        click(zone, R.id.video_VIP);
        next(zone, VedioVip.class);
    }

    @Test
    public void showsTheVipDateOfAVipAccount() {
        // Set before refreshProfile so the profile the app stores already carries this date.
        StandIns.setVip(DOCTOR, "2099-12-31");
        refreshProfile();
        LearnZoneActivity zone = fromUserCentre();
        assertEquals("会员状态：已开通 2099-12-31", text(zone, R.id.vip_status));
    }

    @Test
    public void vipPageLoadsItsExplanation() {
        VedioVip vip = open(VedioVip.class, null);
        // Searches the whole decor view, since no id is used to find the page's WebView.
        android.webkit.WebView web = findWeb(vip.getWindow().getDecorView());
        assertEquals("http://news.hospital.example/news/5775ee68f6c695634830dfda",
                org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the first WebView found, or null when the tree has none.
     */
    private static android.webkit.WebView findWeb(android.view.View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.webkit.WebView w = findWeb(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}

/*
 * Drives the points zone screen through Robolectric and checks it against the doctor map from
 * doctor() and the request log from StandIns: the score shown, the once-a-day sign-in, and where
 * each button leads. A Marks subscriber is registered on the default EventBus before each test and
 * unregistered after it, so a test counts only the MarkEvents posted while it runs. fromUserCentre
 * reaches the screen the way a user does, through MainActivity's tab and the score entry, while
 * the other tests open the activity directly. countRequests compares the log before and after a
 * tap to show that no further sign-in call went out.
 */
package com.elrivia.windflower_doctor.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.IntegralZoneActivity;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.ScoreHistoryActivity;
import com.elrivia.windflower_doctor.activity.WebActivity;
import com.elrivia.windflower_doctor.eventBus.MarkEvent;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.view.viewPager.RollPagerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import standin.Screens;

/** The points zone: points, daily sign-in, rules, exchange, banner, history entry. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest extends LearnBase {

    /** Receives the MarkEvents the app posts (EventBus 2 calls onEvent by name). */
    public static class Marks {
        /**
         * Appended to in arrival order; the tests expect size 1 after one sign-in, so a second
         * post of the event fails them.
         */
        final List<MarkEvent> seen = new ArrayList<>();

        public void onEvent(MarkEvent e) {
            seen.add(e);
        }
    }

    /**
     * JUnit builds a new test object for each test, so every test starts with an empty Marks.
     */
    private final Marks marks = new Marks();

    @Before
    public void listen() {
        // Runs before any activity is opened, so a MarkEvent posted while a screen is created, as
        // in the already-signed test, is still caught.
        EventBus.getDefault().register(marks);
    }

    @After
    public void stopListening() {
        // The default bus is shared across tests; without this it would keep this Marks and feed
        // it events from later tests.
        EventBus.getDefault().unregister(marks);
    }

    /** User centre tab, then its points entry. */
    static IntegralZoneActivity fromUserCentre() {
        MainActivity main = open(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Lets the tab switch take effect before the score entry inside that tab is clicked.
        Screens.settle(500);
        click(main, R.id.score_layout);
        // The Intent that next returns for the click is what open builds the points zone from, so
        // extras set by MainActivity reach the new screen.
        return open(IntegralZoneActivity.class, next(main, IntegralZoneActivity.class));
    }

    private static TextView score(IntegralZoneActivity a) {
        // Builds list row 1, the row after the banner at position 0, and reads its score view.
        return (TextView) ((ListView) a.findViewById(R.id.listView)).getAdapter().getView(1, null, null).findViewById(R.id.score);
    }

    @Test
    public void showsThePointsRulesAndBannerAndSignsInOnce() {
        IntegralZoneActivity a = fromUserCentre();
        assertEquals("200", text(a, R.id.scoreTop));
        ListView list = (ListView) a.findViewById(R.id.listView);
        // The adapter count includes header rows, so subtracting them leaves the two content rows.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // Position 1 is the row after the banner; its mark view being selected is how the screen
        // shows that sign-in is still open.
        View mark = list.getAdapter().getView(1, null, list).findViewById(R.id.mark);
        assertTrue(mark.isSelected());   // may sign in today
        assertTrue(a.findViewById(R.id.markTop).isSelected());

        mark.performClick();
        Screens.settle(800);
        // 200 before plus the 5 points of one sign-in gives 205, both on screen and in the stored
        // doctor record.
        assertEquals("205", text(a, R.id.scoreTop));
        assertEquals(205, ((Number) doctor().get("points")).intValue());
        assertFalse(mark.isSelected());
        assertFalse(a.findViewById(R.id.markTop).isSelected());
        // The toast uses a custom view whose first child holds the message text.
        TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals("今日签到获得5积分", toast.getText().toString());
        // One sign-in posts exactly one MarkEvent; a duplicate post would make this 2.
        assertEquals(1, marks.seen.size());
        // A non-null mark time shows the sign-in was also saved in AppPreferences.
        assertTrue(AppPreferences.getInstance(app()).getMarkTime() != null);

        // Counted before the second tap so the comparison below counts only requests that tap
        // caused.
        int served = countRequests("POST /server/common/put/signAddPoint.json");
        click(a, R.id.markTop);   // nothing left to sign today
        Screens.settle(300);
        // An equal count shows that tapping markTop again sent no sign-in request.
        assertEquals(served, countRequests("POST /server/common/put/signAddPoint.json"));
    }

    @Test
    public void anAccountSignedTodayElsewhereCannotSignAndIsMarked() {
        // Stores today's date as yyyy-MM-dd in signDay, so the doctor record already shows a
        // sign-in for today before the screen loads.
        doctor().put("signDay", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        IntegralZoneActivity a = open(IntegralZoneActivity.class, null);
        assertFalse(a.findViewById(R.id.markTop).isSelected());
        // Opening the screen alone posts one MarkEvent and saves a mark time when the record shows
        // today's sign-in.
        assertEquals(1, marks.seen.size());
        assertTrue(AppPreferences.getInstance(app()).getMarkTime() != null);
    }

    @Test
    public void itsButtonsOpenTheRulesExchangeBannerAndHistory() {
        IntegralZoneActivity a = open(IntegralZoneActivity.class, null);
        click(a, R.id.orenge_btn);
        Intent rules = next(a, WebActivity.class);
        // The rules link is fixed, while the exchange link checked next adds the doctor's id as
        // userId.
        assertEquals("http://dr.service.health-site.example/jfzq/readme.html", rules.getStringExtra("url"));
        click(a, R.id.points_forTop);
        assertEquals("http://dr.service.health-site.example/jfzq/?userId=" + DOCTOR, next(a, WebActivity.class).getStringExtra("url"));
        click(a, R.id.scoreTop);
        next(a, ScoreHistoryActivity.class);

        // The banner sits in list row 0; its RollPagerView wraps a ViewPager whose adapter builds
        // each page.
        ViewPager banner = ((RollPagerView) ((ListView) a.findViewById(R.id.listView)).getAdapter().getView(0, null, null)
                .findViewById(R.id.rollPagerView)).getViewPager();
        // instantiateItem builds the current page view so its click handler can be fired without
        // scrolling the banner.
        View page = (View) banner.getAdapter().instantiateItem(banner, banner.getCurrentItem());
        page.performClick();
        Intent web = next(a, WebActivity.class);
        assertEquals("积分兑换", web.getStringExtra("title"));
        assertEquals("http://dr.service.health-site.example/jfzq/", web.getStringExtra("url"));
    }

    /**
     * Matches by prefix, so any text after the given method and path still counts.
     */
    private static int countRequests(String start) {
        int n = 0;
        for (String r : standin.StandIns.requests()) if (r.startsWith(start)) n++;
        return n;
    }
}

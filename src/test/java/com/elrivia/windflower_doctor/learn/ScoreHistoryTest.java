/*
 * Checks the points history screen, which shows income and expense records in two tabs, against
 * the pointRecords list held by StandIns. Before each test the current doctor's records are
 * removed, so each test starts from none and creates what it needs: a sign-in and a video
 * purchase, twelve added records, or nothing at all. fromPointsZone reaches the history through
 * the score on the points zone, and shownList finds the fragment that is visible, so each lookup
 * follows the tab last chosen. Paging is driven through the pull-to-refresh view that is the
 * list's parent.
 */
package com.elrivia.windflower_doctor.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.IntegralZoneActivity;
import com.elrivia.windflower_doctor.activity.LearnZoneActivity;
import com.elrivia.windflower_doctor.activity.ScoreHistoryActivity;
import com.elrivia.windflower_doctor.fragment.RecommendFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** Points history: income (sign-in) and expense (a bought video) tabs. */
@RunWith(RobolectricTestRunner.class)
public class ScoreHistoryTest extends LearnBase {

    /**
     * Removes only the entries whose doctorId is this doctor; other entries in the shared list
     * stay.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void noRecordsYet() {
        ((List<Object>) StandIns.data("pointRecords")).removeIf(o -> DOCTOR.equals(((Map<String, Object>) o).get("doctorId")));
    }

    private static ScoreHistoryActivity fromPointsZone() {
        IntegralZoneActivity zone = open(IntegralZoneActivity.class, null);
        click(zone, R.id.scoreTop);
        return open(ScoreHistoryActivity.class, next(zone, ScoreHistoryActivity.class));
    }

    private static ListView shownList(ScoreHistoryActivity a) {
        // Scans the fragments the manager holds and takes the first visible one, which is the tab
        // on screen.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // custom_list is a container; the ListView itself carries android.R.id.list inside it.
            if (f.isVisible()) return (ListView) f.getView().findViewById(R.id.custom_list).findViewById(android.R.id.list);
        }
        // Fails the test outright instead of returning null when no fragment is visible.
        throw new AssertionError("no tab shown");
    }

    private static String row(ListView list, int i, int id) {
        // Builds a fresh view for position i and reads one TextView from it, so the row need not
        // be on screen.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void signInIsIncomeAndABoughtVideoIsExpense() {
        IntegralZoneActivity zone = open(IntegralZoneActivity.class, null);
        // The sign-in creates the +5 income record checked below.
        click(zone, R.id.markTop);
        Screens.settle(800);
        LearnZoneActivity from = open(LearnZoneActivity.class, null);
        // Loading v4 asks to buy it; confirming the dialog spends 30 points and creates the
        // expense record.
        RecommendFragment.loadVideo("v4", from);
        Screens.settle(800);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(800);

        ScoreHistoryActivity a = fromPointsZone();
        // The income tab is the one selected when the history opens.
        assertTrue(a.findViewById(R.id.get_record).isSelected());
        ListView income = shownList(a);
        assertEquals(1, income.getAdapter().getCount());
        assertEquals("每日签到", row(income, 0, R.id.title));
        assertEquals("+5", row(income, 0, R.id.score));

        // Switching tabs changes which fragment is visible, so shownList then returns the expense
        // list.
        click(a, R.id.for_record);
        Screens.settle(800);
        ListView expense = shownList(a);
        assertEquals(1, expense.getAdapter().getCount());
        assertEquals("兑换视频《剖宫产缝合技巧》", row(expense, 0, R.id.title));
        // The 30 points spent on the video show as -30.
        assertEquals("-30", row(expense, 0, R.id.score));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullingUpLoadsTheNextPageAndPullingDownStartsOver() {
        List<Object> records = (List<Object>) StandIns.data("pointRecords");
        // Counts down and inserts at index 0, so after the loop record 1 comes first and record 12
        // last.
        for (int i = 12; i >= 1; i--) {
            // The true argument makes the fastjson JSONObject keep its keys in insertion order.
            Map<String, Object> r = new com.alibaba.fastjson.JSONObject(true);
            r.put("id", "ptt5-" + i);
            r.put("doctorId", DOCTOR);
            r.put("type", "1");
            r.put("content", "回答问题" + i);
            r.put("point", "2");
            r.put("create_time", "2016-10-01 10:00:00");
            records.add(0, r);
        }
        ScoreHistoryActivity a = fromPointsZone();
        ListView income = shownList(a);
        // The first page holds 10 of the 12 records.
        assertEquals(10, income.getAdapter().getCount());
        com.elrivia.windflower_doctor.view.library.PullToRefreshBase<?> ptr =
                (com.elrivia.windflower_doctor.view.library.PullToRefreshBase<?>) income.getParent();
        // Pulling up (true) loads the next page and appends the remaining 2, giving 12, with
        // record 12 last at index 11.
        pull(ptr, true);
        assertEquals(12, income.getAdapter().getCount());
        assertEquals("回答问题12", row(income, 11, R.id.title));
        // Pulling down (false) reloads from page one and replaces the rows, so the count falls
        // back to 10 and record 1 is first again.
        pull(ptr, false);
        assertEquals(10, income.getAdapter().getCount());
        assertEquals("回答问题1", row(income, 0, R.id.title));
    }

    @Test
    public void noRecordsShowTheEmptyView() {
        ScoreHistoryActivity a = fromPointsZone();
        ListView income = shownList(a);
        // With no records the adapter is empty and the list's empty view is shown.
        assertEquals(0, income.getAdapter().getCount());
        assertEquals(View.VISIBLE, income.getEmptyView().getVisibility());
    }
}

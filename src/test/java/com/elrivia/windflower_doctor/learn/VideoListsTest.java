/*
 * Covers two ways of listing course videos. VideosListActivity, opened with a WomanHosptailBeen,
 * shows one column, here in trailer-and-review form with the column's picture as a header row, and
 * tapping a row brings up the same purchase dialog that loadVideo shows. VideoActivity holds a
 * ViewPager of channels whose pages are VideoListFragment grids. page picks the fragment whose
 * user-visible hint is set, so after setCurrentItem it returns the new channel's grid.
 */
package com.elrivia.windflower_doctor.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.VideoActivity;
import com.elrivia.windflower_doctor.activity.VideoDetailActivity;
import com.elrivia.windflower_doctor.activity.VideosListActivity;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.entity.WomanHosptailBeen;
import com.elrivia.windflower_doctor.fragment.VideoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Screens;

/** A course column's list (plain and trailer/review form) and the channel pager. */
@RunWith(RobolectricTestRunner.class)
public class VideoListsTest extends LearnBase {

    /**
     * The title set here is what the screen's textView shows.
     */
    private static VideosListActivity column(String id, String typeCode, String showType) {
        WomanHosptailBeen been = new WomanHosptailBeen();
        been.id = id;
        been.typeCode = typeCode;
        been.showType = showType;
        been.title = "手术视频";
        return open(VideosListActivity.class, new Intent(app(), VideosListActivity.class).putExtra("been", been));
    }

    @Test
    public void aTrailerAndReviewColumnOpensTheTappedCourse() {
        VideosListActivity a = column("m2", "SSSP", "LISTFORMAT");
        assertEquals("手术视频", text(a, R.id.textView));
        ListView rows = (ListView) a.findViewById(R.id.listView).findViewById(android.R.id.list);
        assertEquals(1, rows.getHeaderViewsCount());   // the column's top picture
        // Subtracting the single header leaves the trailer and the review.
        assertEquals(2, rows.getAdapter().getCount() - 1);
        assertTrue(Screens.visibleTexts(a).toString(), Screens.visibleTexts(a).contains("主讲人: 赵强"));
        rows.performItemClick(null, 2, 0);   // the review, after the trailer
        Screens.settle(800);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the review shows a 30-point purchase dialog instead of starting playback.
        assertEquals("观看该视频需要30积分，确定兑换吗？", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }

    private static VideoListFragment page(VideoActivity a) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // ViewPager keeps neighbouring fragments attached, so the user-visible hint, not mere
            // presence, marks the current page.
            if (f instanceof VideoListFragment && f.getUserVisibleHint()) return (VideoListFragment) f;
        }
        // The page count in the message helps when no fragment is marked visible.
        throw new AssertionError("no page shown of " + pager.getAdapter().getCount());
    }

    private static String topPlays(GridView grid) {
        // Reads the play count shown on grid item 0, the channel's top video.
        return ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.playNum)).getText().toString();
    }

    @Test
    public void theChannelPagerShowsEachChannelsVideos() {
        VideoActivity a = open(VideoActivity.class, null);
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("名医讲堂", pager.getAdapter().getPageTitle(0).toString());
        GridView grid = (GridView) page(a).getView().findViewById(R.id.custom_grid).findViewById(android.R.id.list);
        assertEquals("1203", topPlays(grid));   // the channel's top video
        // Walks the adapter and counts only VideoBeen items, keeping the first one's position;
        // other item types are skipped, so the channel must list exactly one video besides them.
        int first = -1, items = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) instanceof VideoBeen) {
                if (first < 0) first = i;
                items++;
            }
        }
        assertEquals(1, items);
        // Clicks the video found above at its adapter position.
        grid.performItemClick(null, first, 0);
        Screens.settle(800);
        assertEquals("产前诊断要点", ((VideoBeen) next(a, VideoDetailActivity.class).getSerializableExtra("VideoBeen")).video.title);

        // Switching to channel 1 gets a longer settle so the new page can load its grid; the grid
        // is looked up again because the old reference belongs to channel 0.
        pager.setCurrentItem(1);
        Screens.settle(1000);
        grid = (GridView) page(a).getView().findViewById(R.id.custom_grid).findViewById(android.R.id.list);
        assertEquals("432", topPlays(grid));
    }
}

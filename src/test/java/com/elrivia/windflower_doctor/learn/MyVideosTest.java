/*
 * Tests for the learning zone's collection list and bought-videos list. collect adds collection
 * records for the signed-in doctor to the shared collections data, and forgetCollections removes
 * that doctor's records; the tests clear before seeding and again in finally, so other tests see
 * no leftover rows. The bought list is seeded with setVideoBought. Its row layout and divider are
 * checked after a manual measure, layout and draw, reading the divider through reflection.
 */
package com.elrivia.windflower_doctor.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.LearnZoneActivity;
import com.elrivia.windflower_doctor.activity.VideoChargedActivity;
import com.elrivia.windflower_doctor.activity.VideoCollectionActivity;
import com.elrivia.windflower_doctor.activity.VideoDetailActivity;
import com.elrivia.windflower_doctor.entity.VideoBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** The learning zone's own lists: collected videos and videos bought with points. */
@RunWith(RobolectricTestRunner.class)
public class MyVideosTest extends LearnBase {

    /**
     * Opens the zone directly, clicks the entry, and opens the screen it started.
     */
    private static <T extends android.app.Activity> T fromZone(int entry, Class<T> type) {
        LearnZoneActivity zone = open(LearnZoneActivity.class, null);
        click(zone, entry);
        return open(type, next(zone, type));
    }

    @SuppressWarnings("unchecked")
    private static void collect(String videoId, String favoritedId) {
        // The true flag makes the JSONObject keep keys in insertion order.
        Map<String, Object> c = new com.alibaba.fastjson.JSONObject(true);
        c.put("favoritedId", favoritedId);
        c.put("docId", DOCTOR);
        c.put("videoId", videoId);
        // The day digit comes from the id's length: "f91" has 3 characters, which gives
        // "2016-10-03 10:00:00".
        c.put("createTime", "2016-10-0" + favoritedId.length() + " 10:00:00");
        ((List<Object>) StandIns.data("collections")).add(c);
    }

    /**
     * Removes every collection record whose docId is the signed-in doctor; records of other
     * doctors stay.
     */
    @SuppressWarnings("unchecked")
    private static void forgetCollections() {
        ((List<Object>) StandIns.data("collections")).removeIf(o -> DOCTOR.equals(((Map<String, Object>) o).get("docId")));
    }

    @Test
    public void collectedVideosAreListedAndOpen() {
        forgetCollections();
        collect("v1", "f91");
        collect("v2", "f92");
        try {
            VideoCollectionActivity a = fromZone(R.id.my_collection, VideoCollectionActivity.class);
            List<String> texts = Screens.visibleTexts(a);
            assertTrue(texts.toString(), texts.contains("妊娠期高血压的管理") && texts.contains("产前诊断要点"));
            ListView list = (ListView) a.findViewById(R.id.pullToRefreshSwipeListView).findViewById(android.R.id.list);
            // The adapter's positions include the header rows, so the first video sits at the
            // header count.
            int first = list.getHeaderViewsCount();
            String title = ((VideoBeen) list.getAdapter().getItem(first)).title;
            list.performItemClick(null, first, 0);
            Screens.settle(800);
            // The detail intent carries the title inside the nested video of its VideoBeen extra.
            assertEquals(title, ((VideoBeen) next(a, VideoDetailActivity.class).getSerializableExtra("VideoBeen")).video.title);
        } finally {
            forgetCollections();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullingDownReloadsTheCollection() {
        forgetCollections();
        collect("v1", "f91");
        collect("v2", "f92");
        try {
            VideoCollectionActivity a = fromZone(R.id.my_collection, VideoCollectionActivity.class);
            ListView list = (ListView) a.findViewById(R.id.pullToRefreshSwipeListView).findViewById(android.R.id.list);
            assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
            ((List<Object>) StandIns.data("collections")).removeIf(o -> "f92".equals(((Map<String, Object>) o).get("favoritedId")));
            // false pulls the list down, which triggers a refresh rather than loading more.
            pull((com.elrivia.windflower_doctor.view.library.PullToRefreshBase<?>) a.findViewById(R.id.pullToRefreshSwipeListView), false);
            assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
            assertEquals("妊娠期高血压的管理", ((VideoBeen) list.getAdapter().getItem(list.getHeaderViewsCount())).title);
        } finally {
            forgetCollections();
        }
    }

    @Test
    public void noCollectionShowsTheEmptyView() {
        forgetCollections();
        VideoCollectionActivity a = fromZone(R.id.my_collection, VideoCollectionActivity.class);
        // With no records for the doctor, the list shows its empty view.
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }

    /**
     * Reads the private divider drawable of the first item decoration, which must be a
     * DividerItemDecoration. Its bounds are only set once the list has been drawn.
     */
    private static android.graphics.drawable.Drawable divider(RecyclerView rows) {
        try {
            java.lang.reflect.Field f = com.elrivia.windflower_doctor.view.DividerItemDecoration.class.getDeclaredField("divider");
            f.setAccessible(true);
            return (android.graphics.drawable.Drawable) f.get(rows.getItemDecorationAt(0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void boughtVideosAreListedAndPlayWithoutPayingAgain() {
        StandIns.setVideoBought(DOCTOR, "v4");
        VideoChargedActivity a = fromZone(R.id.video_chareged, VideoChargedActivity.class);
        assertTrue(Screens.visibleTexts(a).contains("剖宫产缝合技巧"));
        RecyclerView rows = ((com.elrivia.windflower_doctor.view.library.PullToRefreshRecycleView) a.findViewById(R.id.recycle_view)).getRefreshableView();
        // Without a measure and layout the RecyclerView has no child rows to inspect.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        assertTrue(rows.getChildAt(0).getHeight() < 1280);   // a row, not a screen
        // the divider is drawn across the list in the space kept below the row
        rows.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)));
        View row = rows.getChildAt(0);
        android.graphics.Rect bar = divider(rows).getBounds();
        assertTrue(bar.toString(), bar.height() > 0);
        // The space the decoration keeps below the row equals the divider's height. The next
        // checks confirm the divider starts at the row's bottom and spans the full 720 px width.
        assertEquals(bar.height(), rows.getLayoutManager().getDecoratedBottom(row) - row.getBottom());
        assertEquals(row.getBottom(), bar.top);
        assertEquals(720, bar.width());
        rows.getChildAt(0).performClick();
        Screens.settle(800);
        next(a, VideoDetailActivity.class);
        // Opening a bought video leaves the doctor's points at the seeded 200, so nothing is
        // charged again.
        assertEquals(200, ((Number) doctor().get("points")).intValue());
    }

    @Test
    public void noBoughtVideoShowsTheGiftEmptyView() {
        VideoChargedActivity a = fromZone(R.id.video_chareged, VideoChargedActivity.class);
        // The visible texts are passed as the message, so a failure prints what the empty screen
        // showed.
        assertTrue(Screens.visibleTexts(a).toString(), Screens.visibleTexts(a).contains("您还没有兑换过视频"));
    }
}

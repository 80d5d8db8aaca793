/*
 * Tests video search in VideoSearchActivity, entered from the classroom tab's button or from a
 * single column's search entry. The tests rely on tv_quxiao having two roles: with the box focused
 * and a keyword typed it reads as the search button and runs a search, and with no keyword it
 * closes the screen. Searches run by hot word, by the search button and by the Enter key, and
 * results are read from the list's adapter past its header rows. Counts in the StandIns request
 * log show that one Enter press sends one search, and that a new keyword starts from the first
 * page even after more pages were loaded.
 */
package com.elrivia.windflower_doctor.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.VideoSearchActivity;
import com.elrivia.windflower_doctor.activity.VideosListActivity;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.entity.WomanHosptailBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Screens;

/** Video search: hot words, typed keyword, no result, a column's own search, cancel. */
@RunWith(RobolectricTestRunner.class)
public class VideoSearchTest extends LearnBase {

    /** The classroom tab's search button. */
    private static VideoSearchActivity fromClassroom() {
        MainActivity main = open(MainActivity.class, null);
        // orenge_btn on MainActivity leads to the search screen.
        click(main, R.id.orenge_btn);
        return open(VideoSearchActivity.class, next(main, VideoSearchActivity.class));
    }

    private static List<String> results(VideoSearchActivity a) {
        ListView list = (ListView) a.findViewById(R.id.listView).findViewById(android.R.id.list);
        List<String> out = new ArrayList<>();
        // Starts after the header rows so only content items are cast to VideoBeen.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) out.add(((VideoBeen) list.getAdapter().getItem(i)).title);
        return out;
    }

    /** The user taps the search box: it takes the focus (Robolectric keeps the activity's focus itself). */
    private static void tapBox(VideoSearchActivity a) {
        View box = a.findViewById(R.id.et_search);
        // The box must be focusable for requestFocus to succeed.
        assertTrue(box.requestFocus());
        org.robolectric.Shadows.shadowOf(a).setCurrentFocus(box);
    }

    private static void search(VideoSearchActivity a, String keyword) {
        EditText edit = (EditText) a.findViewById(R.id.et_search);
        tapBox(a);
        // Typing into the focused box is what turns the button label into the search label checked
        // next.
        edit.setText(keyword);
        assertEquals("搜索", text(a, R.id.tv_quxiao));
        click(a, R.id.tv_quxiao);
        // Waits for the reply before the results are read.
        Screens.settle(800);
    }

    @Test
    public void aHotWordSearchesItsVideos() {
        VideoSearchActivity a = fromClassroom();
        assertEquals("视频搜索", text(a, R.id.textView));
        ViewGroup words = (ViewGroup) a.findViewById(R.id.flow_layout);
        // Five hot words are expected; the loop keeps the one with the wanted text.
        assertEquals(5, words.getChildCount());
        View cervical = null;
        for (int i = 0; i < words.getChildCount(); i++) if ("宫颈癌".equals(((TextView) words.getChildAt(i)).getText().toString())) cervical = words.getChildAt(i);
        // If no word matched, cervical is still null and this call throws.
        cervical.performClick();
        Screens.settle(800);
        // Choosing a hot word hides the word layout and shows its results.
        assertEquals(View.GONE, words.getVisibility());
        assertEquals(java.util.Arrays.asList("宫颈癌筛查新进展"), results(a));
    }

    @Test
    public void aTypedKeywordSearchesAndAnUnknownOneShowsTheEmptyText() {
        VideoSearchActivity a = fromClassroom();
        search(a, "剖宫产");
        assertEquals(java.util.Arrays.asList("剖宫产缝合技巧"), results(a));
        search(a, "不存在的词");
        // An unknown keyword empties the results and shows the no-result text.
        assertTrue(results(a).isEmpty());
        assertTrue(Screens.visibleTexts(a).toString(), Screens.visibleTexts(a).toString().contains("没有找到相关视频"));
    }

    private static long searches() {
        // Counts exact matches of the search request line, so the difference before and after a
        // key press is the number of searches it sent.
        return standin.StandIns.requests().stream().filter("GET /list/get/searchVideos.json"::equals).count();
    }

    @Test
    public void aNewKeywordAfterLoadingMoreStartsFromTheFirstPage() {
        VideoSearchActivity a = fromClassroom();
        com.elrivia.windflower_doctor.view.library.PullToRefreshBase<?> pull = (com.elrivia.windflower_doctor.view.library.PullToRefreshBase<?>) a.findViewById(R.id.listView);
        search(a, "剖宫产");
        // Loading more after the first keyword moves to a later page; with only one match the
        // results stay the same.
        pull(pull, true);
        assertEquals(java.util.Arrays.asList("剖宫产缝合技巧"), results(a));
        search(a, "宫颈癌");   // the search button
        // A new keyword through the button starts again from page one, or its single result would
        // not be found.
        assertEquals(java.util.Arrays.asList("宫颈癌筛查新进展"), results(a));

        pull(pull, true);
        EditText edit = (EditText) a.findViewById(R.id.et_search);
        tapBox(a);
        edit.setText("剖宫产");
        long before = searches();
        // Both down and up are sent, like a real key press; the count check then shows only one of
        // them starts a search.
        edit.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        Screens.settle(800);
        assertEquals(before + 1, searches());   // one search for one press
        // A search by Enter after loading more also starts from the first page.
        assertEquals(java.util.Arrays.asList("剖宫产缝合技巧"), results(a));
    }

    @Test
    public void aColumnSearchesOnlyItsChannel() {
        WomanHosptailBeen been = new WomanHosptailBeen();
        been.id = "m1";
        been.typeCode = "MZYK";
        been.showType = "LIST";
        been.title = "名医讲堂";
        VideosListActivity column = open(VideosListActivity.class, new Intent(app(), VideosListActivity.class).putExtra("been", been));
        click(column, R.id.rl_search);
        VideoSearchActivity a = open(VideoSearchActivity.class, next(column, VideoSearchActivity.class));
        // The column's search screen takes the column title, and its results come only from that
        // column's channel.
        assertEquals("名医讲堂", text(a, R.id.textView));
        search(a, "诊断");
        assertEquals(java.util.Arrays.asList("产前诊断要点"), results(a));
    }

    @Test
    public void cancelWithNoKeywordLeaves() {
        VideoSearchActivity a = fromClassroom();
        assertEquals("取消", text(a, R.id.tv_quxiao));
        // Focusing the box without typing leaves the label as cancel, and clicking it finishes the
        // activity.
        tapBox(a);
        click(a, R.id.tv_quxiao);
        assertTrue(a.isFinishing());
    }
}

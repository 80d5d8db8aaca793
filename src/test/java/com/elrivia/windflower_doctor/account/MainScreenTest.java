/*
 * Checks MainActivity after login. It has four tabs whose titles also serve as fragment tags, and
 * it uploads the push token. Global broadcasts turn red dots on and off, a tapped question notice
 * switches tabs, and a double back press exits the process. redDot finds a tab's red-dot view by
 * its zero-based tab position. The exit test puts in a SecurityManager to catch System.exit and
 * restores the old one afterwards.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.fragment.QuestionFragment;
import com.elrivia.windflower_doctor.fragment.UserCenterFragment;
import com.elrivia.windflower_doctor.fragment.WomenHospitalFragment;
import com.tencent.android.tpush.XGPushConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import standin.Screens;
import standin.StandIns;

/** Job 6: the main screen's four tabs, red dots from the app's broadcasts, push token upload, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AccountBase {

    /**
     * Tab positions run from 0 to 3. The dot is the image_red view inside that tab's indicator.
     */
    static View redDot(MainActivity main, int tab) {
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        return tabs.getTabWidget().getChildAt(tab).findViewById(R.id.image_red);
    }

    @Test
    public void fourTabsAndPushTokenUploaded() {
        MainActivity main = loginToMain();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(4, tabs.getTabWidget().getChildCount());
        String[] titles = {"妇产学院", "在线诊室", "门诊工具", "个人中心"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabWidget().getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        // Only the first tab's fragment is checked before any switch; the fourth is checked after
        // selectTab opens it.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(titles[0]) instanceof WomenHospitalFragment);
        selectTab(main, 3);
        assertEquals(titles[3], tabs.getCurrentTabTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(titles[3]) instanceof UserCenterFragment);

        // The token from XGPushConfig must be both uploaded to the doctor record as xingeToken and
        // stored in prefs as the access token.
        String token = XGPushConfig.getToken(app());
        assertNotNull(token);
        assertEquals(token, StandIns.doctor(DOCTOR).get("xingeToken"));
        assertEquals(token, prefs().getAccessToken());
    }

    @Test
    public void redDotsFromTheAppsBroadcasts() {
        MainActivity main = loginToMain();
        assertEquals(View.GONE, redDot(main, 1).getVisibility());
        // These go through Context.sendBroadcast, not the local manager. A new question lights tab
        // 1 and a new message lights tab 3, and selecting a tab clears its dot.
        app().sendBroadcast(new Intent(MainActivity.NEW_ASK_ACTION));
        app().sendBroadcast(new Intent(MainActivity.NEW_MESSAGE_ACTION));
        Screens.settle(100);
        assertEquals(View.VISIBLE, redDot(main, 1).getVisibility());
        assertEquals(View.VISIBLE, redDot(main, 3).getVisibility());
        selectTab(main, 1);
        assertEquals(View.GONE, redDot(main, 1).getVisibility());
        selectTab(main, 3);
        assertEquals(View.GONE, redDot(main, 3).getVisibility());
    }

    @Test
    public void tappedQuestionNoticeOpensTheQuestionTab() {
        MainActivity main = loginToMain();
        // This action must switch to tab 1 ("在线诊室") and create its QuestionFragment.
        app().sendBroadcast(new Intent(MainActivity.NEW_ASK_CLICK_ACTION));
        Screens.settle(500);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals("在线诊室", tabs.getCurrentTabTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("在线诊室") instanceof QuestionFragment);
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = loginToMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only warns, and the activity stays open.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出晨星-医生版", toast());
        assertFalse(main.isFinishing());
        // A real System.exit would stop the test JVM. This manager turns checkExit into a
        // SecurityException that carries the status, so the test can expect "exit 0".
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(back);
            fail("the second back press should end the process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so the next tests run under the old manager even if this one
            // fails.
            System.setSecurityManager(before);
        }
        // finish must have been called before the exit was tried.
        assertTrue(main.isFinishing());
    }
}

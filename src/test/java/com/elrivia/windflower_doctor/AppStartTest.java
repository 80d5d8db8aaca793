package com.elrivia.windflower_doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.elrivia.windflower_doctor.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts through its manifest: SystemApplication, then the launcher's first guide page. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunShowsTheFirstGuidePage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SystemApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pages = (ViewPager) splash.findViewById(R.id.guidePages);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
    }
}

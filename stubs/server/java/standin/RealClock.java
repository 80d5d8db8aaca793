package standin;

import android.os.SystemClock;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Part of the start and test harness: before each run's Application is made, Robolectric's clock (which the
 * framework reads, e.g. Time.setToNow) is set to the real time, so that it and java.util.Date see one today.
 * Robolectric finds it through META-INF/services.
 */
public class RealClock implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }
}

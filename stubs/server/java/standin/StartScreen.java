package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: the stand-in servers, then the app under Robolectric through its manifest (its Application,
 * then its launcher activity), then what the screen shows, saved as target/start/screen.png and screen.txt.
 * Run: {@code mvn -B test -Dtest=StartScreen} (the class name keeps it out of the plain {@code mvn test} run).
 * Settings: -Dstart.wait=<ms of real time to let network answers arrive, default 3000>,
 * -Dstart.out=<folder, default target/start>.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartScreen {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null || launch.getComponent() == null) throw new IllegalStateException("the manifest names no launcher activity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        Screens.settle(Long.getLong("start.wait", 3000L));
        File dir = new File(System.getProperty("start.out", "target/start"));
        Screens.save(screen, dir, "screen");
        System.out.println("[start] " + app.getClass().getName() + " -> " + launcher.getName() + ": " + Screens.visibleTexts(screen));
        System.out.println("[start] saved " + new File(dir, "screen.png").getAbsolutePath() + " and screen.txt");
    }
}

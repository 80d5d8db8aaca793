package standin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What a screen shows under Robolectric: a PNG (needs @GraphicsMode(NATIVE) on the test) and the texts
 * of the visible TextViews. Also a wait that lets the stand-ins' answers reach the main thread.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper for up to {@code millis} of real time, so network answers are delivered. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures, lays out and draws the activity's decor view into a PNG file. */
    public static File savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w = dm.widthPixels, h = dm.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts of the TextViews (buttons included) that are shown and on screen, in tree order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        walk(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void walk(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0 && v.getGlobalVisibleRect(new Rect())) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), out);
        }
    }

    /** Saves {@code <name>.png} and {@code <name>.txt} (visible texts, then the last toast) into {@code dir}. */
    public static void save(Activity activity, File dir, String name) throws Exception {
        savePng(activity, new File(dir, name + ".png"));
        StringBuilder sb = new StringBuilder();
        sb.append("# ").append(activity.getClass().getName()).append('\n');
        for (String t : visibleTexts(activity)) sb.append(t).append('\n');
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) sb.append("# toast: ").append(toast).append('\n');
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".txt"))) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}

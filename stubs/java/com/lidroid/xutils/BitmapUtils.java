// Stand-in for xUtils' BitmapUtils: a small working replacement, not the real library.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image URL into an ImageView on a background thread, with an optional memory cache and
 * an optional disk cache in the given folder.
 */
public class BitmapUtils {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final File cacheDir;
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private boolean diskCacheEnabled = true;
    private boolean memoryCacheEnabled = true;

    public BitmapUtils(Context context) {
        this(context, new File(context.getCacheDir(), "xBitmapCache").getPath());
    }

    public BitmapUtils(Context context, String diskCachePath) {
        this.cacheDir = new File(diskCachePath);
    }

    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        this.memoryCacheEnabled = enabled;
        return this;
    }

    public void display(ImageView view, String uri) {
        display(view, uri, null);
    }

    public void display(final ImageView view, final String uri, final BitmapDisplayConfig config) {
        view.setTag(uri);
        Bitmap cached = memoryCacheEnabled ? memoryCache.get(uri) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (config != null && config.getLoadingDrawable() != null) {
            view.setImageDrawable(config.getLoadingDrawable());
        }
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                if (bitmap != null && memoryCacheEnabled) {
                    memoryCache.put(uri, bitmap);
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been reused for another URL meanwhile.
                        if (!uri.equals(view.getTag())) {
                            return;
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else if (config != null && config.getLoadFailedDrawable() != null) {
                            view.setImageDrawable(config.getLoadFailedDrawable());
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String uri) {
        if (uri == null || uri.length() == 0) {
            return null;
        }
        if (!uri.startsWith("http")) {
            return BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
        }
        File cached = new File(cacheDir, Integer.toHexString(uri.hashCode()));
        if (diskCacheEnabled && cached.isFile()) {
            Bitmap b = BitmapFactory.decodeFile(cached.getPath());
            if (b != null) {
                return b;
            }
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bytes.write(buf, 0, n);
                }
            } finally {
                in.close();
                conn.disconnect();
            }
            byte[] data = bytes.toByteArray();
            if (diskCacheEnabled && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
                FileOutputStream out = new FileOutputStream(cached);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            // The image is decoded at full size here, unlike xUtils' BitmapUtils, which samples it
            // down to the configured maximum bitmap size.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            return null;
        }
    }
}

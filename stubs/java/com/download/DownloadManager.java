// Stand-in for the com.download DownloadManager (an AOSP-style download provider): a small working replacement, not the real library.
package com.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads URLs to files on background threads and keeps each download as a row (the columns
 * below) that query() returns as a Cursor; the cursor is told of every change, so requery()
 * shows the progress. Rows live in "downloads.db" of the running application.
 */
public class DownloadManager {

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_MEDIA_TYPE = "media_type";
    public static final String COLUMN_TOTAL_SIZE_BYTES = "total_size";
    public static final String COLUMN_LOCAL_URI = "local_uri";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_REASON = "reason";
    public static final String COLUMN_BYTES_DOWNLOADED_SO_FAR = "bytes_so_far";
    public static final String COLUMN_LAST_MODIFIED_TIMESTAMP = "last_modified_timestamp";

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    public static final int PAUSED_QUEUED_FOR_WIFI = 3;
    public static final int PAUSED_BY_APP = 5;
    public static final int ERROR_UNKNOWN = 1000;
    public static final int ERROR_FILE_ERROR = 1001;

    /** The broadcast sent to the enqueuing package when a download succeeds. */
    public static final String ACTION_DOWNLOAD_COMPLETE = android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE;
    public static final String EXTRA_DOWNLOAD_ID = android.app.DownloadManager.EXTRA_DOWNLOAD_ID;

    private static final Uri CONTENT_URI = Uri.parse("content://com.download/my_downloads");
    private static final String TABLE = "downloads";
    /**
     * Downloads run on two threads inside the test's own process, while the AOSP DownloadManager
     * hands each request to the separate download provider, which fetches it.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
    private static final Set<Long> STOPPED = new HashSet<Long>();
    private static SQLiteDatabase db;
    private static Context appContext;

    private final ContentResolver resolver;
    private final String packageName;
    private boolean accessAllDownloads;

    /** What to download and where. */
    public static class Request {
        private final Uri uri;
        private Uri destination;
        private CharSequence title;
        private CharSequence description;
        private String mimeType;
        private boolean visibleInDownloadsUi = true;

        /**
         * Any Uri is accepted here, while the AOSP DownloadManager this follows throws
         * IllegalArgumentException unless the scheme is http or https.
         */
        public Request(Uri uri) {
            this.uri = uri;
        }

        public Request setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Request setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Request setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /** A file:// Uri; without one the file goes to the app's download folder. */
        public Request setDestinationUri(Uri destination) {
            this.destination = destination;
            return this;
        }

        /**
         * This stub neither creates nor checks the folder, while the AOSP DownloadManager creates
         * it and throws IllegalStateException when it cannot be made or is not a directory.
         */
        public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            this.destination = Uri.fromFile(new File(dir, subPath));
            return this;
        }

        public Request setVisibleInDownloadsUi(boolean visible) {
            this.visibleInDownloadsUi = visible;
            return this;
        }
    }

    /** Which rows query() returns. */
    public static class Query {
        private long[] ids;
        private Integer statusFlags;
        private boolean onlyVisibleInDownloadsUi;

        public Query setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }

        /** A bit mask of STATUS_* values. */
        public Query setFilterByStatus(int flags) {
            this.statusFlags = flags;
            return this;
        }

        public Query setOnlyIncludeVisibleInDownloadsUi(boolean value) {
            this.onlyVisibleInDownloadsUi = value;
            return this;
        }
    }

    public DownloadManager(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
        this.packageName = packageName;
        database();
    }

    /** With access to all downloads, query() also returns other packages' rows. */
    public void setAccessAllDownloads(boolean accessAllDownloads) {
        this.accessAllDownloads = accessAllDownloads;
    }

    public long enqueue(Request request) {
        ContentValues v = new ContentValues();
        v.put(COLUMN_URI, request.uri.toString());
        v.put(COLUMN_TITLE, request.title == null ? request.uri.getLastPathSegment() : request.title.toString());
        v.put(COLUMN_DESCRIPTION, request.description == null ? "" : request.description.toString());
        v.put(COLUMN_MEDIA_TYPE, request.mimeType);
        v.put(COLUMN_STATUS, STATUS_PENDING);
        v.put(COLUMN_REASON, 0);
        v.put(COLUMN_TOTAL_SIZE_BYTES, -1);
        v.put(COLUMN_BYTES_DOWNLOADED_SO_FAR, 0);
        v.put(COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
        File file = destinationFile(request);
        // A new download starts from nothing; a file left at its place would be taken as a partial one.
        file.delete();
        v.put("local_filename", file.getPath());
        v.put("visible", request.visibleInDownloadsUi ? 1 : 0);
        v.put("package", packageName);
        long id = database().insert(TABLE, null, v);
        changed();
        start(id);
        return id;
    }

    public Cursor query(Query query) {
        StringBuilder where = new StringBuilder("1=1");
        List<String> args = new ArrayList<String>();
        if (!accessAllDownloads) {
            where.append(" AND package = ?");
            args.add(packageName);
        }
        if (query.onlyVisibleInDownloadsUi) {
            where.append(" AND visible = 1");
        }
        if (query.statusFlags != null) {
            where.append(" AND (status & ?) != 0");
            args.add(String.valueOf(query.statusFlags));
        }
        if (query.ids != null) {
            where.append(" AND _id IN (");
            for (int i = 0; i < query.ids.length; i++) {
                where.append(i == 0 ? "?" : ",?");
                args.add(String.valueOf(query.ids[i]));
            }
            where.append(')');
        }
        // Rows come newest id first, while the AOSP query sorts by last-modified time, descending,
        // unless told otherwise.
        Cursor c = database().query(TABLE, null, where.toString(), args.toArray(new String[args.size()]),
                null, null, COLUMN_ID + " DESC");
        c.setNotificationUri(resolver, CONTENT_URI);
        return c;
    }

    public void pauseDownload(long... ids) {
        for (long id : ids) {
            synchronized (STOPPED) {
                STOPPED.add(id);
            }
            update(id, "status IN (1,2)", STATUS_PAUSED, PAUSED_BY_APP);
        }
    }

    public void resumeDownload(long... ids) {
        for (long id : ids) {
            if (update(id, "status IN (4,16)", STATUS_PENDING, 0)) {
                start(id);
            }
        }
    }

    /** Stops and forgets the downloads and deletes their files; returns how many were removed. */
    public int remove(long... ids) {
        int removed = 0;
        for (long id : ids) {
            synchronized (STOPPED) {
                STOPPED.add(id);
            }
            String file = stringColumn(id, "local_filename");
            if (file != null) {
                new File(file).delete();
            }
            removed += database().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
        }
        changed();
        return removed;
    }

    private boolean update(long id, String when, int status, int reason) {
        ContentValues v = new ContentValues();
        v.put(COLUMN_STATUS, status);
        v.put(COLUMN_REASON, reason);
        v.put(COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
        boolean done = database().update(TABLE, v, "_id = ? AND " + when, new String[]{String.valueOf(id)}) > 0;
        changed();
        return done;
    }

    private void start(final long id) {
        synchronized (STOPPED) {
            STOPPED.remove(id);
        }
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                download(id);
            }
        });
    }

    private static boolean stopped(long id) {
        synchronized (STOPPED) {
            return STOPPED.contains(id);
        }
    }

    /** Runs on a pool thread: fetches the URL into the row's file, resuming a partial file. */
    private void download(long id) {
        String url = stringColumn(id, COLUMN_URI);
        String path = stringColumn(id, "local_filename");
        if (url == null || path == null || stopped(id)) {
            return;
        }
        File file = new File(path);
        HttpURLConnection conn = null;
        try {
            long existing = file.isFile() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                finish(id, STATUS_FAILED, code);
                return;
            }
            boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? existing : 0;
            long length = conn.getContentLength();
            ContentValues v = new ContentValues();
            v.put(COLUMN_STATUS, STATUS_RUNNING);
            v.put(COLUMN_TOTAL_SIZE_BYTES, length < 0 ? -1 : length + done);
            if (conn.getContentType() != null) {
                v.put(COLUMN_MEDIA_TYPE, conn.getContentType());
            }
            progress(id, v);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buf = new byte[8192];
                long lastReport = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (stopped(id)) {
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport > 500) {
                        lastReport = now;
                        ContentValues p = new ContentValues();
                        p.put(COLUMN_BYTES_DOWNLOADED_SO_FAR, done);
                        progress(id, p);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            ContentValues p = new ContentValues();
            p.put(COLUMN_BYTES_DOWNLOADED_SO_FAR, done);
            p.put(COLUMN_TOTAL_SIZE_BYTES, done);
            p.put(COLUMN_LOCAL_URI, Uri.fromFile(file).toString());
            progress(id, p);
            finish(id, STATUS_SUCCESSFUL, 0);
            Context app = appContext;
            if (app != null) {
                Intent done2 = new Intent(ACTION_DOWNLOAD_COMPLETE);
                done2.setPackage(stringColumn(id, "package"));
                done2.putExtra(EXTRA_DOWNLOAD_ID, id);
                app.sendBroadcast(done2);
            }
        } catch (IOException e) {
            if (!stopped(id)) {
                finish(id, STATUS_FAILED, ERROR_UNKNOWN);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void progress(long id, ContentValues v) {
        v.put(COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
        // A paused or removed download keeps its row as the pause left it.
        database().update(TABLE, v, "_id = ? AND status IN (1,2)", new String[]{String.valueOf(id)});
        changed();
    }

    private void finish(long id, int status, int reason) {
        update(id, "status IN (1,2)", status, reason);
    }

    private String stringColumn(long id, String column) {
        Cursor c = database().query(TABLE, new String[]{column}, "_id = ?", new String[]{String.valueOf(id)},
                null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    private File destinationFile(Request request) {
        if (request.destination != null && request.destination.getPath() != null) {
            return new File(request.destination.getPath());
        }
        String name = request.uri.getLastPathSegment();
        if (name == null || name.length() == 0) {
            // When the URL has no last path segment, the stub names the file "download". The AOSP
            // download provider picks a name from the response headers and MIME type.
            name = "download";
        }
        File dir = appContext != null ? appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : null;
        if (dir == null) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        return new File(dir, System.currentTimeMillis() + "_" + name);
    }

    private void changed() {
        resolver.notifyChange(CONTENT_URI, null);
    }

    /** Opens the rows' database (again when the application changes); downloads cut off by the last exit are left paused. */
    private static synchronized SQLiteDatabase database() {
        Context app = currentApplication();
        if (db == null || app != appContext) {
            appContext = app;
            db = appContext != null ? appContext.openOrCreateDatabase("downloads.db", Context.MODE_PRIVATE, null)
                    : SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "uri TEXT, title TEXT, description TEXT, media_type TEXT, status INTEGER, reason INTEGER, "
                    + "total_size INTEGER, bytes_so_far INTEGER, last_modified_timestamp INTEGER, "
                    + "local_uri TEXT, local_filename TEXT, visible INTEGER, package TEXT)");
            ContentValues v = new ContentValues();
            v.put(COLUMN_STATUS, STATUS_PAUSED);
            v.put(COLUMN_REASON, PAUSED_BY_APP);
            db.update(TABLE, v, "status IN (1,2)", null);
        }
        return db;
    }

    /** The running Application, which the constructor's arguments do not give. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}

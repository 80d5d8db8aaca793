/*
 * Shows cached video downloads from a download-manager cursor. The constructor resolves every
 * needed column index once. bindView decodes each row's title column as JSON into a VideoBeen and
 * fills the row. Each row gets a click listener that opens finished downloads and a long-click
 * listener that offers deletion.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.view.SlideView;
import com.download.DownloadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.List;

public class DownloadCacheAdapter extends
        android.widget.CursorAdapter {
    private final int idColumn;
    private final int titleColumn;
    private final int statusColumn;
    private final int reasonColumn;
    private final int totalSizeColumn;
    private final int bytesSoFarColumn;
    private final int mediaTypeColumn;
    private final int lastModifiedColumn;
    private HashMap<Integer, SlideView> holders;
    private Resources resources;
    private int lastPosition;
    private SlideView playingView;
    private ListView listView;
    /**
     * This is the cursor passed to the constructor. bindItem and statusToText read its current
     * row, and CursorAdapter moves that cursor to the bound row before it calls bindView.
     */
    Cursor cursor;
    private LayoutInflater inflater;
    private DateFormat dateFormat;
    private DateFormat timeFormat;
    private List<VideoBeen> videos;
    /**
     * The row listeners and DeleteVideoCallback read this context to start activities, build
     * popups and open the database.
     */
    Context context;

    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    private int viewType = VIEW_TYPE_ITEM;
    private DisplayImageOptions imageOptions;
    final int localUriColumn;
    /**
     * DeleteVideoCallback uses this to remove a download by its row id.
     */
    DownloadManager downloadManager;

    public DownloadCacheAdapter(Context context, DownloadManager manager, Cursor cursor) {
        super(context, cursor);
        this.downloadManager = manager;
        this.context = context;
        this.cursor = cursor;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        dateFormat = DateFormat.getDateInstance(3);

        timeFormat = DateFormat.getTimeInstance(3);
        // getColumnIndexOrThrow makes construction fail if any of these columns is missing, so the
        // cursor must carry all nine.
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        statusColumn = cursor.getColumnIndexOrThrow("status");
        reasonColumn = cursor.getColumnIndexOrThrow("reason");
        totalSizeColumn = cursor.getColumnIndexOrThrow("total_size");
        bytesSoFarColumn = cursor.getColumnIndexOrThrow("bytes_so_far");
        mediaTypeColumn = cursor.getColumnIndexOrThrow("media_type");
        lastModifiedColumn = cursor.getColumnIndexOrThrow("last_modified_timestamp");
        localUriColumn = cursor.getColumnIndexOrThrow("local_uri");
        // The collection_load drawable is shown while loading, on failure and for an empty URL,
        // and images are cached in memory and on disk.
        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.collection_load)
                .showImageOnFail(R.drawable.collection_load)
                .showImageForEmptyUri(R.drawable.collection_load).cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * Maps a status code to a string resource id. The pause reason comes from the cursor's current
     * row, and an unknown code throws.
     */
    private int statusToText(int status) {
        switch (status) {
            // 已暂停
            case 4:
                // 原因 3：等待 Wi-Fi
                if (cursor.getInt(reasonColumn) == 3) {
                    return R.string.download_queued;
                }
                return R.string.download_paused;

            // 等待中、下载中
            case 1:
            case 2:
                return R.string.download_running;

            // 成功
            case 8:
                return R.string.download_success;

            // 失败
            case 16:
                return R.string.download_error;

            default:
                throw new IllegalStateException("Unknown status: " + cursor.getInt(statusColumn));
        }
    }

    /**
     * 格式数据
     */
    private String formatSize(long value) {
        // Negative sizes such as -1 become an empty string; other values are formatted by the
        // platform into a readable size.
        return value >= 0 ? Formatter.formatFileSize(context, value) : "";

    }

    private void setTextById(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    /**
     * Returns b as a truncated whole percentage of a, and an a of -1 gives 0. For a = 200 and b =
     * 50, 100 * 50 / 200 gives 25; the multiplication happens in long before the cast to int.
     */
    public int percent(long a, long b) {
        if (a == -1) {
            return 0;
        } else {
            return (int) (100 * b / a);
        }
    }

    public View newItemView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_video_cache_layout, null);
        return convertView;
    }

    public void bindItem(View view) {
        // A null view is skipped without touching the cursor.
        if (view == null) {
            return;
        } else {
            long id = cursor.getLong(idColumn);
            String title = cursor.getString(titleColumn);
            String address = cursor.getString(localUriColumn);
            // Logs the local address, or the missing-title string when the address is null or
            // empty.
            Log.e("=address==", address == null || address.length() == 0 ? resources.getString(R.string.missing_title) : address);
            long totalBytes = cursor.getLong(totalSizeColumn);
            cursor.getLong(bytesSoFarColumn);
            int status = cursor.getInt(statusColumn);

            // An empty title column is replaced by the missing_title string before parsing;
            // otherwise the column is parsed as the video's JSON.
            String tempTitle = title.length() == 0 ? resources.getString(R.string.missing_title) : title;
            // 封装实体类
            VideoBeen video = new FastJsonParser().parse(tempTitle, VideoBeen.class);
            // The address comes from the local_uri column rather than from the JSON, and
            // DeleteVideoCallback later derives its database key from it.
            video.address = cursor.getString(localUriColumn);
            setTextById(view, R.id.title, video.video.title);
            ImageView iv = (ImageView) view.findViewById(R.id.image);
            SystemApplication.getInstance().imageLoader.displayImage(video.video.image, iv, imageOptions);
            setTextById(view, R.id.total_size, formatSize(totalBytes));
            // The status is captured now, so a click acts on the status the row had when it was
            // last bound.
            view.setOnClickListener(new DownloadItemClickListener(this, status, video));
            // DeleteVideoCallback later removes this row id from the download manager.
            view.setOnLongClickListener(new DownloadItemLongClickListener(this, video, id));
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindItem(view);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return newItemView();
    }
}

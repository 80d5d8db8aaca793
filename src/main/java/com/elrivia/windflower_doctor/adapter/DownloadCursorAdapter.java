/*
 * Adapts a download manager cursor into ListView rows of cached videos, one row per cursor row.
 * The constructor resolves every column index once, so the cursor must carry all nine named
 * columns or getColumnIndexOrThrow throws IllegalArgumentException. newView inflates the item
 * layout and bindView delegates to bindItem, which reads the current row, parses the title column
 * into a VideoBeen and fills the image, title, progress, size and status views. bindItem then
 * attaches fresh button, click and long-click listeners that capture the row's status, video and
 * id and call back into downloadManager, context, cursor and localUriColumn.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.SlideView;
import com.download.DownloadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 已经缓存下的视频列表适配器
 */
public class DownloadCursorAdapter extends CursorAdapter {

    /**
     * Shared with the listener and callback classes in this package, which pause, resume and
     * remove downloads through it.
     */
    DownloadManager downloadManager;
    Context context;
    /**
     * bindItem and the listeners read this field rather than bindView's cursor argument; the two
     * agree while the adapter still holds the cursor given to the constructor, since CursorAdapter
     * moves its cursor to the row before calling bindView.
     */
    Cursor cursor;
    // 等待中
    public static final int STATUS_PENDING = 1;
    // 下载中状态
    public static final int STATUS_RUNNING = 2;
    private LayoutInflater inflater;
    private Resources resources;
    private DateFormat dateFormat;
    private DateFormat timeFormat;
    private final int idColumn;
    private final int titleColumn;
    private final int statusColumn;
    private final int reasonColumn;
    private final int totalSizeColumn;
    private final int bytesSoFarColumn;
    private final int mediaTypeColumn;
    private final int lastModifiedColumn;
    /**
     * Package-private so VideoClickListener and DeleteConfirmCallback can read the local path from
     * the shared cursor.
     */
    final int localUriColumn;
    private DisplayImageOptions imageOptions;
    private DownloadCursorAdapter owner;
    private List<VideoBeen> videos;
    private ListView listView;
    private int lastPosition;
    private int mode = STATUS_PENDING;
    private SlideView currentItem = null;
    private HashMap<Integer, SlideView> itemViews;

    public DownloadCursorAdapter(Context context, DownloadManager downloadManager, Cursor cursor) {
        super(context, cursor);
        this.downloadManager = downloadManager;
        this.context = context;
        this.cursor = cursor;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        statusColumn = cursor.getColumnIndexOrThrow("status");
        reasonColumn = cursor.getColumnIndexOrThrow("reason");
        totalSizeColumn = cursor.getColumnIndexOrThrow("total_size");
        bytesSoFarColumn = cursor.getColumnIndexOrThrow("bytes_so_far");
        mediaTypeColumn = cursor.getColumnIndexOrThrow("media_type");
        lastModifiedColumn = cursor.getColumnIndexOrThrow("last_modified_timestamp");
        localUriColumn = cursor.getColumnIndexOrThrow("local_uri");
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.collection_load)
                .showImageOnFail(R.drawable.collection_load)
                .showImageForEmptyUri(R.drawable.collection_load).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * Returns a string resource id for a status code, reading the reason column of the cursor's
     * current row when paused. Pending (1) and running (2) share one text; paused (4) with reason
     * 3 gives the queued text and any other reason the paused text. Any other code, for example
     * 32, throws IllegalStateException, whose message reads the status column again rather than
     * the argument.
     */
    private int statusToText(int status) {
        int res = 0;
        switch (status) {
            case 1: // 等待中
            case 2: // 下载中
                res = R.string.download_running;
                break;
            case 8: // 下载成功
                res = R.string.download_success;
                break;
            case 16: // 下载失败
                res = R.string.download_error;
                break;
            case 4: // 已暂停
                int reason = cursor.getInt(reasonColumn);
                // 暂停原因 3: 等待wifi
                if (reason == 3) {
                    res = R.string.download_queued;
                } else {
                    res = R.string.download_paused;
                }
                break;
            default:
                throw new IllegalStateException("Unknown status: " + cursor.getInt(statusColumn));
        }
        return res;
    }

    private String formatSize(long bytes) {
        // Negative byte counts give an empty string instead of a formatted size.
        return bytes < 0 ? "" : Formatter.formatFileSize(context, bytes);
    }

    private void setTextById(View parent, int key, String text) {
        ((TextView) parent.findViewById(key)).setText(text);
    }

    private String formatSpeed(long currentBytes, long lastBytes) {
        // Long integer arithmetic halves the byte difference: current 6000 and last 2000 give
        // 1000*4000/2000 = 2000, so "2000kb/s".
        return String.valueOf(1000 * (currentBytes - lastBytes) / 2000) + "kb/s";
    }

    /***
     * 计算进度
     */
    public int percent(long totalSize, long bytes) {
        // A total of -1 yields 0; otherwise the result is truncated, e.g. 250 of 1000 bytes gives
        // 25. A total of 0 makes the long division throw ArithmeticException.
        return (totalSize == -1) ? 0 : ((int) (100 * bytes / totalSize));
    }

    public View newItemView() {
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container.
        return LayoutInflater.from(context).inflate(R.layout.item_incache_layout, null);
    }

    public void bindItem(View newView) {
        if (newView != null) {
            // Every read below comes from the cursor's current row, which must be the row being
            // bound.
            final long id = cursor.getLong(idColumn);
            ImageView image = (ImageView) newView.findViewById(R.id.image);

            String title = cursor.getString(titleColumn);
            String url = cursor.getString(localUriColumn);

            if (StringUtils.isBlank(url) || url.length() == 0) {
                url = resources.getString(R.string.missing_title);
            }

            // 总长度
            final long totalSize = cursor.getLong(totalSizeColumn);
            // 已经下载的
            final long bytesSoFar = cursor.getLong(bytesSoFarColumn);

            final int status = cursor.getInt(statusColumn);


            if (title.length() == 0) {
                title = resources.getString(R.string.missing_title);
            }

            // 标题列中保存的是视频的json
            final VideoBeen video = new FastJsonParser().parse(title, VideoBeen.class);
            setTextById(newView, R.id.title, video.video.title);
            SystemApplication.getInstance().imageLoader.displayImage(video.video.image, image, imageOptions);
            // Only pending downloads get an indeterminate bar; every other status gets the
            // computed percentage.
            boolean indeterminate = status == STATUS_PENDING;
            int percent = percent(totalSize, bytesSoFar);
            ProgressBar bar = (ProgressBar) newView.findViewById(R.id.downProgress);
            bar.setIndeterminate(indeterminate);
            if (!indeterminate) {
                bar.setProgress(percent);
            }
            setTextById(newView, R.id.total_download_size, formatSize(totalSize));
            // 失败或成功时隐藏进度条
            if (status != 16 && status != 8) {
                bar.setVisibility(View.VISIBLE);
            } else {
                bar.setVisibility(View.GONE);
            }
            // This is the same view formatSize filled above, so its text is replaced by bytes
            // downloaded over total, both formatted by StringUtils.
            TextView speed_text = (TextView) newView.findViewById(R.id.total_download_size);
            speed_text.setText(StringUtils.formatFileSize(bytesSoFar) + "/" + StringUtils.formatFileSize(totalSize));

            setTextById(newView, R.id.status, resources.getString(statusToText(status)));

            final ImageButton listBtn = (ImageButton) newView.findViewById(R.id.download_img_btn);

            // Selected marks a paused or failed download, matching how DownloadButtonClickListener
            // sets it after pausing or resuming. Success (8) leaves the state the recycled view
            // already had.
            switch (status) {
                case 4: // 已暂停
                    listBtn.setSelected(true);
                    break;
                case STATUS_PENDING:
                    listBtn.setSelected(false);
                    break;
                case STATUS_RUNNING:
                    listBtn.setSelected(false);
                    break;
                case 8: // 下载成功
                    break;
                case 16: // 下载失败
                    listBtn.setSelected(true);
                    break;
                default:
                    break;
            }
            // New listeners are made on every bind, so each captures the status, parsed video and
            // id of the row now shown in this recycled view.
            listBtn.setOnClickListener(new DownloadButtonClickListener(this, status, video, id));
            newView.setOnClickListener(new VideoClickListener(this, status, video));
            newView.setOnLongClickListener(new DownloadLongClickListener(this, video, id));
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

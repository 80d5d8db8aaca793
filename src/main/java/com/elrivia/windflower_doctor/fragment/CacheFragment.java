/*
 * Lists downloads from a DownloadManager query in a ListView, and keeps both the list and a set of
 * selected download ids in step with the cursor. findViews builds the manager, replaces the query
 * cursor and binds it to a DownloadCursorAdapter. onResume registers the two observer classes on
 * that cursor and requeries it, and onPause unregisters them. Content changes reach refresh
 * through CacheContentObserver, which prunes stale selections, while data-set changes reach
 * refreshListView through CacheDataSetObserver, which toggles the list and the empty view. Every
 * scan of the shared cursor moves its position.
 */
package com.elrivia.windflower_doctor.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.adapter.DownloadCursorAdapter;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.download.DownloadManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CacheFragment extends BaseFragment implements ApiConstants{
    /**
     * Single shared instance handed out by getInstance.
     */
    private static CacheFragment instance;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private DownloadCursorAdapter listAdapter;
    private ListView listView;
    private DownloadManager downloadManager;
    /**
     * Query result shared by the adapter and the scans below; findViews closes the old one before
     * replacing it.
     */
    private Cursor downloadCursor;
    private int stateIndex;
    private int idIndex;
    private int statusIndex;
    private CacheContentObserver contentObserver = new CacheContentObserver(this);
    private CacheDataSetObserver dataSetObserver = new CacheDataSetObserver(this);
    private String pendingUrl;
    private Long selectedId = null;
    /**
     * Selected download ids; refresh drops any that are no longer present in the cursor.
     */
    private Set<Long> selectedIds = new HashSet<Long>();

    /**
     * Scans from the first row and stops on the first match, leaving the cursor on that row so the
     * caller can read its columns. With no match, or an empty cursor, it returns false and the
     * cursor ends after the last row.
     */
    private boolean containsDownload(long id) {
        boolean ret = false;
        downloadCursor.moveToFirst();
        while (!downloadCursor.isAfterLast()) {
            if (downloadCursor.getLong(idIndex) == id) {
                ret = true;
                break;
            }
            downloadCursor.moveToNext();
        }
        return ret;
    }

    /**
     * True only when the stateIndex column of the cursor's current row equals 3, so the cursor
     * must already sit on a row.
     */
    private boolean isCompleted(Cursor cursor) {
        int status = cursor.getInt(stateIndex);
        return status == 3;
    }

    /**
     * Collects every id in the cursor first, then removes selections outside that set through the
     * iterator, which avoids a ConcurrentModificationException; e.g. selected {5, 9} with cursor
     * ids {5, 7} leaves {5}.
     */
    private void pruneSelectedIds() {
        Set<Long> current = new HashSet<Long>();
        downloadCursor.moveToFirst();
        while (!downloadCursor.isAfterLast()) {
            current.add(downloadCursor.getLong(idIndex));
            downloadCursor.moveToNext();
        }
        // Prune selections that no longer exist
        Iterator<Long> iter = selectedIds.iterator();
        while (iter.hasNext()) {
            if (!current.contains(iter.next())) {
                iter.remove();
            }
        }
    }

    private void refreshCursor() {
        // requery reloads the rows and notifies registered DataSetObservers, so dataSetObserver
        // ends up calling refreshListView.
        downloadCursor.requery();
    }

    private boolean hasCursor() {
        return downloadCursor != null;
    }



    /**
     * Creates the fragment and applies args only on the first call; later calls return the same
     * instance and ignore their args.
     */
    public static CacheFragment getInstance(Bundle args){
        if (instance==null){
            instance=new CacheFragment();
            instance.setArguments(args);
        }
        return instance;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_cache, container, false);
    }

    @Override
    protected void restoreState(Bundle savedState) {

    }

    /**
     * Called from CacheContentObserver.onChange. The && chain depends on its order:
     * containsDownload must run before getInt because it positions the cursor on the selected row,
     * and short-circuiting skips getInt when the id is absent and the cursor sits after the last
     * row.
     */
    void refresh() {
        // Set of visible IDs may have changed, so remove any selected IDs
        // that have disappeared
        pruneSelectedIds();

        // Checks the selected download's row; no action is taken on it yet
        if (selectedId != null && containsDownload(selectedId.longValue())
                && downloadCursor.getInt(statusIndex) == 4 && !isCompleted(downloadCursor)) {
        }
    }

    @Override
    protected void findViews(View rootView) {
        // Rebuilds the manager and query on each call; access to all downloads is enabled, and the
        // query keeps only rows visible in the downloads UI with the status filter value 23.
        downloadManager = new DownloadManager(getActivity().getContentResolver(),
                getActivity().getPackageName());
        downloadManager.setAccessAllDownloads(true);

        DownloadManager.Query baseQuery = new DownloadManager.Query().setOnlyIncludeVisibleInDownloadsUi(
                true);

        baseQuery.setFilterByStatus(23);
        emptyText = (TextView) rootView.findViewById(R.id.empty_text);
        // Closes the cursor from an earlier call before replacing it, so a repeated findViews does
        // not leave the old cursor open.
        if (downloadCursor != null) {
            downloadCursor.close();
        }
        downloadCursor = downloadManager.query(baseQuery);

        listView = (ListView) rootView.findViewById(R.id.pulltorefreshlistview);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_view);
        listAdapter = new DownloadCursorAdapter(getActivity(), downloadManager , downloadCursor);
        listView.setAdapter(listAdapter);
        showEmptyText();
        // Shows the empty layout when the adapter has no rows (a count of 0) and hides it
        // otherwise.
        if (listAdapter.getCount() < 1) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void showEmptyText() {
        emptyText.setText(getString(R.string.empty_video_text));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void onResume() {
        super.onResume();
        // Registers both observers before requerying, so the requery's notification reaches
        // refreshListView. Each register must be matched by the unregister in onPause, because a
        // Cursor rejects an observer that is already registered.
        if (hasCursor()) {
            downloadCursor.registerContentObserver(contentObserver);
            downloadCursor.registerDataSetObserver(dataSetObserver);
            refreshCursor();
        }
    }
    
    @Override public void onPause() {
        super.onPause();
        if (hasCursor()) {
            downloadCursor.unregisterContentObserver(contentObserver);
            downloadCursor.unregisterDataSetObserver(dataSetObserver);
        }
    }

    /**
     * Shows the list only when the cursor has rows.
     */
    final void refreshListView() {
    	// Starts from the empty state, so a null or empty cursor needs only the early return.
    	listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        if (downloadCursor == null || downloadCursor.getCount() == 0) {
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.invalidateViews();
    }
}

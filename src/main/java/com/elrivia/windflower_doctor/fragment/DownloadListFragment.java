/*
 * Lists completed downloads from a DownloadManager cursor and keeps the list in step with it.
 * findViews queries the manager for visible, successful downloads and wraps the cursor in a
 * DownloadCacheAdapter. Between onResume and onPause, two observers watch that cursor: a content
 * change leads to refreshSelection and a data-set change to refreshVisibility. onDestroyView
 * closes the cursor, and onDestroy clears the shared instance that getInstance hands out.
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
import com.elrivia.windflower_doctor.adapter.DownloadCacheAdapter;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.download.DownloadManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DownloadListFragment extends BaseFragment implements ApiConstants {

	DownloadCacheAdapter downloadAdapter;
	private ListView listView;
	private LinearLayout emptyLayout;
	private TextView emptyText;

	private String downloadTag;
	private DownloadManager downloadManager;
	private Cursor downloadCursor;
	private int idColumn;
	private int statusColumn;
	private int completedStatusColumn;
	/**
	 * Created with the fragment and reused across every resume/pause pair, so each register in
	 * onResume is matched by an unregister of the same object in onPause.
	 */
	private DownloadContentObserver contentObserver = new DownloadContentObserver(this);
	private DownloadDataSetObserver dataSetObserver = new DownloadDataSetObserver(this);

	private List<VideoBeen> videos = new ArrayList<VideoBeen>();
	private static DownloadListFragment instance;
	private Long selectedId = null;
	/**
	 * removeStaleIds drops any id here that is no longer in the cursor.
	 */
	private Set<Long> knownIds = new HashSet<Long>();

	/**
	 * Walks the whole cursor once to collect the current ids, then removes missing ids through the
	 * iterator, which avoids ConcurrentModificationException. It leaves the cursor after its last
	 * row.
	 */
	private void removeStaleIds() {
		Set<Long> currentIds = new HashSet<Long>();
		for (downloadCursor.moveToFirst(); !downloadCursor.isAfterLast(); downloadCursor.moveToNext()) {
			currentIds.add(downloadCursor.getLong(idColumn));
		}
		Iterator<Long> iter = knownIds.iterator();
		while (iter.hasNext()) {
			if (!currentIds.contains(iter.next())) {
				iter.remove();
			}
		}
	}

	/**
	 * Scans the cursor row by row. On a match it returns true with the cursor left on that row, so
	 * the caller can read that row's columns next; without a match the cursor ends after the last
	 * row.
	 */
	private boolean hasId(long id) {
		for (downloadCursor.moveToFirst(); !downloadCursor.isAfterLast(); downloadCursor.moveToNext()) {
			if (downloadCursor.getLong(idColumn) == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the current row, so the cursor must already be positioned on one.
	 */
	private boolean isComplete(Cursor cursor) {
		int status = cursor.getInt(completedStatusColumn);
		return status == 3;
	}

	private boolean hasCursor() {
		return downloadCursor != null;
	}

	/**
	 * Refreshes the rows in place, and the registered data-set observer then runs
	 * refreshVisibility.
	 */
	private void requeryCursor() {
		downloadCursor.requery();
	}

	/**
	 * Returns the cached fragment while one exists. args apply only when a new fragment is made,
	 * and onDestroy clears the cache so that the next call creates a fresh one.
	 */
	public static DownloadListFragment getInstance(Bundle args) {
		if (instance == null) {
			instance = new DownloadListFragment();
			instance.setArguments(args);
		}
		return instance;
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cache, container, false);
		return view;
	}

	@Override
	protected void initData() {
	}

	private void showEmptyText() {
		emptyText.setText(getString(R.string.empty_video_text));
	}

	@Override
	protected void initListeners() {
		this.listView.setOnItemClickListener(new DownloadItemClickListener(this));

		listView.setOnItemLongClickListener(new DownloadItemLongClickListener(this));
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

	/**
	 * Hides the list first and shows it again only for a non-empty cursor, so a null or empty
	 * cursor leaves it gone. invalidateViews redraws the rows from the current data.
	 */
	final void refreshVisibility() {
		this.listView.setVisibility(View.GONE);
		if (downloadCursor != null && downloadCursor.getCount() != 0) {
			this.listView.setVisibility(View.VISIBLE);
			this.listView.invalidateViews();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Skipped when there is no cursor, for example after onDestroyView has closed and cleared
		// it. Requerying after registration lets the observers see the refresh.
		if (hasCursor()) {
			downloadCursor.registerContentObserver(contentObserver);
			downloadCursor.registerDataSetObserver(dataSetObserver);
			requeryCursor();
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		if (hasCursor()) {
			downloadCursor.unregisterContentObserver(contentObserver);
			downloadCursor.unregisterDataSetObserver(dataSetObserver);
		}
	}

	/**
	 * Closes the cursor before the base teardown and sets it to null, so hasCursor reports false
	 * and later lifecycle calls skip cursor work.
	 */
	@Override
	public void onDestroyView() {
		if (downloadCursor != null) {
			downloadCursor.close();
			downloadCursor = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Clears the cache only if it still points at this fragment, so destroying an older
		// instance cannot drop a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	void refreshSelection() {
		removeStaleIds();
		// Short-circuiting runs hasId before the getInt reads, so the status columns are read only
		// after hasId has moved the cursor onto the selected row.
		if (selectedId != null && hasId(selectedId) && downloadCursor.getInt(statusColumn) == 4 && !isComplete(downloadCursor)) {
		}
	}

	@Override
	protected void findViews(View contentView) {
		Logger.log("=======findViews=========");
		
		listView = (ListView) contentView.findViewById(R.id.pulltorefreshlistview);
		emptyLayout = (LinearLayout) contentView.findViewById(R.id.empty_view);
		emptyText = (TextView) contentView.findViewById(R.id.empty_text);
		
		// Opens a DownloadManager on this app's content resolver and package, allowed to see all
		// downloads. The query is then narrowed to rows that are visible in the downloads UI and
		// have successful status.
		downloadManager = new DownloadManager(getActivity().getContentResolver(), getActivity().getPackageName());
		downloadManager.setAccessAllDownloads(true);

		DownloadManager.Query baseQuery = new DownloadManager.Query()
				.setOnlyIncludeVisibleInDownloadsUi(true);

		baseQuery.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);

		// The adapter, the observers and the helper methods all share this cursor, and it stays
		// open until onDestroyView.
		downloadCursor = downloadManager.query(baseQuery);
		downloadAdapter = new DownloadCacheAdapter(getActivity(),
				downloadManager, downloadCursor);
		listView.setAdapter(downloadAdapter);
		showEmptyText();

		// The empty layout is chosen once, here, from the initial count; refreshVisibility later
		// toggles only the list.
		if (downloadAdapter.getCount() < 1) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

}

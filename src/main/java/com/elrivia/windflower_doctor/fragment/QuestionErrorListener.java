/*
 * Error callback for the question list request: it always ends both the loading dialog and the
 * pull-to-refresh spinner, then shows Volley's error text as a toast.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import volley.toolbox.VolleyErrorHelper;

/**
 * Stops the loading indicators and shows why the question list could not be loaded.
 */
class QuestionErrorListener implements Response.ErrorListener {

	final QuestionListFragment fragment;

	QuestionErrorListener(QuestionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// These two steps run before the activity check, so the spinners stop even when the
		// fragment is no longer attached.
		fragment.loadingDialog.dismiss();
		fragment.pullListView.onRefreshComplete();
		// A Toast needs a context, so the message is skipped once the fragment has left its
		// activity.
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), VolleyErrorHelper.getMessage(error, fragment.getActivity()), Toast.LENGTH_SHORT).show();
		}
	}
}

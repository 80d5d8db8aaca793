/*
 * Error callback for the monthly user-list request: after the base handler runs, it ends the
 * list's pull-to-refresh state so the spinner stops, then toasts the message VolleyErrorHelper
 * builds from the Volley error.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class MonthlyErrorListener extends StrErrListener {

	final MonthlyFragment fragment;

	MonthlyErrorListener(MonthlyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		fragment.pullListView.onRefreshComplete();
		Toast.makeText(fragment.getActivity(),
				VolleyErrorHelper.getMessage(error, fragment.getActivity()),
				Toast.LENGTH_SHORT).show();
	}
}

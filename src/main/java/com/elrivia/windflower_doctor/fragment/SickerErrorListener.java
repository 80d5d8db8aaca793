/*
 * When a bound-user request fails, it runs the base error handling, ends the pull-to-refresh state
 * and shows a short toast with the message VolleyErrorHelper derives from the error; duration 0 is
 * Toast.LENGTH_SHORT.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class SickerErrorListener extends StrErrListener {
	final SickerBindingFragment fragment;

	SickerErrorListener(SickerBindingFragment paramSickerBindingFragment) {
		super();
		fragment = paramSickerBindingFragment;
	}

	public void onErrorResponse(VolleyError paramVolleyError) {
		super.onErrorResponse(paramVolleyError);
		fragment.listView.onRefreshComplete();
		Toast.makeText(
				fragment.getActivity(),
				VolleyErrorHelper.getMessage(paramVolleyError,
						fragment.getActivity()), 0).show();
	}
}

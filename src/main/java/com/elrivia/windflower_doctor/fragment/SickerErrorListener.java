package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class SickerErrorListener extends StrErrListener {
	final SickerBindingFragment fragment;

	SickerErrorListener(SickerBindingFragment paramSickerBindingFragment) {
		super();
		fragment = paramSickerBindingFragment;
	}

	/**
	 * The list and cursor stay unchanged, so the next request asks for the same page again. The
	 * message text comes from VolleyErrorHelper.
	 */
	public void onErrorResponse(VolleyError paramVolleyError) {
		super.onErrorResponse(paramVolleyError);
		fragment.listView.f();
		Toast.makeText(
				fragment.r(),
				VolleyErrorHelper.getMessage(paramVolleyError,
						fragment.r()), 0).show();
	}
}

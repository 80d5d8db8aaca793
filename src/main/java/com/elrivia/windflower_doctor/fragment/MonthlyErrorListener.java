package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import volley.VolleyError;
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
		fragment.pullListView.f();
		Toast.makeText(fragment.r(),
				VolleyErrorHelper.getMessage(error, fragment.r()),
				Toast.LENGTH_SHORT).show();
	}
}

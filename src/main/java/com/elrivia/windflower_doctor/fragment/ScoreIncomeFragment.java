/*
 * Type-1 variant of the point record list. It sets scoreType to 1 and clears the cursor before the
 * parent's findViews sends the first request, so that request and the adapter's plus-sign
 * formatting both use type 1.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;
import android.view.View;

import com.elrivia.windflower_doctor.util.ApiConstants;

public class ScoreIncomeFragment extends ScoreHistoryFragment implements ApiConstants {
	private ScoreIncomeFragment instance;
	@Override
	public ScoreHistoryFragment newInstance(Bundle paramBundle) {
		return newIncomeInstance(paramBundle);
	}
	@Override
	protected void findViews(View fragmentView) {
		scoreType=1;
		lastRecordId=null;
		super.findViews(fragmentView);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	
	public ScoreIncomeFragment newIncomeInstance(Bundle paramBundle) {
		if(instance==null){
			instance=new ScoreIncomeFragment();
			instance.setArguments(paramBundle);
		}
		return instance;
	}
	
}

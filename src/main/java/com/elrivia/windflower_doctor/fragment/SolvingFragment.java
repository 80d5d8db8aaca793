package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;

/**
 * 
 * @describe（）问题列表界面
 *
 */
public class SolvingFragment extends QuestionListFragment {

	private static SolvingFragment instance;


	
	public static SolvingFragment getInstance(Bundle args){
		if(instance==null){
			instance = new  SolvingFragment();
			instance.setArguments(args);
		}
		return instance;
	}

	// the next MainActivity gets a fresh list (no old page cursor or keyword)
	@Override
	public void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	protected void initListeners() {
	
		//设置问题状态
		status = 1;
		super.initListeners();
		
	}

}

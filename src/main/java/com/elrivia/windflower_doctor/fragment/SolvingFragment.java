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

	@Override
	protected void initListeners() {
	
		//设置问题状态
		status = 1;
		super.initListeners();
		
	}

}

package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;

import com.elrivia.windflower_doctor.util.ApiConstants;

/**
 * 
 * @describe（）问题列表界面
 *
 */
public class SolvedFragment extends QuestionListFragment implements ApiConstants{

	private static SolvedFragment instance;
	
	public static SolvedFragment getInstance(Bundle args){
		if(instance==null){
			instance = new  SolvedFragment();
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
		status = 2;
		super.initListeners();
	}

	/**
	 * 搜索方法
	 * 
	 * @param str
	 *            待搜索内容
	 */
	public void search(String str) {
		keyword = str;
		lastQuestionId="";
		loadQuestions();
	}
}

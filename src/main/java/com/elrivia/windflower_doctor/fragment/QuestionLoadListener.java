package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.entity.QuestionBeen;
import com.elrivia.windflower_doctor.util.AppUtils;

import java.util.List;

/**
 * Fills the question list with one page of my questions. A blank lastQuestionId means the first
 * page, so the list is cleared first; the last row's id is the cursor for the next page.
 */
class QuestionLoadListener implements Response.Listener<QuestionAction> {

	final QuestionListFragment fragment;

	QuestionLoadListener(QuestionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(QuestionAction response) {
		fragment.loadingDialog.dismiss();
		fragment.pullListView.onRefreshComplete();
		if (fragment.getActivity() == null) {
			return;
		}
		if (response.success) {
			if (fragment.lastQuestionId.equals("")) {
				fragment.adapter.clearQuestions();
			}
			fragment.adapter.setKeyword(fragment.keyword);
			List<QuestionBeen> questions = response.data == null ? null : response.data.questions;
			if (questions != null && questions.size() > 0) {
				fragment.adapter.addQuestions(questions);
				fragment.lastQuestionId = questions.get(questions.size() - 1).id;
			} else if (!fragment.lastQuestionId.equals("")) {
				Toast.makeText(fragment.getActivity(), "已经到底部了", Toast.LENGTH_SHORT).show();
			}
			AppUtils.bindEmptyView(fragment.adapter, fragment.listView, "暂无问题", 0, fragment.emptyView);
		} else {
			Toast.makeText(fragment.getActivity(), response.message, Toast.LENGTH_SHORT).show();
		}
	}
}

package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Search or cancel button. What it does depends on the button's current text.
 */
class VideoSearchSubmitClickListener implements View.OnClickListener {
    final VideoSearchActivity activity;

    VideoSearchSubmitClickListener(VideoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //按钮文字为“取消”时，点击后直接返回
        if (activity.cancelView.getText().equals("取消")) {
            // The keyboard is hidden before finishing.
            InputMethodManager cancel = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            //点击按钮时,隐藏输入法.
            cancel.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.finish();
        } else {
            //收起键盘，并执行搜索
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            //点击按钮时,隐藏输入法.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The trimmed text is kept in pendingKeyword so that pull refreshes repeat the same
            // query. A new search starts again from the first page, as a pull-down does.
            activity.resultListView.setVisibility(View.VISIBLE);
            activity.searchType = 1;
            activity.categoryId = null;
            activity.pendingKeyword = activity.searchEdit.getText().toString().trim();
            activity.requestSearch(activity.pendingKeyword);
        }
    }
}

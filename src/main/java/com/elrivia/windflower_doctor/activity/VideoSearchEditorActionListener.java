package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.widget.TextView;

/**
 * Runs the search from the keyboard's search action or the Enter key.
 */
class VideoSearchEditorActionListener implements TextView.OnEditorActionListener {
    final VideoSearchActivity activity;

    VideoSearchEditorActionListener(VideoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for IME actions, so it is checked before reading the key code.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // The key-up of an Enter press only ends the press that has already searched.
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
            //收起键盘，并执行搜索
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            //点击按钮时,隐藏输入法.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.resultListView.setVisibility(View.VISIBLE);
            // Same steps as the search button, from the first page. pendingKeyword is kept for later
            // pull refreshes.
            activity.searchType = 1;
            activity.categoryId = null;
            activity.pendingKeyword = activity.searchEdit.getText().toString().trim();
            activity.requestSearch(activity.pendingKeyword);
            // Returning true consumes the action, so the editor does not run its own handling.
            return true;
        }
        return false;
    }
}

/*
 * Runs a search on the solved list when the keyboard's search action fires in the question tab's
 * search box.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.util.StringUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final QuestionFragment fragment;

    SearchEditorActionListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        // Stays false for other actions or a blank query, leaving the event unconsumed.
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The trimmed text is stored on the fragment, e.g. "  fever " becomes "fever", so an
            // all-space query is blank and rejected.
            fragment.searchKeyword = fragment.searchInput.getText().toString().trim();
            if (StringUtils.isBlank(fragment.searchKeyword)) {
                Toast.makeText(fragment.getActivity(), "搜索内容不能为空", Toast.LENGTH_SHORT).show();
            } else {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard, then hands the query to the current child, which must be the
                // SolvedFragment, the only tab showing the search bar; search resets its cursor
                // and reloads.
                imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // 请求搜索
                ((SolvedFragment) fragment.currentFragment).search(fragment.searchKeyword);
                handled = true;
            }

        }
        return handled;
    }
}

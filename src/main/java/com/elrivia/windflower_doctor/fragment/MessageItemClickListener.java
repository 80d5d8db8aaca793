/*
 * Item click listener that MessageFragment sets on its message list; it keeps the fragment
 * reference, and its click handler runs no code.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment fragment;

    MessageItemClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击子项暂无操作
    }
}

/*
 * Caches the views of one question row, found once when getView inflates it and stored as the
 * row's tag, where getView and refreshTimer read them back.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.view.RoundedImageView;

class QuestionViewHolder2 {
	RoundedImageView avatarView;
	TextView nickView;
	RelativeLayout rushLayout;
	TextView replyNumView;
	TextView timerView;
	TextView robView;
	TextView ageView;
	TextView reportView;
	TextView contentView;
	TextView timeView;
	TextView statusView;
	final QuestionListAdapter adapter;

	QuestionViewHolder2(QuestionListAdapter adapter) {
		this.adapter = adapter;
	}
}

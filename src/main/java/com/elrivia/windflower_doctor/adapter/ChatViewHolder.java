/*
 * Holds one chat row's child views. ChatAdapter finds them once when it inflates the row and
 * stores the holder in the row's tag, so recycled rows skip findViewById.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.view.MyGridView;
import com.elrivia.windflower_doctor.view.RoundedImageView;

class ChatViewHolder {
    TextView timeView;
    TextView voiceTimeView;
    RoundedImageView avatarView;

    MyGridView imageGrid;
    ImageView voiceIcon;
    TextView nameView;
    TextView contentView;
    LinearLayout contentBox;
    LinearLayout imageLayout;
    TextView historyView;
    LinearLayout infoLayout;
    TextView sickInfoView;
    TextView spareText;

    /**
     * Links the holder to the ChatAdapter that created it.
     */
    final ChatAdapter adapter;

    ChatViewHolder(ChatAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Opens HistoryAskingActivity with the tapped user's id as the userId extra, the same key
 * SickerClickListener uses.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.elrivia.windflower_doctor.activity.HistoryAskingActivity;

class UserClickListener implements View.OnClickListener {

    final GroupUserAdapter owner;
    final int position;

    UserClickListener(GroupUserAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, HistoryAskingActivity.class);
        // Reads users at click time using the position captured when the row was bound.
        intent.putExtra("userId", owner.users.get(position).getUserId()  // 传递给患者信息显示的activity的判断依据--用户ID
        );
        owner.context.startActivity(intent);
    }
}

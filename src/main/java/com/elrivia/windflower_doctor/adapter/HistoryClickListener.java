/*
 * Opens HistoryAskingActivity when a patient's avatar is tapped, passing the adapter's userId in a
 * bundle under the key "userId".
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrivia.windflower_doctor.activity.HistoryAskingActivity;
import com.elrivia.windflower_doctor.entity.DialogueBeen;

class HistoryClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final DialogueBeen dialogue;

    HistoryClickListener(ChatAdapter adapter, DialogueBeen dialogue) {
        this.adapter = adapter;
        this.dialogue = dialogue;
    }

    public void onClick(View v) {
        // Doctor messages ignore the tap. The id comes from the adapter at click time, not from
        // the message, so every patient row opens the same history.
        if (!dialogue.isDoctor) {
            Intent intent = new Intent(adapter.context, HistoryAskingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", adapter.userId);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}

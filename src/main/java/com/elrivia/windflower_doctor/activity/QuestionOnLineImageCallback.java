/*
 * Turns an image path into a dialogue message. The path and the activity's questionId go into a
 * DialogueBeen, which is put in a Bundle under the key DialogueBeen. That Bundle is sent as a
 * local broadcast with the DialogueService action.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elrivia.windflower_doctor.activity.util.PhotoCallback;
import com.elrivia.windflower_doctor.entity.DialogueBeen;

class QuestionOnLineImageCallback implements PhotoCallback {
    final QuestionOnLineActivity activity;

    QuestionOnLineImageCallback(QuestionOnLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoReady(String img) {
        Intent intent = new Intent("com.elrivia.windflower_doctor.service.DialogueService");
        Bundle bundle = new Bundle();
        DialogueBeen dialogue = new DialogueBeen();
        dialogue.questionId = activity.questionId;
        dialogue.image = img;
        bundle.putSerializable("DialogueBeen", dialogue);
        intent.putExtras(bundle);
        activity.localBroadcastManager.sendBroadcast(intent);
    }
}

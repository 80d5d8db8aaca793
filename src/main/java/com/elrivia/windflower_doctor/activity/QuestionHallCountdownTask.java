/*
 * Background countdown for the question hall's time limit. It shares pageNum (seconds), totalPages
 * (minutes) and the isLoading flag with the activity, and posts each tick to the activity's
 * uiHandler.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Message;

class QuestionHallCountdownTask implements Runnable {
    final MyQuestionHallActivity activity;

    QuestionHallCountdownTask(MyQuestionHallActivity myQuestionHallActivity) {
        this.activity = myQuestionHallActivity;
    }

    // Counts down once per second and posts the remaining time to the UI handler
    @Override
    public void run() {
        try {
            while (this.activity.isLoading) {
                Thread.sleep(1000);
                // The thread sleeps before decrementing, so the first update arrives one second
                // after start.
                this.activity.pageNum--;
                // Seconds wrap from 0 to 59 while a minute is taken off; for example, 1 minute 0
                // seconds becomes 0 minutes 59 seconds.
                if (this.activity.pageNum == -1) {
                    this.activity.pageNum = 59;
                    this.activity.totalPages--;
                    if (this.activity.totalPages == -1) {
                        this.activity.totalPages = 0;
                    }
                }
                Message obtainMessage = this.activity.uiHandler.obtainMessage();
                obtainMessage.arg1 = this.activity.pageNum;
                obtainMessage.arg2 = this.activity.totalPages;
                this.activity.uiHandler.sendMessage(obtainMessage);
                // Clearing isLoading at 0:00 ends the loop and lets QuestionLoadCallback start a
                // new countdown later.
                if (this.activity.pageNum == 0 && this.activity.totalPages == 0) {
                    this.activity.isLoading = false;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

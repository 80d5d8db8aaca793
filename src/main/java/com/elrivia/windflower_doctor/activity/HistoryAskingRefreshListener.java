/*
 * Connects the history-asking screen's pull-to-refresh list to its question loader by setting the
 * activity's paging state before each request.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.ListView;

import com.elrivia.windflower_doctor.view.library.OnRefreshListener;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;

class HistoryAskingRefreshListener implements OnRefreshListener<ListView> {
    final HistoryAskingActivity activity;

    HistoryAskingRefreshListener(HistoryAskingActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.elrivia.windflower_doctor.view.library.OnRefreshListener
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down sets type 1 and clears lastQuestionId, so loading starts again from the first
        // page and the list callback replaces the old rows.
        this.activity.questionType = 1;
        this.activity.lastQuestionId = "";
        this.activity.requestUserQuestions();
    }

    @Override // com.elrivia.windflower_doctor.view.library.OnRefreshListener
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up keeps lastQuestionId, so the request continues after the last question already
        // loaded.
        this.activity.questionType = 0;
        this.activity.requestUserQuestions();
    }
}

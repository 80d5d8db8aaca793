/*
 * Starts a search for a tapped hot word: it records the keyword, hides the hot-word panel, shows
 * the result list and sends the request.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.entity.HotWordBeen;
import com.elrivia.windflower_doctor.view.OnTagClickListener;

class VideoSearchHotWordClickListener implements OnTagClickListener {
    final VideoSearchActivity activity;

    VideoSearchHotWordClickListener(VideoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(int position) {
        // pendingKeyword is the query that VideoSearchRefreshListener repeats on later pulls;
        // searchType and categoryId are left as they are.
        activity.pendingKeyword = activity.hotWords.get(position).keyword;
        activity.hotWordLayout.setVisibility(View.GONE);
        activity.resultListView.setVisibility(View.VISIBLE);
        activity.requestSearch(activity.pendingKeyword);
    }
}

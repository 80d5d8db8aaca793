/*
 * A RecommendFragment set up for one module. findViews sets moduleType to SPKT before the base
 * findViews runs, so the base setup sees that value.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;
import android.view.View;

import com.elrivia.windflower_doctor.util.Logger;

public class VideoClassFragment extends RecommendFragment {

    public static VideoClassFragment newInstance2(Bundle args) {
        // Unlike UserCenterFragment.newInstance, each call builds a fresh fragment that holds the
        // given arguments.
        VideoClassFragment fragment = new VideoClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void findViews(View parent) {
        Logger.log("===VideoClassFragment==findViews=");
        moduleType = "SPKT";
        super.findViews(parent);
    }
}

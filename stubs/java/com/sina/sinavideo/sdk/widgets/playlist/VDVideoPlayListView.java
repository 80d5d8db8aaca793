// Stand-in for the Sina video SDK's VDVideoPlayListView: a plain stand-in, not the real library.
package com.sina.sinavideo.sdk.widgets.playlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sina.sinavideo.sdk.data.VDVideoListInfo;

import java.util.ArrayList;
import java.util.List;

/** Lists the titles of a play list. */
public class VDVideoPlayListView extends ListView {

    public VDVideoPlayListView(Context context) {
        super(context);
    }

    public VDVideoPlayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onVideoList(VDVideoListInfo info) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < info.getVideoListSize(); i++) {
            titles.add(String.valueOf(info.getVideoInfo(i).mTitle));
        }
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, titles));
    }
}

// Stand-in for the Sina video SDK's VDVideoListInfo: a plain stand-in, not the real library.
package com.sina.sinavideo.sdk.data;

import java.util.ArrayList;
import java.util.List;

/** A play list. */
public class VDVideoListInfo {

    private final List<VDVideoInfo> videos = new ArrayList<VDVideoInfo>();

    public void addVideoInfo(VDVideoInfo info) {
        videos.add(info);
    }

    public VDVideoInfo getVideoInfo(int index) {
        return index >= 0 && index < videos.size() ? videos.get(index) : null;
    }

    public int getVideoListSize() {
        return videos.size();
    }
}

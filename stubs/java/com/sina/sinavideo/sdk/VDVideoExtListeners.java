// Stand-in for the Sina video SDK's VDVideoExtListeners: a plain stand-in, not the real library.
package com.sina.sinavideo.sdk;

import com.sina.sinavideo.sdk.data.VDVideoInfo;

public class VDVideoExtListeners {

    private VDVideoExtListeners() {
    }

    public interface OnVDVideoFrameADListener {
        void onFrameADPrepared(VDVideoInfo info);
    }

    public interface OnVDVideoInsertADListener {
        void onInsertADClick(VDVideoInfo info);

        void onInsertADStepOutClick(VDVideoInfo info);
    }

    public interface OnVDVideoPlaylistListener {
        void onPlaylistClick(VDVideoInfo info, int position);
    }
}

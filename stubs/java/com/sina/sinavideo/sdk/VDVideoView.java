// Stand-in for the Sina video SDK's VDVideoView: a plain stand-in (a renderer, no playback), not the real library.
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;

/**
 * Keeps the opened play list and the chosen video, and draws the video's title on black; it
 * decodes nothing and calls no listener.
 */
public class VDVideoView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewGroup container;
    private VDVideoExtListeners.OnVDVideoPlaylistListener playlistListener;
    private VDVideoListInfo listInfo;
    private int currentIndex = -1;
    private boolean playing;
    private boolean fullScreen;

    public VDVideoView(Context context) {
        this(context, null);
    }

    public VDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
    }

    public void setVDVideoViewContainer(ViewGroup container) {
        this.container = container;
    }

    public void setPlaylistListener(VDVideoExtListeners.OnVDVideoPlaylistListener listener) {
        this.playlistListener = listener;
    }

    public void open(Context context, VDVideoListInfo info) {
        this.listInfo = info;
        this.currentIndex = -1;
        this.playing = false;
        invalidate();
    }

    public void play(int index) {
        if (listInfo == null || listInfo.getVideoInfo(index) == null) {
            return;
        }
        currentIndex = index;
        playing = true;
        invalidate();
    }

    private VDVideoInfo getCurrentVideo() {
        return listInfo == null ? null : listInfo.getVideoInfo(currentIndex);
    }

    public void onResume() {
        if (currentIndex >= 0) {
            playing = true;
        }
    }

    public void onPause() {
        playing = false;
    }

    public void onStop() {
        playing = false;
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        requestLayout();
    }

    /** Back leaves full screen; other keys are not handled. */
    public boolean onVDKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && fullScreen) {
            setIsFullScreen(false);
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        VDVideoInfo info = getCurrentVideo();
        if (info != null && info.mTitle != null) {
            canvas.drawText(info.mTitle, getWidth() / 2f, getHeight() / 2f, textPaint);
        }
    }
}

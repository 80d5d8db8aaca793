/*
 * Lays out a zero-height header, the refreshable view filling the rest, and a zero-height footer.
 * Touch handling first decides whether a vertical move may start a pull, using the mode and the
 * subclass's isReadyForPullStart or isReadyForPullEnd. It then grows the header or footer at half
 * the finger's speed. A release past triggerDistance calls startRefreshing, which keeps the label
 * open and calls the listener. The owner must then call onRefreshComplete, since touches are
 * ignored while refreshing.
 */
package com.elrivia.windflower_doctor.view.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.view.LoadStatus;

/**
 * A vertical layout holding a header, the refreshable view and a footer. Pulling down at the
 * top (or up at the bottom) past the trigger distance starts a refresh and calls the listener;
 * onRefreshComplete() hides the header again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements LoadStatus {

    /** Refresh mode: the reply replaces the list. */
    public static final int PULL_DOWN = 1;
    /** Refresh mode: the reply is appended (load more). */
    public static final int PULL_UP = 2;

    /**
     * Which directions a pull may start from; DISABLED allows neither and BOTH allows both.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * The pulled distance is the finger movement divided by this, so the label grows at half the
     * finger's speed.
     */
    private static final float FRICTION = 2.0f;

    T refreshableView;
    protected TextView headerView;
    protected TextView footerView;
    Mode mode = Mode.BOTH;
    /**
     * Direction of the pull in progress or of the last refresh; it starts as PULL_FROM_START and
     * is set again when each drag begins.
     */
    Mode currentMode = Mode.PULL_FROM_START;
    /**
     * While true, both touch handlers return false at once, so no new pull can start until
     * onRefreshComplete.
     */
    boolean refreshing;
    boolean dragging;
    /**
     * Position of the last ACTION_DOWN; every move is measured from it.
     */
    float initialY;
    float initialX;
    int touchSlop;
    /**
     * Label height at which a release starts a refresh, and the height the label keeps while
     * refreshing: 60 dp, e.g. 120 px at density 2.
     */
    int triggerDistance;
    OnRefreshListener<T> onRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = createLabel(context);
        footerView = createLabel(context);
        // createRefreshableView runs inside this constructor, before any subclass field
        // initializers, and gets this layout's attributes.
        refreshableView = createRefreshableView(context, attrs);
        // The inner view may have read visibility from this view's XML; this layout alone hides.
        refreshableView.setVisibility(VISIBLE);
        // Header and footer start at height 0, so they are hidden. The refreshable view has weight
        // 1, so it takes all the height they leave.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        resetLabels();
    }

    private TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(14);
        return label;
    }

    /** Builds the view that scrolls inside this layout. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /** The direction of the current (or last) refresh. */
    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh and hides the header and footer. */
    public void onRefreshComplete() {
        // Both labels collapse and reset whichever direction refreshed, so this can be called
        // after either pull or with no refresh running.
        refreshing = false;
        dragging = false;
        setLabelHeight(headerView, 0);
        setLabelHeight(footerView, 0);
        resetLabels();
    }

    private void resetLabels() {
        headerView.setText("下拉刷新");
        footerView.setText("上拉加载更多");
    }

    /** Shows the header (or footer) and asks the listener for data. */
    protected void startRefreshing(Mode from) {
        // State is set before the listener is called, so a listener that finishes at once and
        // calls onRefreshComplete leaves the view collapsed.
        refreshing = true;
        dragging = false;
        currentMode = from;
        if (from == Mode.PULL_FROM_START) {
            headerView.setText("正在刷新...");
            setLabelHeight(headerView, triggerDistance);
        } else {
            footerView.setText("正在加载...");
            setLabelHeight(footerView, triggerDistance);
        }
        if (onRefreshListener != null) {
            if (from == Mode.PULL_FROM_START) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    boolean isPullEnabled() {
        return isEnabled() && mode != Mode.DISABLED;
    }

    private void setLabelHeight(TextView label, int height) {
        LayoutParams params = (LayoutParams) label.getLayoutParams();
        // Layout params are reassigned only when the height changes, because setLayoutParams
        // requests a new layout and move events often repeat the same height.
        if (params.height != height) {
            params.height = height;
            label.setLayoutParams(params);
        }
    }

    /** Starts a drag when the move goes the way the mode and the scroll position allow. */
    private boolean checkDragStart(MotionEvent event) {
        float dy = event.getY() - initialY;
        float dx = event.getX() - initialX;
        // A drag needs the vertical move to pass the touch slop and outweigh the horizontal one,
        // e.g. dy 20 and dx 5 with a slop of 16; horizontal swipes stay with the child. A downward
        // move needs start pulls allowed and the inner view at its top; an upward one needs end
        // pulls allowed and the bottom.
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && mode.canPullStart() && isReadyForPullStart()) {
                dragging = true;
                currentMode = Mode.PULL_FROM_START;
            } else if (dy < 0 && mode.canPullEnd() && isReadyForPullEnd()) {
                dragging = true;
                currentMode = Mode.PULL_FROM_END;
            }
        }
        // Returns the flag rather than a local result, so a drag that is already running also
        // reports true.
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, events go untouched to the child, so the list can still be scrolled.
        if (!isPullEnabled() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                initialX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once a drag starts this returns true: the layout takes the rest of the gesture from the
        // child, and the moves arrive at onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullEnabled() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                initialX = event.getX();
                dragging = false;
                // Taking ACTION_DOWN lets this layout receive the moves that follow when no child
                // took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !checkDragStart(event)) {
                    return true;
                }
                // E.g. a 240 px move down gives a distance of 120, which reaches a 120 px trigger.
                int distance = (int) ((event.getY() - initialY) / FRICTION);
                if (currentMode == Mode.PULL_FROM_START) {
                    // Clamped at 0, so moving back past the starting point collapses the label
                    // instead of giving a negative height. The end pull negates first because its
                    // finger moves up.
                    distance = Math.max(0, distance);
                    setLabelHeight(headerView, distance);
                    headerView.setText(distance >= triggerDistance ? "松开刷新" : "下拉刷新");
                } else {
                    distance = Math.max(0, -distance);
                    setLabelHeight(footerView, distance);
                    footerView.setText(distance >= triggerDistance ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The pull is measured again from the release point, so the label height shown
                    // at release decides the outcome.
                    int pulled = (int) ((currentMode == Mode.PULL_FROM_START
                            ? event.getY() - initialY : initialY - event.getY()) / FRICTION);
                    // Only a release past the trigger refreshes; ACTION_CANCEL or a short pull
                    // collapses the label through onRefreshComplete.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance) {
                        startRefreshing(currentMode);
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}

/*
 * Draws a rounded on/off switch and flips it on every click. The new state is stored and a redraw
 * is requested before the listener is told, so the listener and getSwitchState agree.
 * setSwitchState changes the state without notifying anyone.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关：点击切换开/关，切换后把新状态交给 BooleanListener。
 */
public class MySlipSwitch extends View implements View.OnClickListener {

    private boolean switchOn = false;
    private BooleanListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MySlipSwitch(Context context) {
        this(context, null);
    }

    public MySlipSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * Sets the state without telling the listener, e.g. to undo a cancelled change.
     */
    public void setSwitchState(boolean on) {
        // invalidate makes onDraw run again with the new colours and thumb position.
        switchOn = on;
        invalidate();
    }

    public boolean getSwitchState() {
        return switchOn;
    }

    public void setOnSwitchListener(BooleanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state changes first, so onResult and any getSwitchState call inside it both see the
        // new value.
        setSwitchState(!switchOn);
        if (listener != null) {
            listener.onResult(switchOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 52 by 30 dp, and resolveSize lets the parent's spec override it. At
        // density 2 that asks for 104 by 60 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height is both the corner radius, which gives fully round ends, and the thumb
        // centre's height.
        float r = h / 2;
        // Track: green when on, grey when off.
        paint.setColor(switchOn ? Color.rgb(76, 217, 100) : Color.rgb(204, 204, 204));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        // Thumb at the right end when on, at the left end when off.
        paint.setColor(Color.WHITE);
        // With w 104 and h 60, r is 30, so the thumb centre is at 74 when on and at 30 when off.
        // Its radius of r - 2 leaves a 2 px rim of track.
        float cx = switchOn ? w - r : r;
        canvas.drawCircle(cx, r, r - 2, paint);
    }
}

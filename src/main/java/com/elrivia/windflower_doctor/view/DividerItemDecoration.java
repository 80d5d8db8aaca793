/*
 * Draws a themed divider drawable between RecyclerView items. The constructor reads the theme's
 * list divider, and orientation picks the axis. getItemOffsets reserves the divider's intrinsic
 * size after each item, and onDraw then paints the drawable into that gap for every child
 * currently attached. Only the values 0 and 1 are accepted for orientation.
 */
package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.support.v7.widget.RecyclerView.State;
import android.view.View;

public class DividerItemDecoration extends ItemDecoration {

    /**
     * A single-attribute array, so obtainStyledAttributes returns the theme's listDivider at index
     * 0.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 0;
    private Drawable divider;
    private int orientation;
    private Context context;

    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The drawable is read before recycling, because a recycled TypedArray must not be used
        // again.
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Any other value throws, so onDraw and getItemOffsets only ever see 0 or 1.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, State state) {
        // VERTICAL draws the bars below the items with drawVertical, HORIZONTAL those to their
        // right with drawHorizontal, in the space that getItemOffsets reserves.
        if (orientation == VERTICAL) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent, state);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        // VERTICAL adds space only under each item and HORIZONTAL only to its right; a 2 px
        // divider, for example, pushes the next item 2 px down.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent, State state) {
        // The bar spans the parent's width inside its padding; with width 1080 and padding 16 on
        // each side, it runs from x 16 to 1064.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final LayoutParams params = (LayoutParams) child
                    .getLayoutParams();
            // The bar starts at the child's bottom edge and is as tall as the drawable, which
            // fills the offset reserved below that child.
            final int top = child.getBottom();
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent, State state) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final LayoutParams params = (LayoutParams) child
                    .getLayoutParams();
            // Here the child's right margin is added, so the bar begins just past the margin
            // rather than at the child's edge.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}

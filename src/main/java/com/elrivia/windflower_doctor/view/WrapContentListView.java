/*
 * A ListView whose height is measured against a very large AT_MOST limit, so it takes the height
 * of all its rows.
 */
package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class WrapContentListView extends ListView{
	public WrapContentListView(Context context) {
		super(context);
	}

	public WrapContentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public WrapContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Largest size a MeasureSpec can hold, so the list shows all of its rows
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		// The shift keeps the size within the 30 bits a MeasureSpec leaves after its two mode
		// bits; the width spec is passed on unchanged.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

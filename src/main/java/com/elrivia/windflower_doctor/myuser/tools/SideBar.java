/*
 * Draws 27 index labels in equal-height rows and maps the touch position to a row.
 * dispatchTouchEvent takes every touch event itself and stores the row under the finger in choose.
 * It tells the listener and the text dialog only when that row changes, and it resets on up or
 * cancel. Each change calls invalidate, so onDraw repaints with the chosen row highlighted.
 */
package com.elrivia.windflower_doctor.myuser.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index at the side of the city list. Touching a letter reports it to the listener and
 * shows it large in the given TextView.
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private OnTouchingLetterChangedListener listener;
	private TextView textDialog;
	/**
	 * Row of the highlighted letter, or -1 when none is touched.
	 */
	private int choose = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division: a height of 540 gives rows of 20 px, and any leftover pixels at the
		// bottom stay empty.
		int singleHeight = height / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			// The text is 70% of a row's height, with at least 1 px.
			paint.setTextSize(Math.max(singleHeight * 0.7f, 1f));
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
			float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			// The baseline sits at the bottom of row i.
			float y = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// With height 540 and y 100, 100/540*27 truncates to 5, which is "F". Indices outside
		// 0..26 from dragging past the ends are ignored below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
			// Returns true so that this view keeps receiving the whole gesture.
			return true;
		}
		setBackgroundColor(Color.parseColor("#22000000"));
		// Moves within the same row neither notify again nor redraw.
		if (index != choose && index >= 0 && index < LETTERS.length) {
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (textDialog != null) {
				textDialog.setText(LETTERS[index]);
				textDialog.setVisibility(View.VISIBLE);
			}
			choose = index;
			invalidate();
		}
		return true;
	}
}

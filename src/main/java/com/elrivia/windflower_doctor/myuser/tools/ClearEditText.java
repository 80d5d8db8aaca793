/*
 * Puts a clear icon in the right compound-drawable slot of an EditText and shows it only while
 * there is text. The view listens to its own text changes to show or hide the icon, and on a
 * touch-up inside the icon's area it empties the field.
 */
package com.elrivia.windflower_doctor.myuser.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An input with a clear icon at its right end; the icon shows while there is text, and a tap on
 * it empties the input.
 */
public class ClearEditText extends EditText implements TextWatcher {

	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// A right drawable set in the layout is used if there is one, else the platform close
		// icon. Bounds must be set here because setCompoundDrawables, unlike its
		// WithIntrinsicBounds variant, draws with the drawable's own bounds.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		// The listener is added after super has applied any text from the layout, so the icon
		// starts hidden even then, until the next edit.
		setClearIconVisible(false);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The icon sits between the total right padding (padding plus drawable and gap) and
			// the plain right padding. With width 300, total right padding 50 and right padding
			// 10, an x from 250 to 290 hits it.
			boolean onIcon = event.getX() > (getWidth() - getTotalPaddingRight())
					&& event.getX() < (getWidth() - getPaddingRight());
			if (onIcon) {
				setText("");
			}
		}
		// Runs for hits too, so normal cursor and focus handling still happens.
		return super.onTouchEvent(event);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// Swaps only the right slot and keeps the other three drawables.
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

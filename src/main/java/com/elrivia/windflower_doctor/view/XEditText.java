/*
 * Keeps a clear icon in the right compound drawable slot only while the field holds text, and
 * empties the field when a touch is released over that icon. A text watcher and the constructor
 * both call updateClearButton, so the icon matches the text from the start and after every edit.
 */
package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A text field with a clear button at its right end, shown while it holds text.
 */
public class XEditText extends EditText {

    private Drawable clearDrawable;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Slot 2 is the right drawable. An icon set there in XML is used as the clear icon;
        // otherwise a platform clear icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is sized to 1.2 times the text size, e.g. 40 px text gives a 48 px square. The
        // bounds are needed because setCompoundDrawables draws by bounds.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        updateClearButton();
    }

    void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept as they are; only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch counts only on release, only while the icon is shown, and only when x lies in
        // the icon-wide strip just left of the right padding. That event is consumed; other
        // touches go to normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}

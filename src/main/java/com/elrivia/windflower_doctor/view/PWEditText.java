/*
 * Password field with an eye icon in the right compound-drawable slot; tapping the icon switches
 * between masked and plain text. The icon is shown only while the field has focus and holds text,
 * and the view listens to its own focus and text changes to keep it that way. Touch handling swaps
 * the icon image and the transformation method together.
 */
package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.elrivia.windflower_doctor.R;

public class PWEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {
    /**
     * Current icon image; setClearIconVisible puts this object into the right slot or takes it
     * out.
     */
    private Drawable eyeIcon;
    private boolean hasFocus;
    /**
     * Whether the text is shown unmasked; it starts false and flips on each tap of the icon.
     */
    private boolean passwordVisible = false;

    public PWEditText(Context context) {
        this(context, null);
    }

    public PWEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PWEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEyeIcon();
    }

    private void initEyeIcon() {
        // A right drawable given by the layout is used if present, otherwise the hidden-state
        // image; bounds are set by hand because setCompoundDrawables uses each drawable's bounds
        // as given.
        eyeIcon = getCompoundDrawables()[2];
        if (eyeIcon == null) {
            eyeIcon = getResources().getDrawable(R.drawable.icon_login_yincang_normal);
        }
        eyeIcon.setBounds(0, 0, eyeIcon.getIntrinsicWidth(), eyeIcon.getIntrinsicHeight());

        setClearIconVisible(false);
        // The view registers itself as its focus listener, so another setOnFocusChangeListener
        // call would replace it and stop the focus-driven icon updates.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // With focus the icon appears only when there is text; losing focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Text changes while the field has no focus leave the icon as it is.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Taps count only while the icon is shown, and only when ACTION_UP lands between the
            // left edge of the right drawable and the right padding.
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Plain text goes back to the masked method and the hidden-state image; masked
                    // text switches to HideReturnsTransformationMethod, which shows the
                    // characters, and to the selected-state image.
                    if (passwordVisible) {
                        eyeIcon = getResources().getDrawable(R.drawable.icon_login_yincang_normal);
                        setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        eyeIcon = getResources().getDrawable(R.drawable.icon_login_yincang_seletced);
                        setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    eyeIcon.setBounds(0, 0, eyeIcon.getIntrinsicWidth(), eyeIcon.getIntrinsicHeight());
                    passwordVisible = !passwordVisible;
                    // Installs the new image at once and puts the cursor back at the end of the
                    // text.
                    setClearIconVisible(true);
                    setSelection(length());
                }
            }
        }
        // The event still goes on to EditText, so normal focus and cursor handling apply.
        return super.onTouchEvent(event);
    }

    /**
     * Replaces only the right slot and keeps the left, top and bottom drawables.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? eyeIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

}

/*
 * Holds a popup's window settings: size, animation style and an optional anchor view. The
 * constructors chain into one another, so any value a constructor does not take keeps its default
 * of animStyle 0 or a null anchor.
 */
package com.elrivia.windflower_doctor.duedate;

import android.view.View;

public class PopupConfig {
    final BasePopup popup;
    public View anchorView;
    public int animStyle;
    public int width;
    public int height;

    public PopupConfig(BasePopup popup, int width, int height) {
        this.popup = popup;
        this.animStyle = 0;
        this.width = width;
        this.height = height;
    }

    public PopupConfig(BasePopup popup, int animStyle, int width, int height) {
        this(popup, width, height);
        this.animStyle = animStyle;
    }

    public PopupConfig(BasePopup popup, View anchorView, int animStyle, int width, int height) {
        this(popup, animStyle, width, height);
        this.anchorView = anchorView;
    }
}

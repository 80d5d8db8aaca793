/*
 * Runnable that dismisses the popup window first if the popup is focusable, then hands the anchor
 * view and window to the popup's onViewCreated.
 */
package com.elrivia.windflower_doctor.duedate;

import android.view.View;

class DelayedShowRunnable implements Runnable {
    final BasePopup popup;
    final View anchor;

    DelayedShowRunnable(BasePopup popup, View anchor) {
        this.popup = popup;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        if (popup.focusable) {
            popup.popupWindow.dismiss();
        }
        popup.onViewCreated(anchor, popup.popupWindow);
    }
}

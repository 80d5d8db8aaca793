/*
 * Dismiss handler for a BasePopup: when the window closes, it calls close() on the popup's
 * activity if that activity implements DatabaseLifecycle, and does nothing otherwise.
 */
package com.elrivia.windflower_doctor.duedate;

import android.widget.PopupWindow;

import com.elrivia.windflower_doctor.myuser.tools.DatabaseLifecycle;

class DismissListener implements PopupWindow.OnDismissListener {
    final BasePopup popup;

    DismissListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup.activity instanceof DatabaseLifecycle) {
            ((DatabaseLifecycle) popup.activity).close();
        }
    }
}

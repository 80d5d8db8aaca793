/*
 * Runnable that tells its popup it has been shown by calling notifyShown.
 */
package com.elrivia.windflower_doctor.duedate;

class ShowRunnable implements Runnable {
    final BasePopup popup;

    ShowRunnable(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.notifyShown();
    }
}

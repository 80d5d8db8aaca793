/*
 * Closes the group adapter's shared dialog when the delete confirmation is cancelled, and leaves
 * the group list untouched.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
    final DeleteClickListener parent;

    DeleteCancelListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        parent.adapter.dialog.cancel();
    }
}

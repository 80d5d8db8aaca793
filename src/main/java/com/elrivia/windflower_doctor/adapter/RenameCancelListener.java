/*
 * Closes the shared group dialog when renaming is cancelled, so no rename request is sent and the
 * group keeps its name.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;

class RenameCancelListener implements View.OnClickListener {
    final RenameClickListener parent;

    RenameCancelListener(RenameClickListener parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        parent.adapter.dialog.dismiss();
    }
}

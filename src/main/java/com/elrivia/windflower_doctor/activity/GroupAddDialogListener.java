/*
 * Opens the add-group dialog. It inflates dialog_box_view, wires the cancel button to
 * CancelDialogListener and the confirm button to GroupNameConfirmListener with the name field,
 * then puts the view into the activity's loadingDialog25 and shows it. Each click builds a fresh
 * view and fresh listeners, so the name field starts empty every time.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elrivia.windflower_doctor.R;

class GroupAddDialogListener implements View.OnClickListener {
    final UserControlGroupsActivity activity;

    GroupAddDialogListener(UserControlGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 找到dialogbox的view
        View newview = LayoutInflater.from(this.activity).inflate(R.layout.dialog_box_view, null);
        final EditText editText = ((EditText) newview.findViewById(R.id.new_editText));
        Button username = ((Button) newview.findViewById(R.id.makesure_button));
        ((Button) newview.findViewById(R.id.cancel_button)).setOnClickListener(new CancelDialogListener(this));
        username.setOnClickListener(new GroupNameConfirmListener(this, editText));
        // The new content view replaces whatever the shared dialog showed before.
        this.activity.loadingDialog25.setContentView(newview);
        this.activity.loadingDialog25.show();
    }
}

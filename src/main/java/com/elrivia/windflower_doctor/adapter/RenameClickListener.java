/*
 * Opens the rename dialog for one group row. It inflates the rename layout, hands its text field
 * to the confirm listener, wires the cancel button, and shows the adapter's shared dialog.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elrivia.windflower_doctor.R;

class RenameClickListener implements View.OnClickListener {
    final UserGroupAdapter adapter;
    final int position;

    RenameClickListener(UserGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View arg0) {
        View view1 = LayoutInflater.from(adapter.context).inflate(R.layout.replace_dialogue,
                null);
        Button ensureButton = (Button) view1.findViewById(R.id.replace_sure_button);
        Button cancelButton = (Button) view1.findViewById(R.id.replace_cancel_button);
        // The confirm listener reads this field only when tapped, so it sees whatever the user has
        // typed by then.
        EditText editText = (EditText) view1.findViewById(R.id.replace_editText);
        ensureButton.setOnClickListener(new RenameConfirmListener(this, editText));
        cancelButton.setOnClickListener(new RenameCancelListener(this));
        adapter.dialog.setContentView(view1);
        adapter.dialog.show();
    }
}

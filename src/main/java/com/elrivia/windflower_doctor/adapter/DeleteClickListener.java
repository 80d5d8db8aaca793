/*
 * Opens a delete confirmation for one group row. It puts the group name into an inflated layout,
 * wires the confirm and cancel buttons, and then shows the adapter's shared dialog.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;

class DeleteClickListener implements View.OnClickListener {
    final UserGroupAdapter adapter;
    /**
     * The row index is captured when the row was bound; it picks both the name shown and the group
     * that gets deleted.
     */
    final int position;

    DeleteClickListener(UserGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        View view = LayoutInflater.from(adapter.context).inflate(R.layout.delete_ok,
                null);
        ((TextView) view.findViewById(R.id.groupname_textView)).setText(adapter.groups.get(position).getGroupName() + " ?");
        Button ensureButton = (Button) view.findViewById(R.id.make_sure_button);
        Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
        ensureButton.setOnClickListener(new DeleteConfirmListener(this));
        cancelButton.setOnClickListener(new DeleteCancelListener(this));
        adapter.dialog.setContentView(view);
        adapter.dialog.show();
    }
}

/*
 * Handles a tap on the move button. When the adapter's groups list is empty, it only shows a
 * toast. Otherwise it builds a new untitled dialog with a transparent background. The dialog lists
 * groupAdapter and uses MoveItemClickListener. owner.owner is the GroupUserAdapter, reached
 * through the UserCheckListener.
 */
package com.elrivia.windflower_doctor.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;

class MoveClickListener implements View.OnClickListener {

    final UserCheckListener owner;

    MoveClickListener(UserCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        if (owner.owner.groups.size() == 0) {
            Toast.makeText(owner.owner.context, "您没有其他分组", Toast.LENGTH_SHORT).show();
        } else {
            // Each tap creates a new dialog and overwrites the adapter's dialog field, which
            // MoveItemClickListener later dismisses.
            owner.owner.dialog = new Dialog(owner.owner.context);
            owner.owner.dialog.getWindow()
                    .setBackgroundDrawableResource(R.color.transparent);
            // Android requires window features to be requested before setContentView, otherwise it
            // throws.
            owner.owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除dialog标题部分
            View view1 = LayoutInflater.from(owner.owner.context).inflate(
                    R.layout.move_dialogue, null);
            owner.owner.dialog.setContentView(view1);
            ListView listView = (ListView) view1
                    .findViewById(R.id.dialogue_listView);
            listView.setAdapter(owner.owner.groupAdapter);
            listView.setOnItemClickListener(new MoveItemClickListener(this));
            owner.owner.dialog.show();
        }
    }
}

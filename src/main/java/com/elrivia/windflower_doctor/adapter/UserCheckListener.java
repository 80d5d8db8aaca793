/*
 * Toggles a user's selection in edit mode, and the checkbox's current state decides the direction.
 * A checked row loses its id from selectedIds, its flag and one from the count. An unchecked row
 * gains them. The move button label shows the count, and each click rebinds the button to a new
 * MoveClickListener.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;
import android.widget.CheckBox;

class UserCheckListener implements View.OnClickListener {

    final GroupUserAdapter owner;
    CheckBox checkBox;
    int position;

    UserCheckListener(GroupUserAdapter owner, CheckBox checkBox, int position) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // Example: with a count of 2, tapping an unchecked row makes it 3 and the label "移动(3)".
        if (checkBox.isChecked()) { // 获取多选框选中状态
            // remove(Object) drops only the first equal id.
            owner.selectedIds.remove(owner.users.get(position).getUserId()); // 将取消选择的用户的ID去除
            checkBox.setChecked(false);
            owner.users.get(position).setFlag(false);
            owner.selectedCount--;
            owner.moveButton.setText("移动" + "" + "(" + owner.selectedCount + ")");
        } else {
            checkBox.setChecked(true);
            owner.selectedIds.add(owner.users.get(position).getUserId()); // 将需要移动的ID存放
            owner.selectedCount++;
            owner.moveButton.setText("移动" + "" + "(" + owner.selectedCount + ")");
            owner.users.get(position).setFlag(true);
        }
        // 设置移动按钮的响应事件，弹出对话框
        owner.moveButton.setOnClickListener(new MoveClickListener(this));
    }
}

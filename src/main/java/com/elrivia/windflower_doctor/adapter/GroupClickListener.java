/*
 * Opens the group screen for the tapped row. It sends the whole group list, plus the chosen
 * group's id and name, in a bundle.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrivia.windflower_doctor.activity.TenantService;

import java.io.Serializable;

class GroupClickListener implements View.OnClickListener {
    final UserGroupAdapter adapter;
    final int position;

    GroupClickListener(UserGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View arg0) {
        Intent intent = new Intent(adapter.context, TenantService.class);
        Bundle bundle = new Bundle();
        // The cast holds for the ArrayList that the adapter creates and keeps its groups in.
        bundle.putSerializable("arr", (Serializable) adapter.groups);
        bundle.putString("id", adapter.groups.get(position)._id);
        bundle.putString("name", adapter.groups.get(position).groupName);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}

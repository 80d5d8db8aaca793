/*
 * Opens the history screen for one patient row. On click it reads the userId of the entry at the
 * stored position from the host adapter's list as it is at that moment, puts it in a Bundle under
 * "userId" and starts HistoryAskingActivity from the host's context.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrivia.windflower_doctor.actionBeen.SickerBean;
import com.elrivia.windflower_doctor.activity.HistoryAskingActivity;

class HistoryClickListener2 implements View.OnClickListener {
	final PatientAdapter host;
	final int position;

	HistoryClickListener2(PatientAdapter host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Bundle data = new Bundle();
		data.putString("userId", host.sickers.get(position).userId);
		host.context.startActivity(new Intent(host.context,
				HistoryAskingActivity.class).putExtras(data));
	}
}

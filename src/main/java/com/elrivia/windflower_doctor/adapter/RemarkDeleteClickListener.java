/*
 * When the clicked view has a tag, shows a short toast naming that tag and passes the adapter's
 * current action and open slide row to handleSlideAction. Views without a tag are ignored.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;
import android.widget.Toast;

class RemarkDeleteClickListener implements View.OnClickListener {
	final SickRemarkAdapter adapter;

	RemarkDeleteClickListener(SickRemarkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {

		if (view.getTag() != null) {

			Toast.makeText(adapter.context,
					"delete item " + view.getTag().toString(),
					Toast.LENGTH_SHORT).show();
			adapter.handleSlideAction(adapter.action,
					adapter.openedSlideView);
		}
	}
}

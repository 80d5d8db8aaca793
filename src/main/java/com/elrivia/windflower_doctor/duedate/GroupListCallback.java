/*
 * Handles the group-list GET: it shows the loading dialog, and on success fills the adapter and
 * caches the groups app-wide so later popups skip the request.
 */
package com.elrivia.windflower_doctor.duedate;

import com.elrivia.windflower_doctor.actionBeen.DoctorGroupAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.SystemApplication;
import com.lidroid.xutils.exception.HttpException;

class GroupListCallback extends ParsedResponseCallback<DoctorGroupAction> {
	final GroupTypePopup popup;

	GroupListCallback(GroupTypePopup grouptypepopup,
			JsonParser jsonparser, Class class1) {
		super(jsonparser, class1);
		popup = grouptypepopup;
	}

	@Override
	protected void handleResult(
			ResponseWrapper<DoctorGroupAction> responsewrapper) {
		popup.loadingDialog.dismiss();
		if (responsewrapper.data.success) {
			if (responsewrapper.data.data != null
					&& responsewrapper.data.data.groups != null) {
				// If the response has no groups, popup.groups keeps its previous value, which must
				// be non-null for the size check; beforeShow sets it to an empty list.
				popup.groups = responsewrapper.data.data.groups;
			}
			if (popup.groups.size() > 0) {
				SystemApplication.getInstance().doctorGroups = popup.groups;
				// GroupTypePopup.findViews reuses this cache when isEnabled is false and
				// doctorGroups is non-null.
				SystemApplication.getInstance().isEnabled = false;
				popup.adapter.addGroups(popup.groups);
			}
		}
	}

	@Override
	protected void handleFailure(HttpException httpexception, String s) {
		popup.loadingDialog.dismiss();
	}

	@Override
	public void onStart() {
		popup.loadingDialog.show();
		super.onStart();
	}
}

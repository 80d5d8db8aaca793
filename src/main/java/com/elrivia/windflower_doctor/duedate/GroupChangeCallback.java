/*
 * Handles the group-change POST started by GroupTypePopup.changeGroup, showing the popup's loading
 * dialog while the request runs and closing it on any outcome.
 */
package com.elrivia.windflower_doctor.duedate;

import com.elrivia.windflower_doctor.actionBeen.DoctorGroupAction;
import com.elrivia.windflower_doctor.entity.DoctorGroupBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class GroupChangeCallback extends ParsedResponseCallback<DoctorGroupAction> {
	final GroupTypePopup popup;
	final DoctorGroupBeen group;
	final int position;

	GroupChangeCallback(GroupTypePopup grouptypepopup,
			JsonParser jsonparser, Class class1,
			DoctorGroupBeen doctorgroupbeen, int i) {
		super(jsonparser, class1);
		popup = grouptypepopup;
		group = doctorgroupbeen;
		position = i;
	}

	@Override
	protected void handleResult(
			ResponseWrapper<DoctorGroupAction> responsewrapper) {
		popup.loadingDialog.dismiss();
		// Only on success does this pass the group id to onError and its name to onText, mark the
		// clicked row selected and dismiss the popup; otherwise the selection flags cleared by the
		// click listener stay cleared.
		if (responsewrapper.data.success) {
			LogUtils.e(">>>>>>>>>upDateGroup>>>>>>1>>>");
			popup.callback.onError(group._id);
			popup.adapter.getGroup(position).isSelected = true;
			popup.adapter.notifyDataSetChanged();
			popup.callback.onText(group.groupName);
			popup.popupWindow.dismiss();
		}
	}

	@Override
	protected void handleFailure(HttpException httpexception, String s) {
		LogUtils.e((new StringBuilder()).append(">>>>>>>>>upDateGroup>>>>>>>>>").append(s).toString());
		popup.loadingDialog.dismiss();
	}

	@Override
	public void onStart() {
		popup.loadingDialog.show();
		super.onStart();
	}
}

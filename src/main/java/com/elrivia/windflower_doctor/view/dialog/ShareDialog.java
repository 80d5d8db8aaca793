/*
 * A dialog pinned to the bottom of the screen at full display width that offers two share targets.
 * Both targets get the same click listener, so the caller tells them apart by view id. initViews
 * reads the listener once, in onCreate, so setShareClickListener must be called before the dialog
 * is first shown.
 */
package com.elrivia.windflower_doctor.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.MetricsUtils;

public class ShareDialog extends Dialog{

	private TextView wechatView;
	private TextView wechatCircleView;
	private View.OnClickListener clickListener;

	public ShareDialog(Context context) {
		super(context,R.style.ShareDialogStyle);
	}

	public ShareDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	protected ShareDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	private void initViews() {
		wechatView =  (TextView) findViewById(R.id.weichat);
		wechatCircleView = (TextView) findViewById(R.id.wechat_circle);

		// A null listener leaves both targets without click handling.
		wechatView.setOnClickListener(clickListener);
		wechatCircleView.setOnClickListener(clickListener);
	}

	public void setShareClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_layout);
		initViews();

		DisplayMetrics dm = MetricsUtils.getDisplayMetrics(getContext());
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// The width is the display width in pixels from MetricsUtils, with the window at the
		// bottom; a tap outside cancels the dialog.
		dialogWindow.getAttributes().width = dm.widthPixels;

		setCanceledOnTouchOutside(true);
		dialogWindow.setWindowAnimations(R.style.dialogStyle); //设置窗口弹出动画
	}

}

/*
 * A dialog that shows a verification image, a code input and cancel and commit buttons. Setters
 * store the bitmap, the image click listener and the callback, and onCreate applies them while
 * sizing the content to 80% of screen width and 40% of screen height. Cancel dismisses the dialog,
 * and commit hands the input to VerifyCommitListener.
 */
package com.elrivia.windflower_doctor.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.ScreenUtils;

public class PicVerifyDialog extends Dialog {

	Context context;
	private TextView cancelView;
	private TextView commitView;
	private ImageView picImage;
	EditText codeEdit;
	private Bitmap bitmap;
	private View.OnClickListener imageClickListener;
	CodeSubmitCallback callback;
	public PicVerifyDialog(Context context) {
		super(context, R.style.Dialog_pic);
		this.context = context;
	}

	public PicVerifyDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	public void reset(){
		
	}

	public void setBitmap(Bitmap bitmap){
		this.bitmap  = bitmap;
		// Before onCreate the image view does not exist, so the bitmap is kept and applied there.
		if(picImage!=null){
			picImage.setImageBitmap(bitmap);
		}
	}

	/**
	 * Read only in onCreate, so it must be set before the dialog is first shown.
	 */
	public void setImageClickListener(View.OnClickListener listener){
		this.imageClickListener = listener;
	}
	
	public void setCallback(CodeSubmitCallback callback) {
		this.callback = callback;
	}
	
	public CodeSubmitCallback getCallback() {
		return callback;
	}
	
	public View.OnClickListener getImageClickListener() {
		return imageClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(getContext(), R.layout.dialog_pic_verify, null);
		// The context must be an Activity, because it is cast here to get the screen size.
		setContentView(contentView, new ViewGroup.LayoutParams((int)(0.8*ScreenUtils.getScreenWidth((Activity)context)),(int)(0.4*ScreenUtils.getScreenHeight((Activity)context))));

		codeEdit = (EditText) contentView.findViewById(R.id.edit);
		cancelView = (TextView) contentView.findViewById(R.id.cancle);
		commitView  = (TextView) contentView.findViewById(R.id.commit);
		picImage = (ImageView) contentView.findViewById(R.id.image);
		if(bitmap!=null){
			picImage.setImageBitmap(bitmap);
		}
		// Commit gets a listener only if the callback was set before creation.
		if(callback!=null){
			commitView.setOnClickListener(new VerifyCommitListener(this));
		}
		cancelView.setOnClickListener(new VerifyCancelListener(this));
		picImage.setOnClickListener(imageClickListener);
	}

}

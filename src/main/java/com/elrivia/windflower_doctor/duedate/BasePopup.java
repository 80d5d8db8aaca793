/*
 * Base for popup windows tied to a FragmentActivity. Every constructor ends in init, which builds
 * the PopupWindow around a supplied or inflated content view and then runs the subclass hooks
 * findViews, bindListeners, initData and onInit. show calls beforeShow, takes placement from
 * getLocation, shows the window and posts a ShowRunnable to the anchor. onClick changes the
 * clicked view's background and schedules a DelayedShowRunnable 100 ms later.
 */
package com.elrivia.windflower_doctor.duedate;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.myuser.tools.DatabaseLifecycle;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public abstract class BasePopup implements View.OnClickListener {
	protected FragmentActivity activity;
	protected View contentView;
	/**
	 * Subclasses that pass -1 get MATCH_PARENT, since that is the constant's value.
	 */
	protected int width = ViewGroup.LayoutParams.WRAP_CONTENT;
	protected int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	protected boolean focusable = true;
	private String className;
	protected String extraText;

	private void resetBackgroundDelayed(View view) {
		view.postDelayed(new DelayedShowRunnable(this, view), 100);
	}

	protected BasePopup(FragmentActivity activity) {
		this.activity = activity;
		// Because init runs inside super(...), subclass fields assigned in their constructor
		// bodies or field initializers are still unset while the hooks run.
		init();
	}

	public BasePopup(FragmentActivity activity, int width, int height) {
		this.activity = activity;
		this.width = width;
		this.height = height;
		init();
	}

	public BasePopup(FragmentActivity activity, int width, int height, String extraText) {
		this.activity = activity;
		this.width = width;
		this.height = height;
		this.extraText = extraText;
		init();
	}

	protected BasePopup(FragmentActivity activity, View anchorView) {
		this.activity = activity;
		this.contentView = anchorView;
		this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		init();
	}

	private void init() {
		// Order matters: findViews needs the inflated content view, bindListeners needs the found
		// views, and onInit may set animEnabled just before applyAnimationStyle reads it.
		initWindow();
		findViews();
		setupListeners();
		initData();
		onInit();
		applyAnimationStyle();
	}

	private void setupListeners() {
		popupWindow.setOnDismissListener(new DismissListener(this));
		bindListeners();
	}

	private String getClassName() {
		if (TextUtils.isEmpty(className)) {
			className = getClass().getCanonicalName();
		}
		return className;
	}

	protected ViewGroup inflateLayout(int resourceId, ViewGroup root,
			boolean attachToRoot) {
		ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(
				resourceId, root, attachToRoot);
		return view;
	}

	protected <T> T findViewById(int resId) {
		return (T) contentView.findViewById(resId);
	}

	protected void applyAnimationStyle() {
		if (animEnabled) {
			popupWindow.setAnimationStyle(R.style.listPopAnimation);
		}
	}

	protected PopupWindow popupWindow;
	protected boolean animEnabled;
	protected Map<Integer, Integer> viewBackgroundMap;

	protected abstract void onViewCreated(View view, PopupWindow popupWindow2);

	protected void onInit() {
	}

	protected abstract void bindListeners();

	protected abstract void findViews();

	protected void initWindow() {
		viewBackgroundMap = new HashMap<Integer, Integer>();
		PopupWindow popupWindow = createPopupWindow();
		this.popupWindow = popupWindow;
		this.popupWindow.setAnimationStyle(R.style.umeng_socialize_dialog_anim_fade);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
	}

	protected PopupWindow createPopupWindow() {
		// Inflated only when no view was passed to the constructor.
		if (contentView == null) {
			contentView = inflateLayout(getLayoutId(), null, true);
		}
		return new PopupWindow(contentView, width, height);
	}

	protected abstract int getLayoutId();

	public View getContentView() {
		return contentView;
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	protected abstract void initData();

	protected int getBackgroundColor() {
		// -1 means no color; since -1 is opaque white as an ARGB int, white cannot be returned as
		// a highlight.
		return -1;
	}

	public void show() {
		beforeShow();

		PopupConfig config = getLocation();

		if (activity instanceof DatabaseLifecycle) {
			((DatabaseLifecycle) activity).open();
		}

		// Falls back to the decor view when getLocation gives no anchor.
		View anchorView = config.anchorView == null ? activity.getWindow()
				.getDecorView() : config.anchorView;
		config.anchorView = anchorView;
		// showAtLocation takes gravity, x and y, so config.animStyle serves as the gravity and
		// config.width and config.height as offsets.
		popupWindow.showAtLocation(anchorView, config.animStyle, config.width,
				config.height);
		popupWindow.update();
		anchorView.post(new ShowRunnable(this));
	}

	protected void onShow() {
	}

	public void dismiss() {
		doDismiss();
	}

	protected void doDismiss() {
		this.popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// A resource mapped to the view's id wins; otherwise the shared color applies unless it is
		// -1.
		Integer bg = viewBackgroundMap.get(v.getId());
		if (bg != null) {
			v.setBackgroundResource(bg);
		} else {
			int color = getBackgroundColor();
			if (color != -1) {
				v.setBackgroundColor(color);
			}
		}
		resetBackgroundDelayed(v);
	}

	protected void beforeShow() {

	}

	protected void notifyShown() {
		onShow();
	}

	protected PopupConfig getLocation() {
		return new PopupConfig(this, this.activity.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}
}

/*
 * Shows one image full-screen in a popup, loading it from a URL through the application's shared
 * image loader into a zoomable PhotoView. BasePopup drives the steps: it takes the layout from
 * getLayoutId, then findViews and bindListeners wire the views, and beforeShow resets the image,
 * starts the load and pads the top by the status bar height. Tapping the background or the back
 * button closes the popup. The right button first reports true to the StringCallback, so
 * setListener is needed before that button is used.
 */
package com.elrivia.windflower_doctor.duedate;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.photoview.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 显示大图.
 */
public class BigImagePopup extends BasePopup implements View.OnClickListener {

    /**
     * The image view.
     */
    private PhotoView imageView;

    /**
     * The listener.
     */
    private StringCallback listener;

    /**
     * The image url.
     */
    private String imageUrl;

    /**
     * The root layout.
     */
    private RelativeLayout rootLayout;

    /**
     * Only its sign matters: any value above zero hides the right button in beforeShow, while the
     * default 0 keeps it visible.
     */
    private int position;
    private ImageButton backButton;
    private TextView rightButton;
    /**
     * Imageloader 对应图片配置
     */
    private DisplayImageOptions displayOptions;

    /**
     * Leaves position at 0, so the right button stays visible.
     */
    public BigImagePopup(BaseActivity activity, String url) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.imageUrl = url;
    }

    public BigImagePopup(BaseActivity activity, String url, int position) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.position = position;
        this.imageUrl = url;
    }

    @Override
    protected int getLayoutId() {
        return com.elrivia.windflower_doctor.R.layout.pop_view_big_img;
    }

    @Override
    protected void findViews() {
        imageView = (PhotoView) findViewById(R.id.big_imageview);
        rootLayout = (RelativeLayout) findViewById(R.id.big_img_pop);
        backButton = (ImageButton) findViewById(R.id.back_btn);
        rightButton = (TextView) findViewById(R.id.right_btn);
    }

    @Override
    protected void bindListeners() {
        rootLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Acts on the id of the view it is given (DelayedShowRunnable passes its anchor here); ids
     * other than the three handled do nothing.
     */
    @Override
    protected void onViewCreated(View rootView, PopupWindow popupWindow) {
        /**
         * 点击图片任意位置退出图片浏览.
         */
        switch (rootView.getId()) {
            case R.id.right_btn:
                // The listener is called directly here, so it must have been set through
                // setListener.
                listener.onFlag(true);
                popupWindow.dismiss();
                break;
            case R.id.back_btn:
            case R.id.big_img_pop:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * The API level matches setPaddingRelative, which needs level 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void beforeShow() {
        // Options are rebuilt on every show: a loading placeholder, a default icon for failed
        // loads and empty URIs, memory and disk caching, and ARGB_8888 decoding at 4 bytes per
        // pixel.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_img) // 加载图片时的图片.
                .showImageOnFail(R.drawable.list_default_icon).showImageForEmptyUri(R.drawable.list_default_icon).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        // Clears the previous picture so a reused popup shows the loading state rather than the
        // old image.
        imageView.setImageBitmap(null);
        Logger.debug("==onShowPre===url=====" + imageUrl);
        if (position > 0) {
            rightButton.setVisibility(View.GONE);
        }
        // A blank URL skips the load and leaves the view empty after the reset above.
        if (!StringUtils.isBlank(imageUrl)) {
            SystemApplication.getInstance().imageLoader.displayImage(imageUrl, imageView, displayOptions);
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame starts below the status bar, so if its top is 72 px, the content is
        // padded down by 72 px.
        int statusBarHeight = frame.top;
        rootLayout.setPaddingRelative(0, statusBarHeight, 0, 0);
        super.beforeShow();
    }

    public void setListener(StringCallback listener) {
        this.listener = listener;
    }
}

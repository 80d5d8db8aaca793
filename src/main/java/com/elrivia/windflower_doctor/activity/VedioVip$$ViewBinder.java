/*
 * Binds three views of a VedioVip target by resource id when bind is called and clears the same
 * three fields when unbind is called. findRequiredView reports the quoted field description when
 * the id cannot be found, and castView converts each found view to the field's widget type.
 */
package com.elrivia.windflower_doctor.activity;

import butterknife.ButterKnife;

import com.elrivia.windflower_doctor.R;

public class VedioVip$$ViewBinder<T extends com.elrivia.windflower_doctor.activity.VedioVip> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.textView = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
        target.backBtn = (android.widget.ImageButton) finder.castView((android.view.View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
        target.wvWetherevip = (android.webkit.WebView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.wv_wetherevip, "field 'wvWetherevip'"), R.id.wv_wetherevip, "field 'wvWetherevip'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views, so after this they must
        // not be used until bind runs again.
        target.textView = null;
        target.backBtn = null;
        target.wvWetherevip = null;
    }
}

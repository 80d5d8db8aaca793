/*
 * Butter Knife binder for the first-question web page screen. It finds the title, back button and
 * web view by id in `source`, then casts and assigns each to the target's field. `unbind` sets the
 * same three fields back to null.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.elrivia.windflower_doctor.R;

public class OnceAskActivity$$ViewBinder<T extends com.elrivia.windflower_doctor.activity.OnceAskActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the required lookup fail here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.wv_onceAsk, "field 'wvOnceAsk'");
    target.wvOnceAsk = finder.castView(view, R.id.wv_onceAsk, "field 'wvOnceAsk'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.backBtn = null;
    target.wvOnceAsk = null;
  }
}

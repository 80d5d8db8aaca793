/*
 * Butter Knife binder for the in-transit amount screen. `bind` looks up each view by its resource
 * id within `source`, casts it to the field's type and assigns it to the target's package-private
 * field. `unbind` clears the same six fields so the views can be released.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.elrivia.windflower_doctor.R;

public class OnWayServer$$ViewBinder<T extends com.elrivia.windflower_doctor.activity.OnWayServer> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at bind time if the layout lacks this id, rather than leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.tv_onceMoney, "field 'tvOnceMoney'");
    target.tvOnceMoney = finder.castView(view, R.id.tv_onceMoney, "field 'tvOnceMoney'");
    view = finder.findRequiredView(source, R.id.tv_baouyueMoney, "field 'tvBaouyueMoney'");
    target.tvBaouyueMoney = finder.castView(view, R.id.tv_baouyueMoney, "field 'tvBaouyueMoney'");
    view = finder.findRequiredView(source, R.id.tv_once, "field 'tvOnce'");
    target.tvOnce = finder.castView(view, R.id.tv_once, "field 'tvOnce'");
    view = finder.findRequiredView(source, R.id.tv_by, "field 'tvBy'");
    target.tvBy = finder.castView(view, R.id.tv_by, "field 'tvBy'");
  }

  @Override public void unbind(T target) {
    // Nulling mirrors `bind` field for field, so fields added there must also be cleared here.
    target.textView = null;
    target.backBtn = null;
    target.tvOnceMoney = null;
    target.tvBaouyueMoney = null;
    target.tvOnce = null;
    target.tvBy = null;
  }
}

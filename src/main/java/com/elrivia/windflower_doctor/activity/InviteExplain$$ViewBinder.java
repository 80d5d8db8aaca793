/*
 * Binds InviteExplain's title TextView, back button and WebView fields by id through ButterKnife's
 * Finder, and clears all three again on unbind.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elrivia.windflower_doctor.R;

public class InviteExplain$$ViewBinder<T extends InviteExplain> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is used in that
    // failure message; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.wv_explain, "field 'wvExplain'");
    target.wvExplain = finder.castView(view, R.id.wv_explain, "field 'wvExplain'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.backBtn = null;
    target.wvExplain = null;
  }
}

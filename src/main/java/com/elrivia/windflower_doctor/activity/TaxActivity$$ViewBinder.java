/*
 * Fills TaxActivity's three @Bind fields from the layout and clears them again. bind looks up each
 * view by id as a required view and casts it to the field's type; unbind sets the same three
 * fields back to null.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.elrivia.windflower_doctor.R;

/**
 * {@link Bind} injector for {@link com.elrivia.windflower_doctor.activity.TaxActivity}.
 */
public class TaxActivity$$ViewBinder<T extends com.elrivia.windflower_doctor.activity.TaxActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the exception ButterKnife throws when the id is
    // not found.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.wv_tax, "field 'wvTax'");
    target.wvTax = finder.castView(view, R.id.wv_tax, "field 'wvTax'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.backBtn = null;
    target.wvTax = null;
  }
}

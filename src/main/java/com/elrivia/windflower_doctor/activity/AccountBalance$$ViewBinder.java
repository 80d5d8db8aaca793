/*
 * ButterKnife view binder for AccountBalance. bind fills each of the activity's nine @Bind fields
 * by finding its view id in source and casting it to the field's type, and unbind sets the same
 * nine fields back to null. ButterKnife.bind(this) in AccountBalance.initViews finds this class by
 * its name and calls bind, so the ids and field names here must stay in step with the annotations
 * there.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.elrivia.windflower_doctor.R;

public class AccountBalance$$ViewBinder<T extends com.elrivia.windflower_doctor.activity.AccountBalance> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and castView throws
    // when the view's type differs from the field's. Each error names the field from the
    // description string, and binding stops at the first failure.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.orenge_btn, "field 'orengeBtn'");
    target.orengeBtn = finder.castView(view, R.id.orenge_btn, "field 'orengeBtn'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.lv_bill, "field 'lvBill'");
    target.lvBill = finder.castView(view, R.id.lv_bill, "field 'lvBill'");
    view = finder.findRequiredView(source, R.id.tv_shenheMoney, "field 'tvShenheMoney'");
    target.tvShenheMoney = finder.castView(view, R.id.tv_shenheMoney, "field 'tvShenheMoney'");
    view = finder.findRequiredView(source, R.id.rl_norecord, "field 'rlNorecord'");
    target.rlNorecord = finder.castView(view, R.id.rl_norecord, "field 'rlNorecord'");
    view = finder.findRequiredView(source, R.id.case_note, "field 'case_note'");
    target.case_note = finder.castView(view, R.id.case_note, "field 'case_note'");
  }

  /**
   * Clears exactly the references bind assigned; the activity must not use them again until bind
   * runs.
   */
  @Override public void unbind(T target) {
    target.textView = null;
    target.backBtn = null;
    target.orengeBtn = null;
    target.tvSave = null;
    target.tvBalance = null;
    target.lvBill = null;
    target.tvShenheMoney = null;
    target.rlNorecord = null;
    target.case_note = null;
  }
}

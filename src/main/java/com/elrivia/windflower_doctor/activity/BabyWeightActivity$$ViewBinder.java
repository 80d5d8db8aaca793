/*
 * ButterKnife binder for BabyWeightActivity. bind assigns its twelve @Bind fields from the views
 * found by id in source, each cast to the field's declared type, and unbind sets the same twelve
 * to null. ButterKnife.bind(this) in BabyWeightActivity.initViews finds this class by name, so the
 * ids and field names here must match the annotations there.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.elrivia.windflower_doctor.R;

public class BabyWeightActivity$$ViewBinder<T extends com.elrivia.windflower_doctor.activity.BabyWeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and castView throws
    // on a type mismatch. Each error names the field from the description string, and binding
    // stops at the first failure.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.ib_cancle1, "field 'ibCancle1'");
    target.ibCancle1 = finder.castView(view, R.id.ib_cancle1, "field 'ibCancle1'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_fromtodueDate, "field 'tvFromtodueDate'");
    target.tvFromtodueDate = finder.castView(view, R.id.tv_fromtodueDate, "field 'tvFromtodueDate'");
    view = finder.findRequiredView(source, R.id.tv_Bchao, "field 'tvBchao'");
    target.tvBchao = finder.castView(view, R.id.tv_Bchao, "field 'tvBchao'");
    view = finder.findRequiredView(source, R.id.tv_dueDate, "field 'tvDueDate'");
    target.tvDueDate = finder.castView(view, R.id.tv_dueDate, "field 'tvDueDate'");
    view = finder.findRequiredView(source, R.id.tv_hc, "field 'tvHc'");
    target.tvHc = finder.castView(view, R.id.tv_hc, "field 'tvHc'");
    view = finder.findRequiredView(source, R.id.tv_ac, "field 'tvAc'");
    target.tvAc = finder.castView(view, R.id.tv_ac, "field 'tvAc'");
    view = finder.findRequiredView(source, R.id.tv_fl, "field 'tvFl'");
    target.tvFl = finder.castView(view, R.id.tv_fl, "field 'tvFl'");
    view = finder.findRequiredView(source, R.id.tv_bpd, "field 'tvBpd'");
    target.tvBpd = finder.castView(view, R.id.tv_bpd, "field 'tvBpd'");
  }

  /**
   * After this the activity's bound views are null, so no code may use them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.textView = null;
    target.ibCancle1 = null;
    target.tvWeight = null;
    target.tvWeek = null;
    target.tvDay = null;
    target.tvFromtodueDate = null;
    target.tvBchao = null;
    target.tvDueDate = null;
    target.tvHc = null;
    target.tvAc = null;
    target.tvFl = null;
    target.tvBpd = null;
  }
}

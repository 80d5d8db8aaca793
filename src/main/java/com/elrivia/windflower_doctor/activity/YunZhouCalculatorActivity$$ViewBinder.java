/*
 * ButterKnife view binder for YunZhouCalculatorActivity. bind looks up each bound id in the source
 * and casts the view into the matching field of the target. unbind sets the same ten fields back
 * to null. The quoted "field '...'" strings only name the field in the error message raised when a
 * view is missing or has the wrong type.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.view.widget.RateTextCircularProgressBar;

/**
 * T is bounded by the activity so the generated code can assign its fields directly. Those fields
 * must therefore not be private.
 */
public class YunZhouCalculatorActivity$$ViewBinder<T extends YunZhouCalculatorActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.ib_cancle1, "field 'ibCancle1'");
    target.ibCancle1 = finder.castView(view, R.id.ib_cancle1, "field 'ibCancle1'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    // castView infers the target type from the field, here RateTextCircularProgressBar, and fails
    // with the field name if the view has a different type.
    view = finder.findRequiredView(source, R.id.rate_progress_bar, "field 'rateProgressBar'");
    target.rateProgressBar = finder.castView(view, R.id.rate_progress_bar, "field 'rateProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_yuchanqi, "field 'tvYuchanqi'");
    target.tvYuchanqi = finder.castView(view, R.id.tv_yuchanqi, "field 'tvYuchanqi'");
    view = finder.findRequiredView(source, R.id.tv_menstruation_time, "field 'tvMenstruationTime'");
    target.tvMenstruationTime = finder.castView(view, R.id.tv_menstruation_time, "field 'tvMenstruationTime'");
    view = finder.findRequiredView(source, R.id.tv_yunzhouTime, "field 'tvYunzhouTime'");
    target.tvYunzhouTime = finder.castView(view, R.id.tv_yunzhouTime, "field 'tvYunzhouTime'");
  }

  @Override
  public void unbind(T target) {
    // Must mirror bind field for field, so the target no longer holds any view after unbind.
    target.textView = null;
    target.backBtn = null;
    target.ibCancle1 = null;
    target.tvDate = null;
    target.tvWeek = null;
    target.tvDay = null;
    target.rateProgressBar = null;
    target.tvYuchanqi = null;
    target.tvMenstruationTime = null;
    target.tvYunzhouTime = null;
  }
}

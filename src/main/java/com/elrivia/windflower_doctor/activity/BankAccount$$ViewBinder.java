/*
 * Copies the screen's required child views into the withdrawal activity's fields and clears those
 * fields again. bind looks up each view by resource id in the source, casts it to the declared
 * type of the matching field, and stores it on the target. unbind sets each of the 21 fields that
 * bind filled back to null. The two methods must stay in step: a field added to one and not the
 * other is either never set or never cleared.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.elrivia.windflower_doctor.R;

/**
 * The type parameter allows any subclass of the activity, so a subclass's inherited fields are
 * filled by this same binder.
 */
public class BankAccount$$ViewBinder<T extends com.elrivia.windflower_doctor.activity.BankAccount> implements ViewBinder<T> {

  /**
   * The Finder hides whether source is an activity or a view, so the same lookups work for both.
   * findRequiredView fails at once, with the quoted field description in its message, if an id is
   * missing from the inflated layout. castView likewise reports the field name when the view's
   * class does not match the field's type. Either failure surfaces at bind time rather than later
   * as a null field.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is only needed between its find and
    // its cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_tax, "field 'tvTax'");
    target.tvTax = finder.castView(view, R.id.tv_tax, "field 'tvTax'");
    view = finder.findRequiredView(source, R.id.tv_banknotif, "field 'tvBanknotif'");
    target.tvBanknotif = finder.castView(view, R.id.tv_banknotif, "field 'tvBanknotif'");
    view = finder.findRequiredView(source, R.id.et_mostMoney, "field 'etMostMoney'");
    target.etMostMoney = finder.castView(view, R.id.et_mostMoney, "field 'etMostMoney'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.orenge_btn, "field 'orengeBtn'");
    target.orengeBtn = finder.castView(view, R.id.orenge_btn, "field 'orengeBtn'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao'");
    target.ivZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'ivZhifubao'");
    view = finder.findRequiredView(source, R.id.tv_tuijian, "field 'tvTuijian'");
    target.tvTuijian = finder.castView(view, R.id.tv_tuijian, "field 'tvTuijian'");
    view = finder.findRequiredView(source, R.id.et_ZHBCard, "field 'etZHBCard'");
    target.etZHBCard = finder.castView(view, R.id.et_ZHBCard, "field 'etZHBCard'");
    view = finder.findRequiredView(source, R.id.ll_zhifubaoSet, "field 'llZhifubaoSet'");
    target.llZhifubaoSet = finder.castView(view, R.id.ll_zhifubaoSet, "field 'llZhifubaoSet'");
    view = finder.findRequiredView(source, R.id.et_BankName, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_BankName, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_BankCard, "field 'etBankCard'");
    target.etBankCard = finder.castView(view, R.id.et_BankCard, "field 'etBankCard'");
    view = finder.findRequiredView(source, R.id.et_BankNum, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.et_BankNum, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.ll_bankSet, "field 'llBankSet'");
    target.llBankSet = finder.castView(view, R.id.ll_bankSet, "field 'llBankSet'");
    view = finder.findRequiredView(source, R.id.tv_sureTixian, "field 'tvSureTixian'");
    target.tvSureTixian = finder.castView(view, R.id.tv_sureTixian, "field 'tvSureTixian'");
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao'");
    target.rlZhifubao = finder.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'");
    view = finder.findRequiredView(source, R.id.rl_bank, "field 'rlBank'");
    target.rlBank = finder.castView(view, R.id.rl_bank, "field 'rlBank'");
    view = finder.findRequiredView(source, R.id.iv_alichecked, "field 'ivAlichecked'");
    target.ivAlichecked = finder.castView(view, R.id.iv_alichecked, "field 'ivAlichecked'");
    view = finder.findRequiredView(source, R.id.iv_Bankchecked, "field 'ivBankchecked'");
    target.ivBankchecked = finder.castView(view, R.id.iv_Bankchecked, "field 'ivBankchecked'");
  }

  /**
   * Clearing every bound field releases the view hierarchy from the target. Any access to these
   * fields after this call, for example from a late network callback, sees null.
   */
  @Override
  public void unbind(T target) {
    target.tvTax = null;
    target.tvBanknotif = null;
    target.etMostMoney = null;
    target.textView = null;
    target.backBtn = null;
    target.orengeBtn = null;
    target.tvSave = null;
    target.tvCommentNum = null;
    target.ivZhifubao = null;
    target.tvTuijian = null;
    target.etZHBCard = null;
    target.llZhifubaoSet = null;
    target.etBankName = null;
    target.etBankCard = null;
    target.etBankNum = null;
    target.llBankSet = null;
    target.tvSureTixian = null;
    target.rlZhifubao = null;
    target.rlBank = null;
    target.ivAlichecked = null;
    target.ivBankchecked = null;
  }
}

/*
 * Connects the eighteen view fields of BankInfo to views in its layout for ButterKnife, which uses
 * this binder when BankInfo calls ButterKnife.bind(this). bind looks up each view by resource id
 * and casts it to the field's type. unbind sets the same fields back to null. The fields are
 * package-private in BankInfo, which lets this class, in the same package, assign them directly.
 * Any field added to or removed from BankInfo with @Bind must be matched by a pair of lines in
 * bind and one line in unbind.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elrivia.windflower_doctor.R;

public class BankInfo$$ViewBinder<T extends com.elrivia.windflower_doctor.activity.BankInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Clears every bound field so the target stops holding references to its views; the list must
   * stay in step with the assignments in bind.
   */
  @Override public void unbind(T target) {
    target.textView = null;
    target.backBtn = null;
    target.ivZhifubao = null;
    target.tvTuijian = null;
    target.ivAlichecked = null;
    target.rlZhifubao = null;
    target.etZFBName = null;
    target.etZFBAccount = null;
    target.etZHBCard = null;
    target.llZhifubaoSet = null;
    target.ivBank = null;
    target.ivBankchecked = null;
    target.rlBank = null;
    target.etBankName = null;
    target.etBankCard = null;
    target.etBankNum = null;
    target.llBankSet = null;
    target.tvSaveSet = null;
  }

  /**
   * For each field, a lookup is followed by a cast. The string argument names the field in the
   * exception ButterKnife throws when the id is absent from the source's view tree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without R.id.textView stops
    // binding at this point.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao'");
    target.ivZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'ivZhifubao'");
    view = finder.findRequiredView(source, R.id.tv_tuijian, "field 'tvTuijian'");
    target.tvTuijian = finder.castView(view, R.id.tv_tuijian, "field 'tvTuijian'");
    view = finder.findRequiredView(source, R.id.iv_alichecked, "field 'ivAlichecked'");
    target.ivAlichecked = finder.castView(view, R.id.iv_alichecked, "field 'ivAlichecked'");
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao'");
    target.rlZhifubao = finder.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'");
    view = finder.findRequiredView(source, R.id.et_ZFBName, "field 'etZFBName'");
    target.etZFBName = finder.castView(view, R.id.et_ZFBName, "field 'etZFBName'");
    view = finder.findRequiredView(source, R.id.et_ZFBAccount, "field 'etZFBAccount'");
    target.etZFBAccount = finder.castView(view, R.id.et_ZFBAccount, "field 'etZFBAccount'");
    view = finder.findRequiredView(source, R.id.et_ZHBCard, "field 'etZHBCard'");
    target.etZHBCard = finder.castView(view, R.id.et_ZHBCard, "field 'etZHBCard'");
    view = finder.findRequiredView(source, R.id.ll_zhifubaoSet, "field 'llZhifubaoSet'");
    target.llZhifubaoSet = finder.castView(view, R.id.ll_zhifubaoSet, "field 'llZhifubaoSet'");
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
    target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
    view = finder.findRequiredView(source, R.id.iv_Bankchecked, "field 'ivBankchecked'");
    target.ivBankchecked = finder.castView(view, R.id.iv_Bankchecked, "field 'ivBankchecked'");
    view = finder.findRequiredView(source, R.id.rl_bank, "field 'rlBank'");
    target.rlBank = finder.castView(view, R.id.rl_bank, "field 'rlBank'");
    view = finder.findRequiredView(source, R.id.et_BankName, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_BankName, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_BankCard, "field 'etBankCard'");
    target.etBankCard = finder.castView(view, R.id.et_BankCard, "field 'etBankCard'");
    view = finder.findRequiredView(source, R.id.et_BankNum, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.et_BankNum, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.ll_bankSet, "field 'llBankSet'");
    target.llBankSet = finder.castView(view, R.id.ll_bankSet, "field 'llBankSet'");
    // tvSaveSet is the last field bound; views such as tv_BankLocal are not in this binder and
    // BankInfo looks them up itself.
    view = finder.findRequiredView(source, R.id.tv_saveSet, "field 'tvSaveSet'");
    target.tvSaveSet = finder.castView(view, R.id.tv_saveSet, "field 'tvSaveSet'");
  }
}

/*
 * Connects RepaymentActivity's views and click handlers to a root view, and later releases them.
 * The constructor looks up six views by id and assigns them straight into the activity's
 * package-private fields. It then attaches debouncing click listeners to three views that call
 * choosePayType, copyOfficialAccount and confirmPayment. unbind undoes all of this once: it nulls
 * the fields and detaches the listeners, and a second call throws.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class RepaymentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to mean "already unbound".
   */
  private RepaymentActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View choosePayTypeView;

  private View copyAccountView;

  private View confirmView;

  @UiThread
  public RepaymentActivity_ViewBinding(RepaymentActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentActivity_ViewBinding(final RepaymentActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mLlPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'mLlPayInfo'", LinearLayout.class);
    target.mTvOfficialAccount = Utils.findRequiredViewAsType(source, R.id.tv_official_account, "field 'mTvOfficialAccount'", TextView.class);
    target.mTvNeedPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_money, "field 'mTvNeedPayMoney'", TextView.class);
    target.mTvPayMoneyMark = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_mark, "field 'mTvPayMoneyMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_pay_type, "method 'choosePayType'");
    choosePayTypeView = view;
    // A debouncing listener ignores a repeated tap that arrives while the previous one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePayType();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_account, "method 'copyOfficialAccount'");
    copyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyOfficialAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirmPayment'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPayment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentActivity target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayType = null;
    target.mTvPayMoney = null;
    target.mLlPayInfo = null;
    target.mTvOfficialAccount = null;
    target.mTvNeedPayMoney = null;
    target.mTvPayMoneyMark = null;

    // Detaching the listeners drops the views' references to the activity.
    choosePayTypeView.setOnClickListener(null);
    choosePayTypeView = null;
    copyAccountView.setOnClickListener(null);
    copyAccountView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

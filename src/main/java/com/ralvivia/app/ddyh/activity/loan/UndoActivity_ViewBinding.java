/*
 * Connects an UndoActivity's views to its fields and click methods, and undoes that wiring on
 * unbind. The constructor finds four display views by id and assigns them to the activity's
 * fields. For the buy-VIP button, the tips icon and the end-order button, it keeps the view and
 * attaches a debouncing listener that calls the matching activity method. unbind clears the
 * fields, detaches those three listeners and drops every held reference, and it can run only once
 * per instance.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.widget.RingProgressView;

public class UndoActivity_ViewBinding implements Unbinder {
  private UndoActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View buyVipView;
  private View tipsView;
  private View endOrderView;

  @UiThread
  public UndoActivity_ViewBinding(UndoActivity target) {
    // The search starts from the window's decor view, so the activity's content must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UndoActivity_ViewBinding(final UndoActivity target, View source) {
    this.target = target;

    target.mTvDingJinYuFuKuan = Utils.findRequiredViewAsType(source, R.id.tv_dingjin_yufukuan, "field 'mTvDingJinYuFuKuan'", TextView.class);
    target.mTvLatestSendDay = Utils.findRequiredViewAsType(source, R.id.tv_latest_send_day, "field 'mTvLatestSendDay'", TextView.class);
    target.mTvDisplayDay = Utils.findRequiredViewAsType(source, R.id.tv_display_day, "field 'mTvDisplayDay'", TextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_circle_progress, "field 'mTvProgress'", RingProgressView.class);
    View view;
    // The buy-VIP view is both a field and a click target, so the description names both uses in
    // any error raised for a missing id.
    view = Utils.findRequiredView(source, R.id.btn_buy_vip, "field 'mBtnBuyVip' and method 'buyVip'");
    target.mBtnBuyVip = Utils.castView(view, R.id.btn_buy_vip, "field 'mBtnBuyVip'", Button.class);
    buyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyVip();
      }
    });
    // The tips icon gets a click handler only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'showTips'");
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_order, "method 'endOrder'");
    endOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UndoActivity target = this.target;
    // Because target is nulled right after this check, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDingJinYuFuKuan = null;
    target.mTvLatestSendDay = null;
    target.mTvDisplayDay = null;
    target.mTvProgress = null;
    target.mBtnBuyVip = null;

    // Detaching each listener stops the view from holding the anonymous listener, which captures
    // the activity.
    buyVipView.setOnClickListener(null);
    buyVipView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    endOrderView.setOnClickListener(null);
    endOrderView = null;
  }
}

/*
 * Binds RecycleRecordDetailsActivity's fields to views found under a root view and routes clicks
 * on three of them to regret, sendMobile and onViewClicked. The constructor does all binding at
 * once; unbind reverses it, clearing fields and listeners. Field assignments write straight into
 * the activity's package-private fields, so this class must stay in the same package as the
 * activity.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class RecycleRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses its null state to detect a second call.
   */
  private RecycleRecordDetailsActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  private View viewRegret;

  private View viewSendMobile;

  private View viewHetong;

  @UiThread
  public RecycleRecordDetailsActivity_ViewBinding(RecycleRecordDetailsActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleRecordDetailsActivity_ViewBinding(final RecycleRecordDetailsActivity target,
                                                  View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.mTvTiJiaoTime = Utils.findRequiredViewAsType(source, R.id.tv_tijiao_time, "field 'mTvTiJiaoTime'", TextView.class);
    target.mTvDaiLvYueTime = Utils.findRequiredViewAsType(source, R.id.tv_dailvyue_time, "field 'mTvDaiLvYueTime'", TextView.class);
    target.mTvGuJia = Utils.findRequiredViewAsType(source, R.id.tv_gujia, "field 'mTvGuJia'", TextView.class);
    target.mTvDingJinYuFuKuan = Utils.findRequiredViewAsType(source, R.id.tv_dingjin_yufukuan, "field 'mTvDingJinYuFuKuan'", TextView.class);
    target.mTvLvYuQiDay = Utils.findRequiredViewAsType(source, R.id.tv_lvyueqi, "field 'mTvLvYuQiDay'", TextView.class);
    target.mTvYuQiDay = Utils.findRequiredViewAsType(source, R.id.tv_yuqi_days, "field 'mTvYuQiDay'", TextView.class);
    target.mTvYuQiMoney = Utils.findRequiredViewAsType(source, R.id.tv_yuqi_money, "field 'mTvYuQiMoney'", TextView.class);
    target.mTvShengQingDate = Utils.findRequiredViewAsType(source, R.id.tv_shenqing_date, "field 'mTvShengQingDate'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'refreshView'", SwipeRefreshLayout.class);
    target.mTvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'mTvProductInfo'", TextView.class);
    // Looked up first as a plain View so one reference can both be cast into the field and carry
    // the click listener.
    viewRegret = Utils.findRequiredView(source, R.id.btn_regret, "field 'mTvRegret' and method 'regret'");
    target.mTvRegret = Utils.castView(viewRegret, R.id.btn_regret, "field 'mTvRegret'", Button.class);
    // The debouncing listener drops rapid repeat taps, so a double tap calls regret once.
    viewRegret.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.regret();
      }
    });
    target.mTvLoanStatus = Utils.findRequiredViewAsType(source, R.id.tv_loan_status, "field 'mTvLoanStatus'", TextView.class);
    viewSendMobile = Utils.findRequiredView(source, R.id.btn_send_mobile, "field 'mBtnSendMobile' and method 'sendMobile'");
    target.mBtnSendMobile = Utils.castView(viewSendMobile, R.id.btn_send_mobile, "field 'mBtnSendMobile'", Button.class);
    viewSendMobile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendMobile();
      }
    });
    viewHetong = Utils.findRequiredView(source, R.id.tv_hetong, "field 'mTvHetong' and method 'onViewClicked'");
    target.mTvHetong = Utils.castView(viewHetong, R.id.tv_hetong, "field 'mTvHetong'", TextView.class);
    viewHetong.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleRecordDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mTvTiJiaoTime = null;
    target.mTvDaiLvYueTime = null;
    target.mTvGuJia = null;
    target.mTvDingJinYuFuKuan = null;
    target.mTvLvYuQiDay = null;
    target.mTvYuQiDay = null;
    target.mTvYuQiMoney = null;
    target.mTvShengQingDate = null;
    target.mTvOrderNo = null;
    target.refreshView = null;
    target.mTvProductInfo = null;
    target.mTvRegret = null;
    target.mTvLoanStatus = null;
    target.mBtnSendMobile = null;
    target.mTvHetong = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture the
    // target.
    viewRegret.setOnClickListener(null);
    viewRegret = null;
    viewSendMobile.setOnClickListener(null);
    viewSendMobile = null;
    viewHetong.setOnClickListener(null);
    viewHetong = null;

  }
}

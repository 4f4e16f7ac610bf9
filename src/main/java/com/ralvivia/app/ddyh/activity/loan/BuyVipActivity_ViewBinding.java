/*
 * Connects BuyVipActivity's annotated fields and click handlers to the views of its layout, and
 * undoes the connection on unbind. The constructor finds six views by ID, casts each to its field
 * type and assigns it, then attaches DebouncingOnClickListener instances that forward taps to
 * openUserServiceProtocol, chooseTeQuanTime and submit. The three clicked views are kept in fields
 * so that unbind can detach their listeners.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class BuyVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private BuyVipActivity target;

  private View submitView;

  private View userServiceProtocolView;

  private View teQuanTimeView;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // Looks up views starting from the window's decor view, so the activity's content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvTeQuanTime = Utils.findRequiredViewAsType(source, R.id.tv_tequan_time, "field 'mTvTeQuanTime'", TextView.class);
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    target.mTvChuShouRi = Utils.findRequiredViewAsType(source, R.id.tv_chushouri, "field 'mTvChuShouRi'", TextView.class);
    target.mTvDaoQiRi = Utils.findRequiredViewAsType(source, R.id.tv_dao_qi_ri, "field 'mTvDaoQiRi'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_tequan_price, "field 'mTvPrice'", TextView.class);
    target.mHeJiPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_heji_price, "field 'mHeJiPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_service_protocol, "method 'openUserServiceProtocol'");
    userServiceProtocolView = view;
    // Repeated taps are filtered by DebouncingOnClickListener before doClick forwards the tap to
    // the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserServiceProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tequan_time, "method 'chooseTeQuanTime'");
    teQuanTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTeQuanTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTeQuanTime = null;
    target.mCbProtocol = null;
    target.mTvChuShouRi = null;
    target.mTvDaoQiRi = null;
    target.mTvPrice = null;
    target.mHeJiPriceTv = null;

    // Removing the listeners drops the views' references to the activity held through these
    // anonymous classes.
    userServiceProtocolView.setOnClickListener(null);
    userServiceProtocolView = null;
    teQuanTimeView.setOnClickListener(null);
    teQuanTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

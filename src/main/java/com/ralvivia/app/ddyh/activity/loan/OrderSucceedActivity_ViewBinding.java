/*
 * Connects OrderSucceedActivity's annotated text fields and its click method to views in its
 * layout, and disconnects them again in unbind.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class OrderSucceedActivity_ViewBinding implements Unbinder {
  private OrderSucceedActivity target;

  private View btnRecycleRecords;

  @UiThread
  public OrderSucceedActivity_ViewBinding(OrderSucceedActivity target) {
    // Views are looked up from the window decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSucceedActivity_ViewBinding(final OrderSucceedActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // findRequiredView throws at bind time if the layout lacks the button, not later when it would
    // be clicked.
    view = Utils.findRequiredView(source, R.id.btn_recycle_records, "method 'goToRecycleRecords'");
    btnRecycleRecords = view;
    // The debounced listener lets several taps delivered together call goToRecycleRecords only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRecycleRecords();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSucceedActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;

    btnRecycleRecords.setOnClickListener(null);
    btnRecycleRecords = null;
  }
}

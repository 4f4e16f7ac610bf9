/*
 * Connects RongBaoPayActivity's message text, order-amount text, bank-list RecyclerView and two
 * buttons to views in a layout, and sends taps on the buttons to onViewClicked and onQianYue. The
 * constructor looks every view up by id and throws if one is missing or has the wrong type, so the
 * activity's layout must already be set. unbind clears the activity's fields and detaches both
 * listeners, and it can run only once.
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class RongBaoPayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null means the bindings have already been cleared.
   */
  private RongBaoPayActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view later.
   */
  private View doneView;

  private View qianyueView;

  @UiThread
  public RongBaoPayActivity_ViewBinding(RongBaoPayActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RongBaoPayActivity_ViewBinding(final RongBaoPayActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is absent or the view
    // has another type.
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.ordermoneyTv = Utils.findRequiredViewAsType(source, R.id.ordermoney_tv, "field 'ordermoneyTv'", TextView.class);
    target.banklistRv = Utils.findRequiredViewAsType(source, R.id.banklist_rv, "field 'banklistRv'", RecyclerView.class);
    // Found as a plain View first because the same view serves both as the btnDone field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    doneView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qianyue, "field 'btnQianyue' and method 'onQianYue'");
    target.btnQianyue = Utils.castView(view, R.id.btn_qianyue, "field 'btnQianyue'", Button.class);
    qianyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQianYue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RongBaoPayActivity target = this.target;
    // Makes unbind one-shot: a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call reaches the guard above.
    this.target = null;

    target.messageTv = null;
    target.ordermoneyTv = null;
    target.banklistRv = null;
    target.btnDone = null;
    target.btnQianyue = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    doneView.setOnClickListener(null);
    doneView = null;
    qianyueView.setOnClickListener(null);
    qianyueView = null;
  }
}

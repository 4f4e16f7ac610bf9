/*
 * Wires PhonePriceActivity's WebView, two text views and RecyclerView to its layout, and routes
 * the choose-phone text and the apply button to choosePhone and getMoney. unbind reverses all of
 * this.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class PhonePriceActivity_ViewBinding implements Unbinder {
  private PhonePriceActivity target;

  private View tvChoosePhone;

  private View btnGetMoney;

  @UiThread
  public PhonePriceActivity_ViewBinding(PhonePriceActivity target) {
    // The root is the window decor view, so binding must happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonePriceActivity_ViewBinding(final PhonePriceActivity target, View source) {
    this.target = target;

    View view;
    // Each field lookup throws at once, naming the field, if the id is missing or belongs to a
    // view of another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.content_web, "field 'mWebView'", WebView.class);
    target.mTvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'mTvPhoneName'", TextView.class);
    target.mTvPhonePrice = Utils.findRequiredViewAsType(source, R.id.tv_phone_price, "field 'mTvPhonePrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_phone, "method 'choosePhone'");
    tvChoosePhone = view;
    // Debounced listeners call each method once for taps arriving together, so one burst of taps
    // opens at most one agreement dialog from getMoney.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_money, "method 'getMoney'");
    btnGetMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMoney();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonePriceActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTvPhoneName = null;
    target.mTvPhonePrice = null;
    target.mRecyclerView = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the anonymous listeners that reference the activity.
    tvChoosePhone.setOnClickListener(null);
    tvChoosePhone = null;
    btnGetMoney.setOnClickListener(null);
    btnGetMoney = null;
  }
}

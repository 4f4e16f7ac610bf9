/*
 * Connects ChoosePhoneActivity to its layout. It finds the required list view and stores it in
 * mListView. It also wires the back and confirm views to chooseBackDone and choosePhoneDone
 * through debouncing click listeners, which drop rapid repeat taps.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class ChoosePhoneActivity_ViewBinding implements Unbinder {
  private ChoosePhoneActivity target;

  private View backView;

  private View okView;

  @UiThread
  public ChoosePhoneActivity_ViewBinding(ChoosePhoneActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePhoneActivity_ViewBinding(final ChoosePhoneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing from the layout, it fails with the quoted field
    // description.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_phone, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'chooseBackDone'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBackDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'choosePhoneDone'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoneDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePhoneActivity target = this.target;
    // Unbinding works once. Clearing target marks the binding as spent, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // Removing the listeners and releasing the views drops their hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}

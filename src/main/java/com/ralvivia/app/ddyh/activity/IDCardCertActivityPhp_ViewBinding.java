/*
 * Fills the name and ID-number TextViews of IDCardCertActivityPhp from a root view and sends
 * submit-button clicks to startCertIDCard through a debounced listener, so a second tap in the
 * same frame is dropped. The submit view is kept so unbind can remove its listener. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.ralvivia.app.ddyh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class IDCardCertActivityPhp_ViewBinding implements Unbinder {
  private IDCardCertActivityPhp target;

  private View btnSubmitView;

  @UiThread
  public IDCardCertActivityPhp_ViewBinding(IDCardCertActivityPhp target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardCertActivityPhp_ViewBinding(final IDCardCertActivityPhp target, View source) {
    this.target = target;

    View view;
    target.mTvTrueName = Utils.findRequiredViewAsType(source, R.id.tv_true_name, "field 'mTvTrueName'", TextView.class);
    target.mTvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'mTvCardId'", TextView.class);
    // The submit button has no field of its own; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'startCertIDCard'");
    // Kept so unbind can remove the listener.
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCertIDCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardCertActivityPhp target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTrueName = null;
    target.mTvCardId = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

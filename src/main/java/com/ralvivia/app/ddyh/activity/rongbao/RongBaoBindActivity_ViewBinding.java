/*
 * Butter Knife binding for RongBaoBindActivity. The constructor finds each annotated view under
 * the source view, assigns it to the activity's field, and attaches debounced listeners that call
 * sendCode and onViewClicked. unbind reverses this by nulling the fields and removing both
 * listeners, and it can run only once.
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.widget.CountDownTextView;

public class RongBaoBindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the null check there turns a second call into an error.
   */
  private RongBaoBindActivity target;

  /**
   * Kept so that unbind can remove the listeners added in the constructor.
   */
  private View cdtCountdownView;

  private View btnNextView;

  @UiThread
  public RongBaoBindActivity_ViewBinding(RongBaoBindActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RongBaoBindActivity_ViewBinding(
      final RongBaoBindActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw when the id is missing from the layout or has the
    // wrong type. The quoted text names the field in that error.
    target.phonecodeEt = Utils.findRequiredViewAsType(source, R.id.phonecode_et, "field 'phonecodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cdt_countdown, "field 'cdtCountdown' and method 'sendCode'");
    // The countdown view is both a field and the sendCode click target, so it is cast for the
    // field and also kept for unbinding.
    target.cdtCountdown = Utils.castView(view, R.id.cdt_countdown, "field 'cdtCountdown'", CountDownTextView.class);
    cdtCountdownView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not send two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.bankcodeEt = Utils.findRequiredViewAsType(source, R.id.bankcode_et, "field 'bankcodeEt'", EditText.class);
    target.turenameEt = Utils.findRequiredViewAsType(source, R.id.turename_et, "field 'turenameEt'", EditText.class);
    target.persioncodeEt = Utils.findRequiredViewAsType(source, R.id.persioncode_et, "field 'persioncodeEt'", EditText.class);
    target.bankphoneEt = Utils.findRequiredViewAsType(source, R.id.bankphone_et, "field 'bankphoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RongBaoBindActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonecodeEt = null;
    target.cdtCountdown = null;
    target.bankcodeEt = null;
    target.turenameEt = null;
    target.persioncodeEt = null;
    target.bankphoneEt = null;
    target.btnNext = null;

    // Removing the listeners drops their references to the activity, which each click handler
    // captured.
    cdtCountdownView.setOnClickListener(null);
    cdtCountdownView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

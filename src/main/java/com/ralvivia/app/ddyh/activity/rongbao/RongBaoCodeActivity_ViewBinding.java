/*
 * Links RongBaoCodeActivity's @BindView fields and @OnClick methods to the views in its layout,
 * and clears them again in unbind. The one-argument constructor binds against the activity
 * window's decor view. The two-argument constructor looks up each id under the given root and
 * fails if a view is missing or has the wrong type. The two clickable views are kept in fields so
 * unbind can detach their listeners.
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.widget.CountDownTextView;

public class RongBaoCodeActivity_ViewBinding implements Unbinder {
  private RongBaoCodeActivity target;

  private View cdtCountdownView;

  private View btnNextView;

  @UiThread
  public RongBaoCodeActivity_ViewBinding(RongBaoCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RongBaoCodeActivity_ViewBinding(final RongBaoCodeActivity target, View source) {
    this.target = target;

    View view;
    target.ordermoneyTv = Utils.findRequiredViewAsType(source, R.id.ordermoney_tv, "field 'ordermoneyTv'", TextView.class);
    target.phonecodeEt = Utils.findRequiredViewAsType(source, R.id.phonecode_et, "field 'phonecodeEt'", EditText.class);
    // One lookup serves both the field and the click handler: the view is found once, then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.cdt_countdown, "field 'cdtCountdown' and method 'onCdtCountdownClicked'");
    target.cdtCountdown = Utils.castView(view, R.id.cdt_countdown, "field 'cdtCountdown'", CountDownTextView.class);
    cdtCountdownView = view;
    // The debouncing listener drops a click that closely follows another, so a quick double tap
    // does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCdtCountdownClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBtnNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RongBaoCodeActivity target = this.target;
    // unbind can succeed only once. A second call throws, because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordermoneyTv = null;
    target.phonecodeEt = null;
    target.cdtCountdown = null;
    target.btnNext = null;

    cdtCountdownView.setOnClickListener(null);
    cdtCountdownView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

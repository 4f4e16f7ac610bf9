/*
 * Assigns LoginActivity's button, two edit fields and toggle icon from the source view, and
 * attaches debounced click listeners that call login and togglePwdDisplay. The two clicked views
 * are also kept here so unbind can detach their listeners. unbind clears the fields and listeners
 * once and throws on a second call.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so that unbind can remove the login button's click listener.
   */
  private View btnLoginView;

  /**
   * Kept only so that unbind can remove the toggle icon's click listener.
   */
  private View ivTogglePwdDisplayView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. castView then checks the type, and the same view
    // is kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_toggle_pwd_display, "field 'mIvTogglePwdDisplay' and method 'togglePwdDisplay'");
    target.mIvTogglePwdDisplay = Utils.castView(view, R.id.iv_toggle_pwd_display, "field 'mIvTogglePwdDisplay'", ImageView.class);
    ivTogglePwdDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.togglePwdDisplay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLogin = null;
    target.mEtUser = null;
    target.mEtPwd = null;
    target.mIvTogglePwdDisplay = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivTogglePwdDisplayView.setOnClickListener(null);
    ivTogglePwdDisplayView = null;
  }
}

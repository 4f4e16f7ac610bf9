/*
 * Wires RegisterActivity to its layout. It looks up seven views into the activity's fields, sends
 * clicks on btn_reg to register, and sends clicks on tv_user_protocol to getUserProtocol. The two
 * clicked views are kept in fields so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so that unbind can remove the click listener; the same view is also stored in mBtnReg.
   */
  private View regButtonView;

  /**
   * tv_user_protocol has a click handler but no field in the activity, so this is the only
   * reference to it kept here.
   */
  private View userProtocolView;

  @UiThread public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'mBtnReg' and method 'register'");
    target.mBtnReg = Utils.castView(view, R.id.btn_reg, "field 'mBtnReg'", Button.class);
    regButtonView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap sends one register request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    target.mCbUserProtocol = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'mCbUserProtocol'", CheckBox.class);
    target.mIvEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'getUserProtocol'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getUserProtocol();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a second unbind call throws instead of clearing
    // again.
    this.target = null;

    target.mTvGetCode = null;
    target.mBtnReg = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mEtSmsCode = null;
    target.mCbUserProtocol = null;
    target.mIvEye = null;

    // Listeners are removed through the references saved at bind time, because the activity's
    // fields were cleared above.
    regButtonView.setOnClickListener(null);
    regButtonView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
  }
}

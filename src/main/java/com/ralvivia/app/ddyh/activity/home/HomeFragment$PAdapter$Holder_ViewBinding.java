/*
 * Links the four views of a home product card to the Holder's fields, and unbind clears those
 * fields again. findRequiredViewAsType fails with an error that names the quoted field when the
 * view is missing from the item layout or has a different type.
 */
package com.ralvivia.app.ddyh.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class HomeFragment$PAdapter$Holder_ViewBinding implements Unbinder {
  private HomeFragment.PAdapter.Holder target;

  @UiThread
  public HomeFragment$PAdapter$Holder_ViewBinding(HomeFragment.PAdapter.Holder target, View source) {
    this.target = target;

    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mTvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'mTvPhoneName'", TextView.class);
    target.mTvPhoneDesName = Utils.findRequiredViewAsType(source, R.id.tv_phone_desname, "field 'mTvPhoneDesName'", TextView.class);
    target.mTvPhonePrice = Utils.findRequiredViewAsType(source, R.id.tv_phone_price, "field 'mTvPhonePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.PAdapter.Holder target = this.target;
    // A second unbind call fails here. Clearing target first means the view fields below are
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhone = null;
    target.mTvPhoneName = null;
    target.mTvPhoneDesName = null;
    target.mTvPhonePrice = null;
  }
}

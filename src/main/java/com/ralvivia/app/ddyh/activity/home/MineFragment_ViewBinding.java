package com.ralvivia.app.ddyh.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

/**
 * Binds the Mine tab's header views and rows container, and sends taps on the login button to
 * login.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View tvMineLoginView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'mIvHead'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'mTvPhone'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_mine_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mLlRows = Utils.findRequiredViewAsType(source, R.id.ll_rows, "field 'mLlRows'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_login, "field 'mTvLogin' and method 'login'");
    target.mTvLogin = Utils.castView(view, R.id.tv_mine_login, "field 'mTvLogin'", TextView.class);
    tvMineLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvNickname = null;
    target.mTvPhone = null;
    target.mTvLogin = null;
    target.mPbLoading = null;
    target.mLlRows = null;

    tvMineLoginView.setOnClickListener(null);
    tvMineLoginView = null;
  }
}

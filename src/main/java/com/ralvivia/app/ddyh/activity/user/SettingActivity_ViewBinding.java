package com.ralvivia.app.ddyh.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

/**
 * Sends taps on the about-us row to aboutUs and on the version-notes row to versionDesc.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View llAboutUsView;

  private View llVersionDescView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'aboutUs'");
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version_desc, "method 'versionDesc'");
    llVersionDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.versionDesc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llVersionDescView.setOnClickListener(null);
    llVersionDescView = null;
  }
}

/*
 * Binds HelpCenterActivity.mLvHelp to the list view with id lv_help and clears it again on unbind.
 * The one-argument constructor searches from the window's decor view, so it must run after the
 * activity's layout is set.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    this.target = target;

    target.mLvHelp = Utils.findRequiredViewAsType(source, R.id.lv_help, "field 'mLvHelp'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws here rather than clearing
    // fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvHelp = null;
  }
}

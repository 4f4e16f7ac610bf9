/*
 * Binds the ListView with id lv_msg into MyMessageActivity.mListView and clears that field on
 * unbind. A missing view makes the lookup fail at bind time. Calling unbind twice throws
 * IllegalStateException, because the first call sets target to null.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  @UiThread public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_msg, "field 'mListView'", ListView.class);
  }

  @Override @CallSuper public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}

/*
 * Binds MessageTypeActivity.mListView to the lv_msg view, failing if the id is absent or the view
 * is not a ListView, and nulls the field on unbind. unbind clears its target first, so calling it
 * twice throws IllegalStateException.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class MessageTypeActivity_ViewBinding implements Unbinder {
  private MessageTypeActivity target;

  @UiThread
  public MessageTypeActivity_ViewBinding(MessageTypeActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageTypeActivity_ViewBinding(MessageTypeActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_msg, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}

/*
 * Binds the list and swipe layout views by id into the activity's fields, looking in the decor
 * view unless a source view is given. unbind() clears both fields and the target reference.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class RecycleRecordActivity_ViewBinding implements Unbinder {
  private RecycleRecordActivity target;

  @UiThread
  public RecycleRecordActivity_ViewBinding(RecycleRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleRecordActivity_ViewBinding(RecycleRecordActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_recycle_record, "field 'mListView'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleRecordActivity target = this.target;
    // Because the target is cleared below, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mSwipeRefreshLayout = null;
  }
}

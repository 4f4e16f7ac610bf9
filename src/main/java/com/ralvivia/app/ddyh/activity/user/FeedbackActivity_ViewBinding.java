/*
 * Binds FeedbackActivity's feedback EditText and sends taps on the commit button to sendFeedback
 * through a debouncing listener. unbind clears the field and the listener, and a second call
 * throws.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View btnCommitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEditText'", EditText.class);
    // The commit button is not stored on the activity; this class keeps it only so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'sendFeedback'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against a second unbind; target is cleared right after, so the next call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    // Detaching the listener releases the anonymous class that captured the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

/*
 * Binds the real-name and ID-number text fields and the commit button of TrueNameCertActivity to
 * views in its layout, and sends button taps to certCommit. The constructor fills the activity's
 * fields, and unbind clears them again; unbind may run only once per binding.
 */
package com.ralvivia.app.ddyh.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class TrueNameCertActivity_ViewBinding implements Unbinder {
  private TrueNameCertActivity target;

  private View btnCommitView;

  @UiThread
  public TrueNameCertActivity_ViewBinding(TrueNameCertActivity target) {
    // Searches the window's decor view, so the whole activity layout is the root for the lookups
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrueNameCertActivity_ViewBinding(final TrueNameCertActivity target, View source) {
    this.target = target;

    View view;
    target.mEtTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'mEtTrueName'", EditText.class);
    target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'certCommit'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    // Kept so unbind can detach the click listener after the activity's own field is cleared.
    btnCommitView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps triggers certCommit
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.certCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrueNameCertActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTrueName = null;
    target.mEtIdNum = null;
    target.mBtnCommit = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

/*
 * Fills MainActivity's view fields from a root view and sends clicks on the middle item to
 * goToRecycleRecords. It keeps the clicked view so unbind can remove the listener later. unbind
 * clears every field it set and can run only once; a second call throws IllegalStateException.
 */
package com.ralvivia.app.ddyh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;
import com.ralvivia.app.common.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rbMain1View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here with an exception naming the field,
    // rather than leaving the field null.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioBtn0 = Utils.findRequiredViewAsType(source, R.id.rb_main_0, "field 'mRadioBtn0'", RadioButton.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // really is a TextView.
    view = Utils.findRequiredView(source, R.id.rb_main_1, "field 'mRadioBtn1' and method 'goToRecycleRecords'");
    target.mRadioBtn1 = Utils.castView(view, R.id.rb_main_1, "field 'mRadioBtn1'", TextView.class);
    // Kept so unbind can remove the click listener.
    rbMain1View = view;
    // The debouncing listener ignores further clicks until the current click's frame has passed,
    // so a fast double tap calls goToRecycleRecords once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRecycleRecords();
      }
    });
    target.mRadioBtn2 = Utils.findRequiredViewAsType(source, R.id.rb_main_2, "field 'mRadioBtn2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mRadioBtn0 = null;
    target.mRadioBtn1 = null;
    target.mRadioBtn2 = null;

    rbMain1View.setOnClickListener(null);
    rbMain1View = null;
  }
}

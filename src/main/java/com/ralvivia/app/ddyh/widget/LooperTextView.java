package com.ralvivia.app.ddyh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line text that shows the tips of setTipList in turn, moving to the next every few seconds
 * with a short fade, and starting over after the last.
 */
public class LooperTextView extends TextView {

    private static final long INTERVAL_MS = 3000;

    private List<String> mTipList = new ArrayList<>();
    private int mCurrentIndex;

    private final Runnable mNextTask = new Runnable() {
        @Override
        public void run() {
            if (mTipList.size() > 1) {
                mCurrentIndex = (mCurrentIndex + 1) % mTipList.size();
                showCurrent();
                AlphaAnimation fade = new AlphaAnimation(0f, 1f);
                fade.setDuration(300);
                startAnimation(fade);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
    }

    /** Replaces the tips and starts again from the first one. */
    public void setTipList(List<String> tipList) {
        mTipList = tipList == null ? new ArrayList<String>() : new ArrayList<>(tipList);
        mCurrentIndex = 0;
        showCurrent();
        removeCallbacks(mNextTask);
        postDelayed(mNextTask, INTERVAL_MS);
    }

    private void showCurrent() {
        setText(mTipList.isEmpty() ? "" : mTipList.get(mCurrentIndex));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mNextTask);
        postDelayed(mNextTask, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextTask);
        super.onDetachedFromWindow();
    }
}

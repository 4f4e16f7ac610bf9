package com.ralvivia.app.ddyh.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A "send code" label that counts down: startCountDown disables it and shows the seconds left,
 * one a second, then puts back its label and enables it again.
 */
public class CountDownTextView extends AppCompatTextView {

    private int mSecondsLeft;
    private CharSequence mLabel;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mSecondsLeft > 0) {
                setText(mSecondsLeft + "s");
                mSecondsLeft--;
                postDelayed(this, 1000);
            } else {
                setText(mLabel);
                setEnabled(true);
            }
        }
    };

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(int seconds) {
        if (isEnabled()) {
            mLabel = getText();
        }
        removeCallbacks(mTick);
        setEnabled(false);
        mSecondsLeft = seconds;
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}

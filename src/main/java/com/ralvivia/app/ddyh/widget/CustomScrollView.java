package com.ralvivia.app.ddyh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll offset change to one listener (HomeFragment fades its
 * title bar with it).
 */
public class CustomScrollView extends ScrollView {

    public interface OnScrollOffsetChangedListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollOffsetChangedListener mScrollOffsetChangedListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollOffsetChangedListener(OnScrollOffsetChangedListener listener) {
        mScrollOffsetChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollOffsetChangedListener != null) {
            mScrollOffsetChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}

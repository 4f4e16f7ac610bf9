/*
 * Draws a red and blue band that scrolls steadily to the right, one view width per second. A
 * looping ValueAnimator supplies a progress from 0 to 1 and invalidates the view. onSizeChanged
 * builds a gradient twice the view's width, and onDraw shifts it left by an amount that shrinks as
 * progress grows. The animator is cancelled on detach and started again on attach.
 */
package com.ralvivia.app.ddyh.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class GradientLoadingView extends View {
    private Paint mPaint;
    private LinearGradient mGradient;
    /**
     * Progress of the current loop, from 0 to 1, written by the animator and read in onDraw.
     */
    private float mAnimationProgress = 0;
    private ValueAnimator mAnimator;

    public GradientLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GradientLoadingView(Context context) {
        this(context, null);
    }

    public GradientLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        // 初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 创建ValueAnimator
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // Kept in a field so attach and detach can restart and cancel it.
        mAnimator = animator;
        // The animation starts in the constructor and repeats until the view is detached; it
        // starts again when the view is attached.
        animator.setDuration(1000); // 设置渐变的持续时间
        animator.setInterpolator(new LinearInterpolator()); // 线性插值器
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimationProgress = (float) animation.getAnimatedValue();
                invalidate(); // 重绘
            }
        });
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted prevents a second start when the view is first attached, since the constructor
        // has already begun the loop.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The gradient spans 0 to 2w with five stops a quarter apart, red at 0, w and 2w, so its
        // second half repeats the first. This lets the shift in onDraw wrap from one loop to the
        // next without a visible jump.
        super.onSizeChanged(w, h, oldw, oldh);
        // 初始化LinearGradient
        mGradient = new LinearGradient(0, 0, w * 2, 0,
                new int[]{Color.RED, Color.parseColor("#00AAFF"), Color.RED, Color.parseColor("#00AAFF"), Color.RED},
                new float[]{0, 0.25f, 0.5f, 0.75f, 1},
                Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 设置渐变着色器
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(mGradient);
        // 移动画布
        canvas.translate(-getWidth() * (1 - mAnimationProgress), 0);
        // The canvas was moved left by w(1 - p), so at p = 0 the view shows the gradient's second
        // half and at p = 1 its first. For w = 400 and p = 0.5, the view shows gradient x 200 to
        // 600. Drawing 2w wide keeps the view covered at every offset.
        canvas.drawRect(0, 0, getWidth() * 2, getHeight(), mPaint);
    }
}

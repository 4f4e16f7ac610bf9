/*
 * Draws a ring progress indicator: a light filled disc in the centre, a dashed grey circle around
 * it, and a round-capped arc that starts at the top and sweeps progress/max of a full turn. init
 * derives the sizes from screen density, onSizeChanged builds the arc bounds and gradient, and
 * startAnimation stores the values and runs a 400 ms animator whose fraction scales the sweep on
 * each redraw. onDraw reconfigures one shared Paint step by step, so each step resets what the
 * next must not inherit.
 */
package com.ralvivia.app.ddyh.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class RingProgressView extends View {
    /**
     * Shared by every drawing step; onDraw sets its style, width, effect and shader in order.
     */
    private Paint mPaint;
    // 虚线
    private DashPathEffect mDashPathEffect;
    // 圆环距离边缘的间距
    private float mDistance;
    /**
     * The arc's bounds, inset by mDistance on every side; only onSizeChanged sets them.
     */
    private RectF mOvalRectF;
    // 圆弧的粗细
    private float mStrokeWidth;
    private int max = 10;
    private int progress = 6;
    // 动画进度
    private float mAnimProgress = 0.0f;
    private SweepGradient mSweepGradient;

    public RingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With density 2 and a 200x200 view, mDistance is 20, so the oval spans 20 to 180 on both
        // axes.
        mOvalRectF = new RectF(mDistance, mDistance, w - mDistance, h - mDistance);
        mSweepGradient = new SweepGradient(w / 2, h / 2, new int[]{Color.parseColor("#5c8dff"), Color.parseColor("#5c8dff"), Color.parseColor("#5c8dff")}, new float[]{0, .5f, 1f});
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float density = context.getResources().getDisplayMetrics().density;
        // 绘制虚线
        mDashPathEffect = new DashPathEffect(new float[]{density * 4, density * 4}, 0);
        mDistance = density * 10;
        // 绘制小圆弧宽度
        mStrokeWidth = density * 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#F8F8F8"));
        // 中心点
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // 绘制内小圆
        int minR = Math.min(centerX, centerY);
        // The radius is minR less twice the inset, which leaves room outside the disc for the
        // dashed circle and the arc.
        canvas.drawCircle(centerX, centerY, minR - 2 * mDistance, mPaint);

        // 一环的-虚线效果
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.parseColor("#DEDEDE"));
        mPaint.setPathEffect(mDashPathEffect);
        // 半径为 min - mDistance
        canvas.drawCircle(centerX, centerY, minR - mDistance, mPaint);
        // Cleared so the arc below is drawn solid, not dashed.
        mPaint.setPathEffect(null);// 清除画笔的路径效果

        // 画弧形，从上开始，为-90
        mPaint.setColor(Color.parseColor("#ff6600"));
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setShader(mSweepGradient);
        // The sweep is computed in int before it is scaled: with max 10 and progress 6, 360*6/10
        // is 216 degrees, times the animation fraction.
        canvas.drawArc(mOvalRectF, -90, 360 * progress / max * mAnimProgress, false, mPaint);
        // Cleared so the next frame's filled disc is not painted with the gradient.
        mPaint.setShader(null);// 清除画笔的渐变效果
    }

    public void startAnimation(int max, int progress) {
        this.max = max;
        // Negative progress is clamped to 0; max is stored as given.
        this.progress = progress < 0 ? 0 : progress;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each decelerated frame stores the fraction, and invalidate schedules onDraw to
                // redraw a longer arc.
                mAnimProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }
}

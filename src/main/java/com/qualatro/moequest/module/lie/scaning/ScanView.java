/*
 * Draws one horizontal line whose height follows fraction. startScanAnim makes the view visible
 * and runs a ValueAnimator from 0 to 1 that reverses and repeats forever. Each update stores the
 * value and invalidates the view, so onDraw moves the line. resetView cancels the animation, puts
 * the line back at the top and hides the view.
 */
package com.qualatro.moequest.module.lie.scaning;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.msc.light.R;

/**
 * 指纹上的扫描线：startScanAnim后上下往返移动，resetView停止并隐藏
 */
public class ScanView extends View {

    private Paint paint;
    /**
     * Position of the line, 0 at the top to 1 at the bottom.
     */
    private float fraction = 0;
    private ValueAnimator animator;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke is 3 dp, converted to pixels using the screen density.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void startScanAnim() {
        setVisibility(VISIBLE);
        // The animator is created once and reused, so later calls only restart it.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // 1000 ms per pass, so one trip down and back up takes 2 s.
            animator.setDuration(1000);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        animator.start();
    }

    public void resetView() {
        if (animator != null) {
            animator.cancel();
        }
        // Back at the top, matching the 0 where the restarted animator begins.
        fraction = 0;
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a height of 400 with fraction 0.25 puts the line at y = 100. At 0 and at
        // full height, half the stroke falls outside the view.
        float y = fraction * getHeight();
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}

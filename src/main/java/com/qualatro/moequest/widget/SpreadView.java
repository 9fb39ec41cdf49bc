/*
 * Draws a filled circle with rings that grow outward from its edge, fade as they go, and repaint
 * about every 33 ms. spreadRadius holds each ring's distance beyond the centre circle, oldest
 * first. Each onDraw draws the rings and advances each by STEP. It also drops the oldest ring once
 * it reaches the edge and starts a new one when the newest has covered a third of the way, so the
 * drawing pass itself advances the animation.
 */
package com.qualatro.moequest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩散按钮：中间一个实心圆，外面的圆环不断向外扩散并逐渐变淡，显示期间一直播放
 */
public class SpreadView extends View {

    private static final int CENTER_COLOR = Color.parseColor("#3AAA88");
    private static final int SPREAD_COLOR = Color.parseColor("#3AAA88");
    // 每帧圆环外扩的像素和帧间隔
    private static final int STEP = 2;
    private static final int DELAY_MILLIS = 33;
    // 同时存在的圆环数
    private static final int RINGS = 3;

    private Paint centerPaint;
    private Paint spreadPaint;
    // 各圆环超出中心圆的距离
    private List<Integer> spreadRadius = new ArrayList<>();

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(CENTER_COLOR);
        spreadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        spreadPaint.setColor(SPREAD_COLOR);
        spreadPaint.setStyle(Paint.Style.STROKE);
        spreadPaint.setStrokeWidth(4);
        // One ring at distance 0 makes sure get(0) in onDraw has an element on the first frame.
        spreadRadius.add(0);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = Math.min(getWidth(), getHeight()) / 2f;
        float radius = half * 0.6f;
        // Example: a 200×100 view gives half = 50, radius = 30 and maxSpread = 20.
        int maxSpread = (int) (half - radius);
        // A view too small for rings draws only the circle and returns before scheduling another
        // frame, so the animation stops.
        if (maxSpread <= 0) {
            canvas.drawCircle(cx, cy, radius, centerPaint);
            return;
        }

        for (int i = 0; i < spreadRadius.size(); i++) {
            int r = spreadRadius.get(i);
            // 越往外越透明，到最外圈完全消失
            spreadPaint.setAlpha(255 * (maxSpread - r) / maxSpread);
            canvas.drawCircle(cx, cy, radius + r, spreadPaint);
            spreadRadius.set(i, r + STEP);
        }
        // Rings are kept oldest first, so only the head can have reached the edge.
        if (spreadRadius.get(0) >= maxSpread) {
            spreadRadius.remove(0);
        }
        // With maxSpread 20 and RINGS 3, a new ring starts when the newest reaches 20 / 3 = 6
        // pixels, which takes three frames at STEP 2.
        if (spreadRadius.isEmpty() || spreadRadius.get(spreadRadius.size() - 1) >= maxSpread / RINGS) {
            spreadRadius.add(0);
        }
        // The centre is drawn after the rings, so it covers the inner half of any ring stroke
        // lying on its edge.
        canvas.drawCircle(cx, cy, radius, centerPaint);

        // 只有显示时才会走到onDraw，所以隐藏后动画自然停下，再次显示时继续
        postInvalidateDelayed(DELAY_MILLIS);
    }
}

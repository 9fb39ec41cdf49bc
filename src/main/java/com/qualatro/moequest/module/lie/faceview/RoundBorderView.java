package com.qualatro.moequest.module.lie.faceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.msc.light.R;

/**
 * 预览外的圆角边框，半径与预览的圆角相同
 */
public class RoundBorderView extends View {

    private int radius = 0;
    private Paint paint;
    private RectF rect = new RectF();

    public RoundBorderView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Redraws the border with the current radius.
     */
    public void turnRound() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so the path is inset by half of it to stay inside.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float r = Math.max(0, radius - half);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}

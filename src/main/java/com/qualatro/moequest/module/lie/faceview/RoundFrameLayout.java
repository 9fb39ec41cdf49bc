/*
 * Clips itself and its children to a rounded rectangle. setRadius stores the radius, and turnRound
 * installs an outline provider that reads the radius whenever the outline is computed, turns on
 * outline clipping and asks for a new outline. For example, a 300x300 layout with radius 150
 * becomes a circle.
 */
package com.qualatro.moequest.module.lie.faceview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * 可裁成圆角的FrameLayout：包住比它大的预览，只露出圆角矩形（圆形）部分
 */
public class RoundFrameLayout extends FrameLayout {

    /**
     * With the default of 0, the corners stay square.
     */
    private int radius = 0;

    public RoundFrameLayout(Context context) {
        super(context);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Clips the layout and its children to a rounded rectangle of the current radius.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void turnRound() {
        // The radius is read here each time the outline is computed, not when turnRound is called.
        // A later setRadius takes effect the next time the outline is recomputed, for example on a
        // size change or another turnRound call.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipToOutline, the outline would only shape the shadow, and the children would
        // still draw outside it.
        setClipToOutline(true);
        invalidateOutline();
    }
}

/*
 * TextureView that can be clipped to a rounded rectangle. setRadius stores the radius, and
 * turnRound installs an outline provider that reads it, enables clipping and asks for the outline
 * again.
 */
package com.qualatro.moequest.module.lie.faceview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 可裁成圆角的预览TextureView：setRadius后turnRound生效，半径为短边一半时为圆形
 */
public class RoundTextureView extends TextureView {

    private int radius = 0;

    /**
     * The AttributeSet constructor lets the view be inflated from XML.
     */
    public RoundTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Clips the view to a rounded rectangle of the current radius.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void turnRound() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline covers the view's current bounds, so it follows size changes, and
                // the radius is read each time the outline is built.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Needed for the preview image to be cut to the outline instead of the outline only
        // shaping the shadow.
        setClipToOutline(true);
        // Asks for the outline again right away, so the new shape shows without waiting for a
        // layout change.
        invalidateOutline();
    }
}

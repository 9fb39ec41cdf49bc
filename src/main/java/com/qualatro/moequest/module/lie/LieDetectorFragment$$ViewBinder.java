/*
 * Wires the fragment's view fields to views in its inflated layout and clears them again. bind
 * looks up each view by resource id in the source, requires it to be present and casts it to the
 * field's declared type. unbind sets the same fields back to null. Only the title, the three seek
 * bars, the ten scene and color icons, the start label, the four indicator labels and the
 * transparency label pass through here. The overlay image, the overlay dialog and the spread view
 * are assigned by the fragment itself.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class LieDetectorFragment$$ViewBinder<T extends LieDetectorFragment>
        implements ButterKnife.ViewBinder<T>
{
    /**
     * Each pair of calls finds a view that must exist under the given id and casts it to the
     * target field's type. The quoted text names the field in the error ButterKnife raises when
     * the id is missing from the layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.color_sk, "field 'color_sk'");
        target.color_sk = finder.castView(view, R.id.color_sk, "field 'color_sk'");
        view = finder.findRequiredView(source, R.id.light_sk, "field 'light_sk'");
        target.light_sk = finder.castView(view, R.id.light_sk, "field 'light_sk'");

        // castView returns whatever type the target field declares, so this id must point to a
        // SeekBar in the layout even though its name reads like a color.
        view = finder.findRequiredView(source, R.id.color_light, "field 'color_light'");
        target.color_light = finder.castView(view, R.id.color_light, "field 'color_light'");

        view = finder.findRequiredView(source, R.id.scene1_iv, "field 'scene1_iv'");
        target.scene1_iv = finder.castView(view, R.id.scene1_iv, "field 'scene1_iv'");
        view = finder.findRequiredView(source, R.id.scene2_iv, "field 'scene2_iv'");
        target.scene2_iv = finder.castView(view, R.id.scene2_iv, "field 'scene2_iv'");
        view = finder.findRequiredView(source, R.id.scene3_iv, "field 'scene3_iv'");
        target.scene3_iv = finder.castView(view, R.id.scene3_iv, "field 'scene3_iv'");
        view = finder.findRequiredView(source, R.id.scene4_iv, "field 'scene4_iv'");
        target.scene4_iv = finder.castView(view, R.id.scene4_iv, "field 'scene4_iv'");
        view = finder.findRequiredView(source, R.id.scene5_iv, "field 'scene5_iv'");
        target.scene5_iv = finder.castView(view, R.id.scene5_iv, "field 'scene5_iv'");

        view = finder.findRequiredView(source, R.id.color1_iv, "field 'color1_iv'");
        target.color1_iv = finder.castView(view, R.id.color1_iv, "field 'color1_iv'");
        view = finder.findRequiredView(source, R.id.color2_iv, "field 'color2_iv'");
        target.color2_iv = finder.castView(view, R.id.color2_iv, "field 'color2_iv'");
        view = finder.findRequiredView(source, R.id.color3_iv, "field 'color3_iv'");
        target.color3_iv = finder.castView(view, R.id.color3_iv, "field 'color3_iv'");
        view = finder.findRequiredView(source, R.id.color4_iv, "field 'color4_iv'");
        target.color4_iv = finder.castView(view, R.id.color4_iv, "field 'color4_iv'");
        view = finder.findRequiredView(source, R.id.color5_iv, "field 'color5_iv'");
        target.color5_iv = finder.castView(view, R.id.color5_iv, "field 'color5_iv'");


        view = finder.findRequiredView(source, R.id.start_tv, "field 'start_tv'");
        target.start_tv = finder.castView(view, R.id.start_tv, "field 'start_tv'");


        // The four indicator labels are bound in order; the fragment toggles their visibility to
        // mark which mode group is active.
        view = finder.findRequiredView(source, R.id.eye_tv1, "field 'eye_tv1'");
        target.eye_tv1 = finder.castView(view, R.id.eye_tv1, "field 'eye_tv1'");
        view = finder.findRequiredView(source, R.id.eye_tv2, "field 'eye_tv2'");
        target.eye_tv2 = finder.castView(view, R.id.eye_tv2, "field 'eye_tv2'");

        view = finder.findRequiredView(source, R.id.eye_tv3, "field 'eye_tv3'");
        target.eye_tv3 = finder.castView(view, R.id.eye_tv3, "field 'eye_tv3'");
        view = finder.findRequiredView(source, R.id.eye_tv4, "field 'eye_tv4'");
        target.eye_tv4 = finder.castView(view, R.id.eye_tv4, "field 'eye_tv4'");

        view = finder.findRequiredView(source, R.id.transparency_tv, "field 'transparency_tv'");
        target.transparency_tv = finder.castView(view, R.id.transparency_tv, "field 'transparency_tv'");

    }

    /**
     * Nulls every field that bind assigned so the fragment keeps no references into a destroyed
     * layout. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target)
    {
        target.titleTv = null;
        target.color_sk = null;
        target.light_sk = null;

        target.color_light = null;

        target.scene1_iv = null;
        target.scene2_iv = null;
        target.scene3_iv = null;
        target.scene4_iv = null;
        target.scene5_iv = null;

        target.color1_iv = null;
        target.color2_iv = null;
        target.color3_iv = null;
        target.color4_iv = null;
        target.color5_iv = null;

        target.start_tv = null;

        target.eye_tv1 = null;
        target.eye_tv2 = null;
        target.eye_tv3 = null;
        target.eye_tv4 = null;

        target.transparency_tv = null;

    }
}

/*
 * Robolectric tests for the eye-protection tab: they launch MainActivity, take the tab from
 * R.id.content and press its scenes, preset colours, custom colour picker, sliders and on/off
 * control. Results are read back from the overlay dialog's background colour, the resource behind
 * each icon, which marker view is visible and the values stored through SPUtil. Overlay permission
 * is set with ShadowSettings before launch. Stored values outlive a destroyed activity, which the
 * relaunch tests use to check that state is restored.
 */
package com.qualatro.moequest.module.lie;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.msc.light.R;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 护眼 tab, the first tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LieDetectorFragmentTest {

    /**
     * Kept so tests can pause, stop and destroy the activity before launching a new one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Replaced on every launch; tests that still need the earlier fragment copy it into a local
     * first.
     */
    private LieDetectorFragment tab;

    /**
     * The looper is idled after setup, so posted work runs before the tab is looked up. The cast
     * fails if the first fragment is not this tab.
     */
    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        tab = (LieDetectorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unchecked cast: a wrong type fails only where the result is used.
     */
    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * Reads the overlay colour from the ll_main background inside tab.dialog, assuming it is a
     * ColorDrawable.
     */
    private int overlay() {
        return ((ColorDrawable) tab.dialog.findViewById(R.id.ll_main).getBackground()).getColor();
    }

    /**
     * The -1 default marks a key that was never written.
     */
    private int pref(String key) {
        return (int) SPUtil.get(activity, key, -1);
    }

    /**
     * Reports which drawable resource the icon was last set from, telling selected icons from
     * plain ones.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Encodes the visible markers as digits of their 1-based indexes: eye_tv2 alone gives 2,
     * eye_tv1 with eye_tv3 gives 13, and none gives 0. The tests expect exactly one marker.
     */
    private int markerShown() {
        int[] markers = {R.id.eye_tv1, R.id.eye_tv2, R.id.eye_tv3, R.id.eye_tv4};
        int shown = 0;
        for (int i = 0; i < markers.length; i++) {
            if (view(markers[i]).getVisibility() == View.VISIBLE) shown = shown * 10 + i + 1;
        }
        return shown;
    }

    private String startText() {
        return ((TextView) view(R.id.start_tv)).getText().toString();
    }

    /**
     * With permission, launching starts no activity. Each press toggles the overlay and the label,
     * and stores the on state as 1 and the off state as 0.
     */
    @Test
    public void spreadViewTurnsOverlayOnAndOffWithPermission() {
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("开启护眼", startText());

        click(R.id.spreadView);
        assertTrue(tab.dialog.isShowing());
        assertEquals("关闭护眼", startText());
        assertEquals(1, pref("sp_light_starttype"));

        click(R.id.spreadView);
        assertFalse(tab.dialog.isShowing());
        assertEquals("开启护眼", startText());
        assertEquals(0, pref("sp_light_starttype"));
    }

    @Test
    public void spreadViewWithoutPermissionOpensPermissionScreen() {
        ShadowSettings.setCanDrawOverlays(false);
        launch();
        // Entering the tab already asks once.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        click(R.id.spreadView);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // The settings screen is opened for this app's own package URI.
        assertEquals("package:com.msc.light", intent.getDataString());
        assertFalse(tab.dialog.isShowing());
        assertEquals("开启护眼", startText());
        // Without permission nothing is stored, so the key still reads -1.
        assertEquals(-1, pref("sp_light_starttype"));
    }

    /**
     * Destroying the activity dismisses the overlay. A relaunch without permission keeps it off
     * even though the on state was stored.
     */
    @Test
    public void overlayClosesWithTheScreenAndStaysOffWithoutPermission() {
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        click(R.id.spreadView);
        LieDetectorFragment gone = tab;
        controller.pause().stop().destroy();
        assertFalse(gone.dialog.isShowing());

        ShadowSettings.setCanDrawOverlays(false);
        launch();
        assertFalse(tab.dialog.isShowing());
        assertEquals("开启护眼", startText());
    }

    @Test
    public void scenesAndPresetColoursRepaintOverlay() {
        launch();
        int[] ids = {R.id.scene1_iv, R.id.scene2_iv, R.id.scene3_iv, R.id.scene4_iv, R.id.scene5_iv,
                R.id.color1_iv, R.id.color2_iv, R.id.color3_iv, R.id.color4_iv};
        int[] selected = {R.mipmap.scene1_selected, R.mipmap.scene2_selected, R.mipmap.scene3_selected,
                R.mipmap.scene4_selected, R.mipmap.scene5_selected, R.mipmap.color1_selected,
                R.mipmap.color2_selected, R.mipmap.color3_selected, R.mipmap.color4_selected};
        // The five scenes use alpha 70 and the four presets alpha 50. Icon i is stored as type
        // i+1, so scene1 is type 1 and color4 is type 9.
        int[] colors = {Color.argb(70, 0, 0, 0), Color.argb(70, 29, 212, 175), Color.argb(70, 46, 191, 255),
                Color.argb(70, 255, 151, 40), Color.argb(70, 120, 126, 255), Color.argb(50, 255, 151, 40),
                Color.argb(50, 112, 180, 44), Color.argb(50, 223, 78, 54), Color.argb(50, 120, 126, 255)};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertEquals(colors[i], overlay());
            assertEquals(selected[i], icon(ids[i]));
            assertEquals(i + 1, pref("sp_light_type"));
            // Scenes show marker 1 and presets show marker 4.
            assertEquals(i < 5 ? 1 : 4, markerShown());
        }
        // Choosing a preset leaves the scene row as it was.
        assertEquals(R.mipmap.scene5_selected, icon(R.id.scene5_iv));
        // color4 was chosen last, so color3 is back to its plain icon.
        assertEquals(R.mipmap.color3, icon(R.id.color3_iv));
    }

    /**
     * Walks the tree depth first, so bars are listed in view order. pickColour relies on the first
     * three being red, green and blue.
     */
    private List<SeekBar> seekBars(View v, List<SeekBar> out) {
        if (v instanceof SeekBar) out.add((SeekBar) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) seekBars(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Sliders are moved but the dialog is left open; the caller presses OK or Cancel.
     */
    private AlertDialog pickColour(int r, int g, int b) {
        click(R.id.color5_iv);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        List<SeekBar> bars = seekBars(picker.getWindow().getDecorView(), new ArrayList<SeekBar>());
        bars.get(0).setProgress(r);
        bars.get(1).setProgress(g);
        bars.get(2).setProgress(b);
        return picker;
    }

    @Test
    public void colour5PickerPaintsOverlayOnOkOnly() {
        launch();
        AlertDialog picker = pickColour(10, 20, 30);
        // Opening the picker already stores type 10 and selects the icon before OK is pressed.
        assertEquals(10, pref("sp_light_type"));
        assertEquals(R.mipmap.color5_selected, icon(R.id.color5_iv));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(picker.isShowing());
        // OK applies the chosen colour at alpha 50 and stores each channel, for example green as
        // 20.
        assertEquals(Color.argb(50, 10, 20, 30), overlay());
        assertEquals(20, pref("sp_light_colorgreen"));

        picker = pickColour(200, 200, 200);
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(picker.isShowing());
        // Cancel keeps the colour that was applied by the previous OK.
        assertEquals(Color.argb(50, 10, 20, 30), overlay());
    }

    @Test
    public void slidersPaintOverlay() {
        launch();
        ((SeekBar) view(R.id.light_sk)).setProgress(50);
        // A brightness value of 50 gives black at alpha 150 and switches to type 11 with marker 2.
        assertEquals(Color.argb(150, 0, 0, 0), overlay());
        assertEquals(11, pref("sp_light_type"));
        assertEquals(2, markerShown());

        ((SeekBar) view(R.id.color_sk)).setProgress(3);
        // Colour slider value 3 picks the colorData entry third from the end, and sets type 12
        // with marker 3.
        assertEquals(Color.parseColor(tab.colorData[tab.colorData.length - 3]), overlay());
        assertEquals(12, pref("sp_light_type"));
        assertEquals(3, markerShown());

        click(R.id.color2_iv);
        ((SeekBar) view(R.id.color_light)).setProgress(150);
        // The transparency slider keeps the preset's RGB and replaces its alpha with 150. The type
        // stays 7 (color2) and the label reads 75%.
        assertEquals(Color.argb(150, 112, 180, 44), overlay());
        assertEquals("75%", ((TextView) view(R.id.transparency_tv)).getText().toString());
        assertEquals(7, pref("sp_light_type"));
        assertEquals(4, markerShown());
    }

    /**
     * Sets all three sliders and color3, turns the overlay on and relaunches; the overlay must be
     * on again in color3 at alpha 150, with every slider restored.
     */
    @Test
    public void newLaunchRestoresModeSlidersAndOnState() {
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        ((SeekBar) view(R.id.light_sk)).setProgress(40);
        ((SeekBar) view(R.id.color_sk)).setProgress(5);
        click(R.id.color3_iv);
        ((SeekBar) view(R.id.color_light)).setProgress(150);
        click(R.id.spreadView);
        controller.pause().stop().destroy();

        launch();
        assertTrue(tab.dialog.isShowing());
        assertEquals("关闭护眼", startText());
        assertEquals(Color.argb(150, 223, 78, 54), overlay());
        assertEquals(R.mipmap.color3_selected, icon(R.id.color3_iv));
        assertEquals(4, markerShown());
        assertEquals(40, ((SeekBar) view(R.id.light_sk)).getProgress());
        assertEquals(5, ((SeekBar) view(R.id.color_sk)).getProgress());
        assertEquals(150, ((SeekBar) view(R.id.color_light)).getProgress());
        assertEquals("75%", ((TextView) view(R.id.transparency_tv)).getText().toString());

        // The slider modes come back too: black dimming at the stored alpha.
        ((SeekBar) view(R.id.light_sk)).setProgress(60);
        // Moving the brightness slider last makes black dimming the stored mode. Value 60 comes
        // back as alpha 140 with marker 2.
        controller.pause().stop().destroy();
        launch();
        assertEquals(Color.argb(140, 0, 0, 0), overlay());
        assertEquals(2, markerShown());
    }
}

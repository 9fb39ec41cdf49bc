/*
 * Builds an AlertDialog whose content is laid out in code: a preview block on top and one labelled
 * slider row per colour channel, each row showing its value from 0 to 255. The rgb array is the
 * shared state. A slider callback writes one channel and calls updatePreview, which repaints the
 * preview and all three labels from rgb. The positive button reads rgb once more to report the
 * packed opaque colour. The constructor only builds the dialog, and show must be called to display
 * it.
 */
package com.qualatro.moequest.widget.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 选颜色的对话框：红绿蓝三个滑块调颜色，上方色块实时预览；确定时把颜色交给监听，取消则什么也不做
 */
public class ColorPickerDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private static final String[] LABELS = {"红", "绿", "蓝"};

    private AlertDialog dialog;
    private View preview;
    private TextView[] valueTvs = new TextView[3];
    // 当前的红、绿、蓝
    private int[] rgb = new int[3];

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        // Only the red, green and blue channels are kept, so any alpha in the initial colour is
        // dropped.
        rgb[0] = Color.red(initialColor);
        rgb[1] = Color.green(initialColor);
        rgb[2] = Color.blue(initialColor);

        // Sizes are given in dp and scaled to pixels, e.g. 16 dp at density 2.0 is 32 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, 0);

        preview = new View(context);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (60 * density)));

        for (int i = 0; i < 3; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(0, padding / 2, 0, 0);

            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            row.addView(label);

            // The anonymous listener needs an effectively final copy of the loop index.
            final int channel = i;
            SeekBar seekBar = new SeekBar(context);
            seekBar.setMax(255);
            // Progress is set before the listener is attached, so no callback runs while later
            // value labels do not exist yet.
            seekBar.setProgress(rgb[i]);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // This fires for user drags and programmatic changes alike, since fromUser is
                    // not checked.
                    rgb[channel] = progress;
                    updatePreview();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Width 0 with weight 1 gives the slider all the space the two labels leave free.
            row.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            valueTvs[i] = new TextView(context);
            valueTvs[i].setMinEms(2);
            row.addView(valueTvs[i]);

            root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // No slider callback has fired yet, so this first refresh fills the preview and the labels
        // with the initial colour.
        updatePreview();

        dialog = new AlertDialog.Builder(context)
                .setTitle("选择颜色")
                .setView(root)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // AlertDialog closes itself after either button, so the negative button
                        // needs no listener.
                        listener.onColorSelected(getColor());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private int getColor() {
        // Example: rgb {255, 0, 128} packs to 0xFFFF0080.
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    private void updatePreview() {
        preview.setBackgroundColor(getColor());
        for (int i = 0; i < 3; i++) {
            valueTvs[i].setText(String.valueOf(rgb[i]));
        }
    }

    public void show() {
        dialog.show();
    }
}

/*
 * Drives a screen-tint overlay: a full-screen, untouchable dialog window whose content view
 * iv_main is painted in a color chosen on this screen. The field type holds a mode number that
 * decides which values feed that color: 1–5 are fixed scene tints, 6–9 are color presets, 10 is a
 * picked color, 11 is a dark alpha slider and 12 is a color-temperature slider. Every change is
 * written through SPUtil so that initViews can rebuild the same state later. The spread view
 * switches the overlay on and off, but only once the overlay permission is granted.
 */
package com.qualatro.moequest.module.lie;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.permission.FloatWindowManager;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.widget.SpreadView;
import com.qualatro.moequest.widget.colorpicker.ColorPickerDialog;
import com.msc.light.R;

/**
 * Four labels mark the active mode group: eye_tv1 for scenes 1–5, eye_tv4 for modes 6–10 and the
 * color-alpha slider, eye_tv2 for mode 11 and eye_tv3 for mode 12. Each handler sets all four so
 * that only one is visible. Switching the overlay off hides all four.
 */
public class LieDetectorFragment extends RxBaseFragment
        implements View.OnClickListener
{

    private String liebook = "0";
    private int blue = 0;
    private int red = 0;
    private int green = 0;

    /**
     * Alpha of the dark overlay in mode 11. It is computed as 200 minus the light_sk progress and
     * saved as sp_light_alapha.
     */
    private int alapha = 0;
    /**
     * Alpha used with colorred, colorgreen and colorblue for modes 6–10. It equals the color_light
     * progress (0–200), and initViews replaces this starting value with the saved one, whose
     * default is 50.
     */
    private int alaphacolor = 100;
    private int blueProgress = 0;
    private int redProgress = 0;
    private int greenProgress = 0;
    private int alaphaProgress = 0;
    private int colorProgress = 0;

    /**
     * RGB of the current preset or picked color. openScene sets them for modes 6–9 and the picker
     * sets them for mode 10; openScene's mode-10 branch reuses whatever they last held.
     */
    private int colorred = 0;
    private int colorgreen = 0;
    private int colorblue = 0;
    /**
     * Active mode number. It starts at 2, but initViews overwrites it from sp_light_type.
     */
    private int type = 2;

    /**
     * 1 while the overlay is switched on, 0 while it is off. It is saved as sp_light_starttype,
     * and openAleterWindow resets it to 0 when the permission is missing.
     */
    private int starttype = 0;

    TextView titleTv;

    SeekBar color_sk;
    SeekBar light_sk;
    SeekBar color_light;


    ImageView scene1_iv;
    ImageView scene2_iv;
    ImageView scene3_iv;
    ImageView scene4_iv;
    ImageView scene5_iv;

    ImageView color1_iv;
    ImageView color2_iv;
    ImageView color3_iv;
    ImageView color4_iv;
    ImageView color5_iv;

    TextView start_tv;
    TextView eye_tv1;
    TextView eye_tv2;
    TextView eye_tv3;
    TextView eye_tv4;

    /**
     * The overlay's content view, fetched from the dialog in initViews. Every mode paints its
     * background, so it must be set before any repaint.
     */
    ImageView iv_main;
    Dialog dialog;
    SpreadView spreadView;

    TextView transparency_tv;

    String[] colorData1 = {"#80ffa957","#80ffad5e","#80ffb165","#80ffb46b","#80ffb872","#80ffbb78","#80ffbe7e","#80ffc184","#80ffc489","#80ffc78f","#80ffc994","#80ffcc99","#80ffce9f","#80ffd1a3","#80ffd3a8","#80ffd5ad","#80ffd7b1","#80ffF2b6","#80ffdbba","#80ffddbe","#80ffdfc2","#80ffe1c6","#80ffe3ca","#80ffe4ce","#80ffe6d2","#80ffe8d5","#80ffe9F2","#80ffebdc","#80ffece0","#80ffeee3","#80ffefe6","#80fff0e9","#80fff2ec","#80fff3ef","#80fff4f2","#80fff5f5","#80fff6f8","#80fff8fb","#80fff9fd"};
    /**
     * Color-temperature steps as #AARRGGBB strings for Color.parseColor. color_sk reads this array
     * from its last entry towards its first.
     */
    String[] colorData = {"#80ff3800","#80ff4700","#80ff5300","#80ff5d00","#80ff6500","#80ff6d00","#80ff7300","#80ff7900","#80ff7e00","#80ff8300","#80ff8912","#80ff8e21","#80ff932c","#80ff9836","#80ff9d3f","#80ffa148","#80ffa54f","#80ffa957","#80ffad5e","#80ffb165","#80ffb46b","#80ffb872","#80ffbb78","#80ffbe7e","#80ffc184","#80ffc489","#80ffc78f","#80ffc994","#80ffcc99","#80ffce9f","#80ffd1a3","#80ffd3a8","#80ffd5ad","#80ffd7b1","#80ffd9b6","#80ffdbba","#80ffddbe","#80ffdfc2","#80ffe1c6","#80ffe3ca","#80ffe4ce","#80ffe6d2","#80ffe8d5","#80ffe9d9","#80ffebdc","#80ffece0","#80ffeee3","#80ffefe6","#80fff0e9","#80fff2ec","#80fff3ef","#80fff4f2","#80fff5f5","#80fff6f8","#80fff8fb","#80fff9fd","#80fef9ff","#80fcf7ff","#80f9f6ff","#80f7f5ff","#80f5f3ff","#80f3f2ff","#80f0f1ff","#80eff0ff","#80edefff","#80ebeeff","#80e9edff","#80e7ecff","#80e6ebff","#80e4eaff","#80e3e9ff","#80e1e8ff","#80e0e7ff","#80dee6ff","#80dde6ff","#80dce5ff","#80dae4ff","#80d9e3ff","#80d8e3ff","#80d7e2ff","#80d6e1ff","#80d4e1ff","#80d3e0ff","#80d2dfff","#80d1dfff","#80d0deff","#80cfddff","#80cedcff","#80cddcff","#80ccdbff","#809bbcff"};
    /**
     * Starting mode-12 color: the same entry that color_sk picks at progress 0 or 1.
     */
    int mColor = Color.parseColor(colorData[colorData.length-1]);


    public static LieDetectorFragment newInstance()
    {
        return new LieDetectorFragment();
    }


    /**
     * Starting color of the picker. It is updated on each pick, so reopening the picker during
     * this fragment's life starts from the last choice; it is not saved.
     */
    private int initialColor = 0xffffffff;
    private boolean supportAlpha= false;

    /**
     * Opens the picker. On a pick it keeps only the red, green and blue parts, saves them, and
     * repaints the overlay with the current alaphacolor, so the color_light slider still controls
     * the strength. The mode number is saved by the caller, not here.
     */
    private void showColorPickerDialog()
    {


        new ColorPickerDialog(getActivity(), initialColor, new ColorPickerDialog.OnColorSelectedListener()
        {
            @Override
            public void onColorSelected(int newColor)
            {
                initialColor = newColor;

                colorred = Color.red(newColor);
                colorgreen = Color.green(newColor);
                colorblue = Color.blue(newColor);

                SPUtil.put(getActivity(), "sp_light_colorred", colorred);
                SPUtil.put(getActivity(), "sp_light_colorgreen", colorgreen);
                SPUtil.put(getActivity(), "sp_light_colorblue", colorblue);

                iv_main.setBackgroundColor(Color.argb(alaphacolor, colorred, colorgreen, colorblue));


            }
        }).show();
    }



    /**
     * Maps the ten icon taps to modes: scene icons give 1–5 and color icons give 6–10. For modes
     * 1–9, openScene updates the icons, paints the overlay and saves the mode. The custom-color
     * icon instead marks its own icon, opens the picker and saves mode 10 directly, so the overlay
     * keeps its old color until a color is picked.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.scene1_iv:
                // openScene writes this.type again from its argument, so the mode stays consistent
                // either way.
                type = 1;
                openScene(type);
                eye_tv1.setVisibility(View.VISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.INVISIBLE);

                break;
            case R.id.scene2_iv:
                type = 2;
                openScene(type);
                eye_tv1.setVisibility(View.VISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.INVISIBLE);


                break;
            case R.id.scene3_iv:
                type = 3;
                openScene(type);
                eye_tv1.setVisibility(View.VISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.INVISIBLE);

                break;

            case R.id.scene4_iv:
                type = 4;
                openScene(type);
                eye_tv1.setVisibility(View.VISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.INVISIBLE);


                break;
            case R.id.scene5_iv:
                type = 5;
                openScene(type);
                eye_tv1.setVisibility(View.VISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.INVISIBLE);

                break;

            case R.id.color1_iv:
                type = 6;
                openScene(type);
                eye_tv1.setVisibility(View.INVISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.VISIBLE);

                break;
            case R.id.color2_iv:
                type = 7;
                openScene(type);

                eye_tv1.setVisibility(View.INVISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.VISIBLE);

                break;
            case R.id.color3_iv:

                type = 8;
                openScene(type);

                eye_tv1.setVisibility(View.INVISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.VISIBLE);


                break;

            case R.id.color4_iv:

                type = 9;
                openScene(type);

                eye_tv1.setVisibility(View.INVISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.VISIBLE);

                break;
            case R.id.color5_iv:


                type = 10;

                // Only the color icons are reset; the scene icons keep whatever selection they
                // last showed.
                color1_iv.setImageResource(R.mipmap.color1);
                color2_iv.setImageResource(R.mipmap.color2);
                color3_iv.setImageResource(R.mipmap.color3);
                color4_iv.setImageResource(R.mipmap.color4);
                color5_iv.setImageResource(R.mipmap.color5_selected);

                showColorPickerDialog();

                // Dialog.show does not block, so mode 10 is saved immediately, even if the picker
                // is then closed without a pick.
                SPUtil.put(getActivity(), "sp_light_type", type);
                eye_tv1.setVisibility(View.INVISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_lie_detector;
    }

    /**
     * Restores the last session in a fixed order. First the saved switch state, color alpha, RGB
     * and slider positions are read. Then the overlay window is built and iv_main is fetched from
     * it. After that the saved mode is repainted and its indicator set, and finally the three
     * sliders, the toggle and the icons are wired. starttype must be read before openAleterWindow,
     * which uses it to decide whether to show the window. openAleterWindow must run before the
     * iv_main lookup and before openScene, since both need the dialog.
     */
    @Override
    public void initViews()
    {
        titleTv.setText("护眼");



        // Starts the floating-window permission flow as soon as the screen opens. Permission is
        // checked again in openAleterWindow and on every toggle tap.
        FloatWindowManager.getInstance().applyOrShowFloatWindow(getActivity());

        starttype = (int)SPUtil.get(getActivity(),"sp_light_starttype",0);
        // These defaults apply on first run, so the color modes start at alpha 50 with RGB 50, 50,
        // 50 until a preset or a pick is saved.
        alaphacolor = (int)SPUtil.get(getActivity(), "sp_light_alaphacolor", 50);
        colorred = (int)SPUtil.get(getActivity(), "sp_light_colorred", 50);
        colorgreen = (int)SPUtil.get(getActivity(), "sp_light_colorgreen", 50);
        colorblue = (int)SPUtil.get(getActivity(), "sp_light_colorblue",50);
        colorProgress = (int)SPUtil.get(getActivity(), "sp_light_color_progress", 0);
        alaphaProgress = (int)SPUtil.get(getActivity(), "sp_light_progress", 0);


        openAleterWindow();
        iv_main = (ImageView) dialog.findViewById(R.id.ll_main);
        // Modes 1–10 repaint through openScene; 11 and 12 are handled below from their own saved
        // values. A saved value above 12 matches no branch, leaving iv_main unpainted and the
        // labels as they are.
        type = (int) SPUtil.get(getActivity(), "sp_light_type", 2);
        if (type < 11)
        {
            openScene(type);
            if (type < 6)
            {
                eye_tv1.setVisibility(View.VISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.INVISIBLE);
            } else
            {
                eye_tv1.setVisibility(View.INVISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.VISIBLE);
            }
        }

        if (type == 11)
        {
            // Mode 11 paints black at the saved alpha, because red, green and blue are never
            // assigned in this class and stay 0.
            alapha = (int) SPUtil.get(getActivity(), "sp_light_alapha", 0);
            iv_main.setBackgroundColor(Color.argb(alapha, red, green, blue));
            eye_tv1.setVisibility(View.INVISIBLE);
            eye_tv2.setVisibility(View.VISIBLE);
            eye_tv3.setVisibility(View.INVISIBLE);
            eye_tv4.setVisibility(View.INVISIBLE);
        }

        if (type == 12)
        {

            //初始颜色
            mColor = (int) SPUtil.get(getActivity(), "sp_light_color", mColor);


            iv_main.setBackgroundColor(mColor);
            eye_tv1.setVisibility(View.INVISIBLE);
            eye_tv2.setVisibility(View.INVISIBLE);
            eye_tv3.setVisibility(View.VISIBLE);
            eye_tv4.setVisibility(View.INVISIBLE);
        }

        // Shows alaphacolor as a share of the slider's 200 range, for example 50 gives round(25.0)
        // = 25% and 133 gives round(66.5) = 67%. The ends, 0 and 200, are written out directly.
        int i = Math.round(alaphacolor / 200f * 100f);
        if (alaphacolor == 0)
        {
            transparency_tv.setText("0%");
        } else if (alaphacolor == 200)
        {
            transparency_tv.setText("100%");
        } else
        {
            transparency_tv.setText(i + "%");
        }



        // The 0–200 range keeps the overlay alpha below full opacity, which is 255.
        light_sk.setMax(200);
        // setProgress runs before the listener is attached, so restoring the saved position does
        // not switch the mode to 11.
        light_sk.setProgress(alaphaProgress);
        light_sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                type = 11;
                SPUtil.put(getActivity(), "sp_light_type", type);
                alapha = 200 - progress;
                alaphaProgress = progress;
                Log.e("this", "alapha" + alapha);
                iv_main.setBackgroundColor(Color.argb(alapha, red, green, blue));
                SPUtil.put(getActivity(), "sp_light_alapha", alapha);
                SPUtil.put(getActivity(), "sp_light_progress", alaphaProgress);
                eye_tv1.setVisibility(View.INVISIBLE);
                eye_tv2.setVisibility(View.VISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        // Max equals the array length, so with N entries the progress runs from 0 to N.
        color_sk.setMax(colorData.length);
        color_sk.setProgress(colorProgress);
        color_sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                type = 12;
                SPUtil.put(getActivity(), "sp_light_type", type);
                colorProgress = progress;

                // Picks an entry counting back from the end. With N entries, progress 0 and 1 both
                // give index N−1, progress 2 gives N−2, and progress N gives index 0. The
                // subtraction of 1 keeps progress N inside the array.
                mColor = Color.parseColor(colorData[colorData.length - 1 - (progress == 0 ? 0 : progress-1)]);

                SPUtil.put(getActivity(), "sp_light_color", mColor);


                SPUtil.put(getActivity(), "sp_light_color_progress", progress);


                iv_main.setBackgroundColor(mColor);

                eye_tv1.setVisibility(View.INVISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.VISIBLE);
                eye_tv4.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });


        color_light.setMax(200);
        // The thumb position is alaphacolor itself, so this slider needs no separately saved
        // progress.
        color_light.setProgress(alaphacolor);
        color_light.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                alaphacolor = progress;
                Log.e("this", "alaphacolor" + alaphacolor);

                int i = Math.round(alaphacolor / 200f * 100f);
                if (alaphacolor == 0)
                {
                    transparency_tv.setText("0%");
                } else if (alaphacolor == 200)
                {
                    transparency_tv.setText("100%");
                } else
                {
                    transparency_tv.setText(i + "%");
                }

                iv_main.setBackgroundColor(Color.argb(alaphacolor, colorred, colorgreen, colorblue));
                SPUtil.put(getActivity(), "sp_light_alaphacolor", alaphacolor);

                eye_tv1.setVisibility(View.INVISIBLE);
                eye_tv2.setVisibility(View.INVISIBLE);
                eye_tv3.setVisibility(View.INVISIBLE);
                eye_tv4.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        // Looked up in the hosting activity's view tree rather than this fragment's layout, so the
        // activity must contain this view.
        spreadView = (SpreadView) getActivity().findViewById(R.id.spreadView);
        spreadView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without the overlay permission, a tap only starts the permission request; the
                // window is neither shown nor hidden.
                if (FloatWindowManager.getInstance().checkPermission(getActivity()))
                {

                    //判断是否开启功能
                    if (starttype == 1)//close
                    {
                        // cancel hides the window but keeps this Dialog, so a later show reuses
                        // the overlay parameters set in openAleterWindow.
                        dialog.cancel();
                        start_tv.setText("开启护眼");
                        starttype = 0;

                        SPUtil.put(getActivity(), "sp_light_starttype", starttype);

                        eye_tv1.setVisibility(View.INVISIBLE);
                        eye_tv2.setVisibility(View.INVISIBLE);
                        eye_tv3.setVisibility(View.INVISIBLE);
                        eye_tv4.setVisibility(View.INVISIBLE);
                    } else //open
                    {
                        dialog.show();

                        start_tv.setText("关闭护眼");
                        starttype = 1;

                        SPUtil.put(getActivity(), "sp_light_starttype", starttype);

                        // Sets the indicator for the current mode as initViews does. The overlay
                        // shows whatever color was last painted on iv_main.
                        if (type < 11)
                        {
                            if (type < 6)
                            {
                                eye_tv1.setVisibility(View.VISIBLE);
                                eye_tv2.setVisibility(View.INVISIBLE);
                                eye_tv3.setVisibility(View.INVISIBLE);
                                eye_tv4.setVisibility(View.INVISIBLE);
                            } else
                            {
                                eye_tv1.setVisibility(View.INVISIBLE);
                                eye_tv2.setVisibility(View.INVISIBLE);
                                eye_tv3.setVisibility(View.INVISIBLE);
                                eye_tv4.setVisibility(View.VISIBLE);
                            }
                        }
                        if (type == 11)
                        {
                            eye_tv1.setVisibility(View.INVISIBLE);
                            eye_tv2.setVisibility(View.VISIBLE);
                            eye_tv3.setVisibility(View.INVISIBLE);
                            eye_tv4.setVisibility(View.INVISIBLE);
                        }

                        if (type == 12)
                        {
                            eye_tv1.setVisibility(View.INVISIBLE);
                            eye_tv2.setVisibility(View.INVISIBLE);
                            eye_tv3.setVisibility(View.VISIBLE);
                            eye_tv4.setVisibility(View.INVISIBLE);
                        }
                    }
                } else
                {
                    FloatWindowManager.getInstance().applyPermission(getActivity());
                }
            }


        });


        scene1_iv.setOnClickListener(this);
        scene2_iv.setOnClickListener(this);
        scene3_iv.setOnClickListener(this);
        scene4_iv.setOnClickListener(this);
        scene5_iv.setOnClickListener(this);

        color1_iv.setOnClickListener(this);
        color2_iv.setOnClickListener(this);
        color3_iv.setOnClickListener(this);
        color4_iv.setOnClickListener(this);
        color5_iv.setOnClickListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reloads liebook from the sp_book_lie preference each time the fragment resumes,
        // defaulting to "0".
        liebook = (String) SPUtil.get(getActivity(), "sp_book_lie", "0");
    }

    @Override
    public void onDestroyView()
    {
        // Dismisses the overlay when the view is torn down so the window does not outlive the
        // fragment's views. initViews builds a new dialog next time.
        super.onDestroyView();
        dialog.dismiss();
    }

    /**
     * Builds the overlay window once and shows it straight away if the last session left it on and
     * the overlay permission is still granted. The window is closed when the view goes.
     */
    private void openAleterWindow()
    {
        dialog = new Dialog(getActivity(), R.style.dialog_translucent);

        dialog.setContentView(R.layout.dialog);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // These flags let touches and key focus pass through to whatever lies underneath, and let
        // the window span the whole screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        // From Android O on, windows drawn over other apps must use TYPE_APPLICATION_OVERLAY;
        // older releases use TYPE_SYSTEM_OVERLAY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        } else
        {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }

        dialog.getWindow().setAttributes(params);

        if (starttype == 1 && FloatWindowManager.getInstance().checkPermission(getActivity()))
        {
            dialog.show();
            start_tv.setText("关闭护眼");
        } else
        {
            // Resetting starttype means the next toggle tap takes the "open" path and shows the
            // window.
            starttype = 0;
            start_tv.setText("开启护眼");
        }
    }

    /**
     * Applies modes 1–10: marks the matching icon in its group, paints iv_main and saves the mode.
     * Scenes 1–5 use fixed RGB values at a fixed alpha of 70 and leave colorred, colorgreen and
     * colorblue alone. Presets 6–9 overwrite and save those RGB fields and paint with alaphacolor.
     * Mode 10 only repaints with the RGB already held. Any other value changes nothing. The
     * parameter shadows the field, so the field is written as this.type.
     */
    private void openScene(int type)
    {
        if (type == 1)
        {
            this.type = 1;

            scene1_iv.setImageResource(R.mipmap.scene1_selected);
            scene2_iv.setImageResource(R.mipmap.scene2);
            scene3_iv.setImageResource(R.mipmap.scene3);
            scene4_iv.setImageResource(R.mipmap.scene4);
            scene5_iv.setImageResource(R.mipmap.scene5);

            // Scene icons are reset here, but the color icons keep their previous selection.
            iv_main.setBackgroundColor(Color.argb(70, 0, 0, 0));
            SPUtil.put(getActivity(), "sp_light_type", type);

        } else if (type == 2)
        {
            this.type = 2;

            scene1_iv.setImageResource(R.mipmap.scene1);
            scene2_iv.setImageResource(R.mipmap.scene2_selected);
            scene3_iv.setImageResource(R.mipmap.scene3);
            scene4_iv.setImageResource(R.mipmap.scene4);
            scene5_iv.setImageResource(R.mipmap.scene5);

            iv_main.setBackgroundColor(Color.argb(70, 29, 212, 175));
            SPUtil.put(getActivity(), "sp_light_type", type);

        } else if (type == 3)
        {
            this.type = 3;

            scene1_iv.setImageResource(R.mipmap.scene1);
            scene2_iv.setImageResource(R.mipmap.scene2);
            scene3_iv.setImageResource(R.mipmap.scene3_selected);
            scene4_iv.setImageResource(R.mipmap.scene4);
            scene5_iv.setImageResource(R.mipmap.scene5);

            iv_main.setBackgroundColor(Color.argb(70, 46, 191, 255));
            SPUtil.put(getActivity(), "sp_light_type", type);

        } else if (type == 4)
        {
            this.type = 4;

            scene1_iv.setImageResource(R.mipmap.scene1);
            scene2_iv.setImageResource(R.mipmap.scene2);
            scene3_iv.setImageResource(R.mipmap.scene3);
            scene4_iv.setImageResource(R.mipmap.scene4_selected);
            scene5_iv.setImageResource(R.mipmap.scene5);

            iv_main.setBackgroundColor(Color.argb(70, 255, 151, 40));
            SPUtil.put(getActivity(), "sp_light_type", type);

        } else if (type == 5)
        {
            this.type = 5;

            scene1_iv.setImageResource(R.mipmap.scene1);
            scene2_iv.setImageResource(R.mipmap.scene2);
            scene3_iv.setImageResource(R.mipmap.scene3);
            scene4_iv.setImageResource(R.mipmap.scene4);
            scene5_iv.setImageResource(R.mipmap.scene5_selected);

            iv_main.setBackgroundColor(Color.argb(70, 120, 126, 255));
            SPUtil.put(getActivity(), "sp_light_type", type);

        } else if (type == 6)
        {
            this.type = 6;

            color1_iv.setImageResource(R.mipmap.color1_selected);
            color2_iv.setImageResource(R.mipmap.color2);
            color3_iv.setImageResource(R.mipmap.color3);
            color4_iv.setImageResource(R.mipmap.color4);
            color5_iv.setImageResource(R.mipmap.color5);

            // These saved values also become the RGB that mode 10 and the color_light slider use,
            // until a color is picked.
            colorred = 255;
            colorgreen = 151;
            colorblue = 40;
            SPUtil.put(getActivity(), "sp_light_colorred", colorred);
            SPUtil.put(getActivity(), "sp_light_colorgreen", colorgreen);
            SPUtil.put(getActivity(), "sp_light_colorblue", colorblue);

            SPUtil.put(getActivity(), "sp_light_type", type);

            iv_main.setBackgroundColor(Color.argb(alaphacolor, colorred, colorgreen, colorblue));

        } else if (type == 7)
        {
            this.type = 7;

            color1_iv.setImageResource(R.mipmap.color1);
            color2_iv.setImageResource(R.mipmap.color2_selected);
            color3_iv.setImageResource(R.mipmap.color3);
            color4_iv.setImageResource(R.mipmap.color4);
            color5_iv.setImageResource(R.mipmap.color5);

            colorred = 112;
            colorgreen = 180;
            colorblue = 44;
            SPUtil.put(getActivity(), "sp_light_colorred", colorred);
            SPUtil.put(getActivity(), "sp_light_colorgreen", colorgreen);
            SPUtil.put(getActivity(), "sp_light_colorblue", colorblue);

            SPUtil.put(getActivity(), "sp_light_type", type);

            iv_main.setBackgroundColor(Color.argb(alaphacolor, colorred, colorgreen, colorblue));

        } else if (type == 8)
        {
            this.type = 8;

            color1_iv.setImageResource(R.mipmap.color1);
            color2_iv.setImageResource(R.mipmap.color2);
            color3_iv.setImageResource(R.mipmap.color3_selected);
            color4_iv.setImageResource(R.mipmap.color4);
            color5_iv.setImageResource(R.mipmap.color5);

            colorred = 223;
            colorgreen = 78;
            colorblue = 54;
            SPUtil.put(getActivity(), "sp_light_colorred", colorred);
            SPUtil.put(getActivity(), "sp_light_colorgreen", colorgreen);
            SPUtil.put(getActivity(), "sp_light_colorblue", colorblue);

            SPUtil.put(getActivity(), "sp_light_type", type);

            iv_main.setBackgroundColor(Color.argb(alaphacolor, colorred, colorgreen, colorblue));

        } else if (type == 9)
        {
            this.type = 9;

            color1_iv.setImageResource(R.mipmap.color1);
            color2_iv.setImageResource(R.mipmap.color2);
            color3_iv.setImageResource(R.mipmap.color3);
            color4_iv.setImageResource(R.mipmap.color4_selected);
            color5_iv.setImageResource(R.mipmap.color5);

            colorred = 120;
            colorgreen = 126;
            colorblue = 255;
            SPUtil.put(getActivity(), "sp_light_colorred", colorred);
            SPUtil.put(getActivity(), "sp_light_colorgreen", colorgreen);
            SPUtil.put(getActivity(), "sp_light_colorblue", colorblue);

            SPUtil.put(getActivity(), "sp_light_type", type);

            iv_main.setBackgroundColor(Color.argb(alaphacolor, colorred, colorgreen, colorblue));

        } else if (type == 10)
        {
            this.type = 10;

            color1_iv.setImageResource(R.mipmap.color1);
            color2_iv.setImageResource(R.mipmap.color2);
            color3_iv.setImageResource(R.mipmap.color3);
            color4_iv.setImageResource(R.mipmap.color4);
            color5_iv.setImageResource(R.mipmap.color5_selected);

            SPUtil.put(getActivity(), "sp_light_type", type);

            iv_main.setBackgroundColor(Color.argb(alaphacolor, colorred, colorgreen, colorblue));

        }
    }

    //更改App界面的亮度
    public void changeAppBrightness(int brightness)
    {
        // Sets the brightness of this activity's window only, scaling 0–100 to 0–1, so 50 gives
        // 0.5. A negative result hands brightness back to the system preference.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float ld = brightness * 0.01f;
        Log.e("this", "ld:" + ld);
        lp.screenBrightness = ld;
        window.setAttributes(lp);
    }

    /**
     * Clamps tmp to 10–80 and sets rate = tmp/80. It returns alpha 180·rate, red 200 − 190·rate,
     * green 180 − 170·rate and blue 60 − 60·rate, each truncated to an int. For example, tmp 40
     * gives rate 0.5 and argb(90, 105, 95, 30); tmp 80 gives argb(180, 10, 10, 0); tmp 5 clamps to
     * 10, giving rate 0.125 and argb(22, 176, 158, 52).
     */
    public static int getColor(int tmp)
    {
        if (tmp < 10)
        {
            tmp = 10;
        } else if (tmp > 80)
        {
            tmp = 80;
        }

        float rate = tmp / 80.0f;

        return Color.argb((int) (rate * 180), (int) (200 - rate * 190), (int) (180 - rate * 170),
                (int) (60 - rate * 60));
    }


    /**
     * 展示Toast
     */
    private void showToast(int color)
    {
        // Labels appear in the order R, B, G, so the blue value is printed before the green one.
        String msg = "R: " + Color.red(color) + " B: " + Color.blue(color) + " G: " + Color.green(color);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows a prompt. The confirm button starts the floating-window permission flow and closes the
     * prompt; the cancel button only closes it. The two policy ids are passed to ServiceDialog,
     * but this listener takes no action for them. The local dialog shadows the overlay field,
     * which stays untouched.
     */
    public void floatingDialog()
    {
        ServiceDialog dialog = new ServiceDialog(getActivity(), R.layout.floating_dialog_layout,
                new int[]{R.id.dialog_next_tv, R.id.dialog_cancel_tv, R.id.policy_info1, R.id.policy_info2}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener()
        {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view)
            {
                switch (view.getId())
                {
                    case R.id.dialog_next_tv:
                        FloatWindowManager.getInstance().applyOrShowFloatWindow(getActivity());
                        dialog.dismiss();
                        break;

                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        break;

                }
            }
        });
        dialog.show();
    }


}

package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.msc.light.R;

/**
 * 圆形进度框：整个应用同时只有一个，请求开始时显示，结束时关闭
 */
public class CircleProgress {

    private static Dialog mDialog;

    public static void showRoundProcessDialog(Context context) {
        // A dialog still open from another screen is closed first, so only one is ever shown.
        cancelRoundProcessDialog(context);
        mDialog = new Dialog(context, R.style.dialog_translucent);
        mDialog.setContentView(new ProgressBar(context));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public static void cancelRoundProcessDialog(Context context) {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                // The screen that showed it may already be gone.
            }
            mDialog = null;
        }
    }
}

/*
 * Checks whether the app may draw over other apps, and when it may not, opens the system screen
 * where the user can grant that for this package. A lazily created singleton is reached through
 * getInstance, and applyOrShowFloatWindow combines the check and the request.
 */
package com.qualatro.moequest.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限：检查应用能否在其他应用上层显示，没有时打开系统的授权页面
 */
public class FloatWindowManager {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile FloatWindowManager instance;

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * 6.0起悬浮窗需要用户在设置里授权，之前安装时即已获得
     */
    public boolean checkPermission(Context context) {
        // Before Android 6.0 the method returns true without asking the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * 打开本应用的悬浮窗授权页面
     */
    public void applyPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 没有权限时去申请，已有权限则什么也不做
     */
    public void applyOrShowFloatWindow(Context context) {
        // Because checkPermission returns true before 6.0, the settings screen is only opened on
        // 6.0 and later.
        if (!checkPermission(context)) {
            applyPermission(context);
        }
    }
}

/*
 * Opens the system chooser to share plain text made of url followed directly by text, e.g. url "a"
 * and text "b" give "ab".
 */
package com.qualatro.moequest.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 分享工具类
 */
public class ShareUtil {

    /**
     * 以系统分享面板分享一段文字和链接
     */
    public static void shareLink(String url, String text, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url + text);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}

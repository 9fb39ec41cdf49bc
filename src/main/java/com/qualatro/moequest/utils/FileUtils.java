/*
 * Encodes a bitmap as JPEG at quality 90 and returns it as single-line Base64 text.
 */
package com.qualatro.moequest.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 文件工具类：图片转Base64，用于上传头像
 */
public class FileUtils {

    /**
     * 把图片压缩成JPEG再转成Base64字符串（不换行）
     */
    public static String getBase64ToBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is not recycled here, so the caller still owns it afterwards.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}

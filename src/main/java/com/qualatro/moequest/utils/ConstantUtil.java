package com.qualatro.moequest.utils;

/**
 * 全局常量与标志
 */
public class ConstantUtil {

    /**
     * 1 直到 MainActivity.checkVersion 收到含特定更新说明的版本信息时置 0
     */
    public static int xiaomiflag = 1;
}

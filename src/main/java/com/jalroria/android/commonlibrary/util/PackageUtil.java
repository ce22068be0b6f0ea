/*
 * Compares the running app's package name with a given one; a null context yields false instead of
 * throwing.
 */
package com.jalroria.android.commonlibrary.util;

import android.content.Context;

/**
 * 包名工具
 */
public class PackageUtil {

    /**
     * 判断当前应用是否为指定包名
     */
    public static boolean isPackage(Context context, String packageName) {
        return context != null && context.getPackageName().equals(packageName);
    }
}

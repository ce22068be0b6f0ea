/*
 * Reads the running app's version code from the package manager. getVersionCode calls
 * queryPackageInfo with an empty path, which makes it look up the installed package by this app's
 * own name; a non-blank path would instead parse an APK file at that path.
 */
package app.display;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取APK版本
 */
public class AppVersionUtils {

    public static int getVersionCode(Context context) {
        return getCurrentPackageInfo(context).versionCode;

    }

    /**
     * 获取当前版本信息
     *
     * @return
     */
    private static PackageInfo getCurrentPackageInfo(Context context) {
        return queryPackageInfo(context, "");
    }

    /**
     * @param context
     * @param packagePathName
     * @return
     */
    private static PackageInfo queryPackageInfo(Context context, String packagePathName) {
        PackageInfo pi = null;
        PackageManager pm = context.getPackageManager();
        try {
            if (StringUtils.isNotBlank(packagePathName)) {
                return pm.getPackageArchiveInfo(packagePathName, PackageManager.GET_ACTIVITIES);
            } else {
                // If looking up the app's own package throws NameNotFoundException, the trace is
                // printed and null is returned.
                pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }
}

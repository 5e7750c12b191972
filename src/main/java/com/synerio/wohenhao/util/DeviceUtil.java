package com.synerio.wohenhao.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's name and version, and a one-line description of the device.
 */
public class DeviceUtil {

    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /**
     * The versionName of this package, or "" when the package manager does not know it.
     */
    public static String getAppVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * For example "Xiaomi MI 6; Android 8.0.0 (API 26); app 1.2.0".
     */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL
                + "; Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "; app " + getAppVersion(context);
    }
}

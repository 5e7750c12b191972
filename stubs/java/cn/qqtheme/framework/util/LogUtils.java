// Stand-in for AndroidPicker's LogUtils (library not served by any registry here), written here
// from the app's caller (AssetUtils): writes to android.util.Log.
package cn.qqtheme.framework.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}

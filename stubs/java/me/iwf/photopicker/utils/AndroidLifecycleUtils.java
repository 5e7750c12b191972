// Stand-in for PhotoPicker's AndroidLifecycleUtils (library not served by any registry here),
// written here from the app's caller (PhotoAdapter): an image may be loaded for a context unless
// it is an activity that is finishing or destroyed.
package me.iwf.photopicker.utils;

import android.app.Activity;
import android.content.Context;

public class AndroidLifecycleUtils {
    public static boolean canLoadImage(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}

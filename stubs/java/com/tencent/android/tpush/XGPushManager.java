// Stand-in for Tencent XG push's XGPushManager (SDK not served by any registry here), written here
// from the app's callers (MainActivity, StartActivity). There is no push service here:
// registerPush reports onFail on the main thread, so no token is uploaded; no push was ever
// clicked, so onActivityStarted returns null.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    public static void registerPush(Context context, final XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(null, -1, "push service is not available here");
            }
        });
    }

    public static void registerPush(Context context) {
    }

    public static Object onActivityStarted(Activity activity) {
        return null;
    }
}

// Stand-in for Tencent XG push's XGPushConfig (SDK not served by any registry here), written here
// from the app's caller (MainActivity.registerPush). There is no push service here, so no device
// token is ever issued: getToken returns "".
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static void enableDebug(Context context, boolean debug) {
    }

    public static void setAccessId(Context context, long accessId) {
    }

    public static void setAccessKey(Context context, String accessKey) {
    }

    public static String getToken(Context context) {
        return "";
    }
}

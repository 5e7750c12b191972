// Stand-in for the Zhuge analytics SDK (not served by any registry here), written here from the
// app's callers (BaseActivity, MainActivity, LoginActivity, EventTracker). There is no analytics
// service here: every call records nothing, costs nothing and never throws.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void flush(Context context) {
    }

    public void track(Context context, String event, JSONObject properties) {
    }

    public void identify(Context context, String uid, JSONObject properties) {
    }
}

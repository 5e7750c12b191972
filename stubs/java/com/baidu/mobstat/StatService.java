// Stand-in for Baidu Mobile Statistics' StatService (served on Maven Central as
// com.baidu.mobstat:mtj-sdk, but a closed SDK that sends to a remote service, so it is not used
// here), written here from the app's caller (MainActivity). There is no statistics service here:
// the calls record nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval, boolean onlyWifi) {
    }

    public static void start(Context context) {
    }

    public static void setDebugOn(boolean debugOn) {
    }
}

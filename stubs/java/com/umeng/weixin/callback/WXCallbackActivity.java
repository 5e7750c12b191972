// Stand-in for Umeng's WeChat callback activity (library not served by any registry here),
// written here: the app's wxapi.WXEntryActivity classes extend it and use no member. There is no
// WeChat service here, so it has nothing to receive.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}

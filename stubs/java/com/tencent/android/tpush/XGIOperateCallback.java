// Stand-in for Tencent XG push's XGIOperateCallback (SDK not served by any registry here), written
// here from the app's caller (MainActivity.registerPush).
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}

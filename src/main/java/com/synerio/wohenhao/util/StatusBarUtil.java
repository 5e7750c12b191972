/*
 * Styles an Activity's status bar: on API 19 and above it first makes the bar translucent, then a
 * StatusBarTint enables a tint from R.color.system_color. Both public methods cast the Context to
 * Activity, so any other Context throws ClassCastException.
 */
package com.synerio.wohenhao.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.synerio.wohenhao.R;

public class StatusBarUtil {

    /** 统一加载系统状态栏UI  */
    public static void initStatusBar(Context ctx) {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the guard; the tint is applied on
        // every version.
        if(Build.VERSION.SDK_INT >= 19){
            StatusBarUtil.setTranslucentStatus(ctx,true);
        }
        StatusBarTint tintManager = new StatusBarTint((Activity) ctx);
        tintManager.setStatusBarTintEnabled(true);// 激活状态栏
        tintManager.setStatusBarTintResource(R.color.system_color);// 状态栏背景
    }

    /** 设置透明状态栏 */
    @TargetApi(19)
    public static void setTranslucentStatus(Context ctx,boolean on) {
        Window win = ((Activity)ctx).getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only this bit and AND with its complement clears only it, leaving other
            // window flags as they were; setAttributes then applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**  在window中添加透明flag  */
    private static void addTranslucentFlag(Context ctx) {
        // 只有在Android 4.4及以上的时候才可用
        if (Build.VERSION.SDK_INT >= 19) {
            ((Activity)ctx).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

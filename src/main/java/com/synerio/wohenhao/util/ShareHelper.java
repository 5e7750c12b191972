package com.synerio.wohenhao.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.b.c_2;
import com.umeng.socialize.media.d_2;
import com.umeng.socialize.media.f;

/**
 * 分享管理
 */

public class ShareHelper {


    /**
     * One shared listener with empty handlers, so share results, errors and cancels are all
     * ignored.
     */
    static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(c_2 platform) {

        }

        @Override
        public void onResult(c_2 platform) {

        }

        @Override
        public void onError(c_2 platform, Throwable t) {

        }

        @Override
        public void onCancel(c_2 platform) {

        }
    };

    public static void share(Context context, int drawableId, String title, String description, String url) {
        d_2 image = new d_2(context, drawableId);
        f web = new f(url);
        web.b(title);
        web.a(image);
        web.a(description);
        // context must be an Activity; any other Context throws ClassCastException here.
        new ShareAction((Activity) context).withMedia(web)
                .setDisplayList(
                        c_2.WEIXIN,
                        c_2.QQ,
                        c_2.WEIXIN_CIRCLE
                ).setCallback(shareListener).open();
    }
}

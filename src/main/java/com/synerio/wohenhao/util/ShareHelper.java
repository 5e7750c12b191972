/*
 * Opens a share panel offering WEIXIN, QQ and WEIXIN_CIRCLE for a web link. The link carries a
 * title, a description and a thumbnail built from a drawable resource. All shares report to one
 * static listener whose callbacks are empty, so results, errors and cancellations are ignored.
 */
package com.synerio.wohenhao.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享管理
 */

public class ShareHelper {


    static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    public static void share(Context context, int drawableId, String title, String description, String url) {
        // The thumbnail comes from a drawable resource id, not from a remote image.
        UMImage image = new UMImage(context, drawableId);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(description);
        // context is cast to Activity, so passing any other Context, such as the application
        // context, throws ClassCastException.
        new ShareAction((Activity) context).withMedia(web)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.WEIXIN_CIRCLE
                ).setCallback(shareListener).open();
    }
}

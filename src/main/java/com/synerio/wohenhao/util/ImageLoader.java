/*
 * Static Glide helpers that load an image into an ImageView, each with full disk caching and a
 * placeholder shown while loading. The avatar helpers add CircleCropTransformation so the result
 * is drawn as a circle, while loadUri, loadImage and loadRemoteImage show the image uncropped.
 * Remote images go through AppClient.media. loadAvatar and loadRemoteImage first prefix a fixed
 * image host, while loadImage passes its url as given.
 */
package com.synerio.wohenhao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.synerio.wohenhao.R;

import java.io.ByteArrayOutputStream;

/**
 * 图片加载工具
 */

public class ImageLoader {

    public static void loadAvatar(Context context, String url, ImageView imageView){
        // url must be a path relative to the image host, because it is appended to the host prefix
        // before being passed to AppClient.media.
        com.bumptech.glide.Glide.with(context).load(com.synerio.wohenhao.network.AppClient.media("https://images.example/" + url))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.drawable.v1_ic_defalut_avatar)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(imageView);
    }

    public static void loadDefaultAvatar(Context context, ImageView imageView){
        // The default avatar drawable itself is loaded and circle-cropped, so it has the same
        // round shape as a loaded avatar.
        com.bumptech.glide.Glide.with(context).load(R.drawable.v1_ic_defalut_avatar)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.color.bg_no_photo)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(imageView);
    }

    public static void loadBitmapAvatar(Context context, Bitmap icon, ImageView imageView){
        // The bitmap is encoded to PNG bytes so Glide can load it like any other source. PNG is
        // lossless, so the quality argument 100 has no effect.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapByte = baos.toByteArray();
        com.bumptech.glide.Glide.with(context).load(bitmapByte)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.drawable.v1_ic_defalut_avatar)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(imageView);
    }

    public static void loadUri(Context context, Uri uri, ImageView imageView){
        com.bumptech.glide.Glide.with(context).load(uri)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.color.bg_no_photo)
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView){
        com.bumptech.glide.Glide.with(context).load(com.synerio.wohenhao.network.AppClient.media(url))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.drawable.v2_ic_img_defalut)
                .into(imageView);
    }

    public static void loadRemoteImage(Context context, String data, ImageView imageView){
        // Same prefixing as loadAvatar, but without the circle crop and with a plain color
        // placeholder.
        com.bumptech.glide.Glide.with(context).load(com.synerio.wohenhao.network.AppClient.media("https://images.example/" + data))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.color.bg_no_photo)
                .into(imageView);
    }

}

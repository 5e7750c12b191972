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
        // url is appended to a fixed prefix, so callers pass a relative path rather than a full
        // address.
        com.bumptech.glide.l.c(context).a("https://images.example/" + url)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .d(R.drawable.v1_ic_defalut_avatar)
                .a(new com.bumptech.glide.load.resource.bitmap.e_2[]{new CircleCropTransformation(context)})
                .a(imageView);
    }

    public static void loadDefaultAvatar(Context context, ImageView imageView){
        // The bundled default goes through the same circle crop so it has the same shape as loaded
        // avatars.
        com.bumptech.glide.l.c(context).a(R.drawable.v1_ic_defalut_avatar)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .d(R.color.bg_no_photo)
                .a(new com.bumptech.glide.load.resource.bitmap.e_2[]{new CircleCropTransformation(context)})
                .a(imageView);
    }

    public static void loadBitmapAvatar(Context context, Bitmap icon, ImageView imageView){
        // icon must be non-null; it is encoded as PNG bytes so it can take the same byte-array
        // load and circle crop as the other avatars.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect for this format.
        icon.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapByte = baos.toByteArray();
        com.bumptech.glide.l.c(context).a(bitmapByte)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .d(R.drawable.v1_ic_defalut_avatar)
                .a(new com.bumptech.glide.load.resource.bitmap.e_2[]{new CircleCropTransformation(context)})
                .a(imageView);
    }

    public static void loadUri(Context context, Uri uri, ImageView imageView){
        com.bumptech.glide.l.c(context).a(uri)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .d(R.color.bg_no_photo)
                .a(imageView);
    }

    /**
     * url is used as given, unlike loadRemoteImage, which adds the fixed prefix.
     */
    public static void loadImage(Context context, String url, ImageView imageView){
        com.bumptech.glide.l.c(context).a(url)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .d(R.drawable.v2_ic_img_defalut)
                .a(imageView);
    }

    public static void loadRemoteImage(Context context, String data, ImageView imageView){
        com.bumptech.glide.l.c(context).a("https://images.example/" + data)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .d(R.color.bg_no_photo)
                .a(imageView);
    }

}

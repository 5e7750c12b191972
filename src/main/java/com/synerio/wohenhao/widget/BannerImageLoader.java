package com.synerio.wohenhao.widget;

import android.content.Context;
import android.widget.ImageView;

import com.synerio.wohenhao.util.ImageLoader;

/**
 * Loads the banner's images (their URLs) through the app's ImageLoader.
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.loadImage(context, (String) path, imageView);
    }
}

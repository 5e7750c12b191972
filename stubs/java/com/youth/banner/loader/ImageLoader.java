// Stand-in for Banner 1.x's ImageLoader (library not served by any registry here), written here:
// the app's widget.BannerImageLoader extends it and implements displayImage; pages are plain
// ImageViews.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}

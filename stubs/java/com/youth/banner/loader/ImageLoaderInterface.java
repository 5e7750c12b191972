// Stand-in for Banner 1.x's ImageLoaderInterface (library not served by any registry here),
// written here: how Banner makes a page's view and shows an image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}

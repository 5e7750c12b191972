// Stand-in for Umeng Share's UMImage (library not served by any registry here), written here from
// the app's callers: a share thumbnail given by drawable resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}

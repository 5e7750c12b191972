// Stand-in for Banner 1.x's Transformer (library not served by any registry here), written here
// from the app's caller (FeedAdapter): page animations by class.
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}

// Stand-in for Banner 1.x's OnBannerListener (library not served by any registry here), written
// here from the app's caller (FeedAdapter): position is the index of the tapped image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (library not served by any registry
// here), written here from the app's callers: here its colour changes at selection, like
// SimplePagerTitleView (no colour blending while the pager is dragged).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}

// Stand-in for MagicIndicator's CommonNavigatorAdapter (library not served by any registry here),
// written here from the app's callers: supplies the tab count, each tab's title view, the
// indicator and each tab's width weight (used in adjust mode).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public float getTitleWeight(Context context, int index) {
        return 1f;
    }
}

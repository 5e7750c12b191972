// Stand-in for MagicIndicator's IPagerIndicator (library not served by any registry here), written
// here: the mark drawn under the selected tab. CommonNavigator hands it the title views (to know
// where each title sits) and the selected index.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void setTitleViews(List<View> titleViews);

    void onPageSelected(int position);
}

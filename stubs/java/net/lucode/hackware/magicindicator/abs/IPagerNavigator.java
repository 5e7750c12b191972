// Stand-in for MagicIndicator's IPagerNavigator (library not served by any registry here), written
// here: what MagicIndicator needs of a navigator view (CommonNavigator, CircleNavigator).
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /** Called once the navigator has been placed in a MagicIndicator. */
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}

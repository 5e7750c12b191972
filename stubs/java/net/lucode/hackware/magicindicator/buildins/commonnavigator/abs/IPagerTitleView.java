// Stand-in for MagicIndicator's IPagerTitleView (library not served by any registry here), written
// here: a tab title, told when its page becomes selected or stops being selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}

/*
 * Scales the title on both axes when it is selected or deselected, after the superclass's colour
 * change. It starts at MIN_SCALE, so titles are small before any selection callback arrives.
 */
package com.synerio.wohenhao.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that is full size while its page is selected and MIN_SCALE of it otherwise.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // Sets the unselected size before the first onSelected or onDeselected call.
        setScale(MIN_SCALE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(MIN_SCALE);
    }

    /**
     * Using the same factor on both axes keeps the text's proportions, and View's default pivot is
     * its centre.
     */
    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}

package com.synerio.wohenhao.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid for lists that sit inside a scrolling page: with a wrap_content RecyclerView it
 * measures every row (the support library's auto-measure), so the whole grid is laid out.
 */
public class FullyStaggeredGridManager extends StaggeredGridLayoutManager {

    public FullyStaggeredGridManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}

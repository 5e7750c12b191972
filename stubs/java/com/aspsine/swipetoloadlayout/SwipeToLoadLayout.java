// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout; library not served by any
// registry here), written here from the app's callers. A pull-to-refresh / pull-to-load-more
// layout holding up to three children: the header (id swipe_refresh_header), the scrolling target
// (id swipe_target) and the footer (id swipe_load_more_footer); without those ids, by child order
// header, target, footer. The target fills the layout; the header shows above it only while
// refreshing and the footer below it only while loading more. setRefreshing(true) and
// setLoadingMore(true) enter the state and call the listener; false ends it. A drag down while the
// target is at its top starts refreshing; a drag up while it is at its end starts loading more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private View header;
    private View target;
    private View footer;
    private boolean refreshing;
    private boolean loadingMore;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private final int touchSlop;
    private float downY;
    /** 1 while a drag down is taken for refreshing, -1 while a drag up is taken for loading more. */
    private int dragDirection;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = childById("swipe_refresh_header");
        target = childById("swipe_target");
        footer = childById("swipe_load_more_footer");
        if (header == null && target == null && footer == null && getChildCount() == 3) {
            header = getChildAt(0);
            target = getChildAt(1);
            footer = getChildAt(2);
        }
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) {
                    target = child;
                    break;
                }
            }
        }
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    private View childById(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        for (int i = 0; id != 0 && i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (header != null) {
            header.setVisibility(refreshing ? VISIBLE : GONE);
        }
        requestLayout();
        if (refreshing && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        if (footer != null) {
            footer.setVisibility(loadingMore ? VISIBLE : GONE);
        }
        requestLayout();
        if (loadingMore && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (target != null) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                target.measure(exactWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = target.getMeasuredHeight();
            } else {
                target.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        int edgeHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        if (header != null) {
            header.measure(exactWidth, edgeHeight);
        }
        if (footer != null) {
            footer.measure(exactWidth, edgeHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int headerHeight = header != null ? header.getMeasuredHeight() : 0;
        int footerHeight = footer != null ? footer.getMeasuredHeight() : 0;
        // The header or footer jumps straight into place on the next layout. The library's layout
        // scrolls it in and out with an animation.
        int offset = refreshing ? headerHeight : loadingMore ? -footerHeight : 0;
        if (header != null) {
            header.layout(0, offset - headerHeight, width, offset);
        }
        if (target != null) {
            target.layout(0, offset, width, offset + height);
        }
        if (footer != null) {
            footer.layout(0, offset + height, width, offset + height + footerHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                dragDirection = dragDirectionOf(event.getY() - downY);
                return dragDirection != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move only records which pull it is, and nothing follows the finger. The
                // library's layout drags the header or footer along with the finger and starts
                // refreshing or loading only when it is released past a trigger offset.
                if (dragDirection == 0) {
                    dragDirection = dragDirectionOf(event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragDirection > 0) {
                    setRefreshing(true);
                } else if (dragDirection < 0) {
                    setLoadingMore(true);
                }
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    /** Which pull a vertical move of dy starts: 1 refresh, -1 load more, 0 none. */
    private int dragDirectionOf(float dy) {
        if (target == null || refreshing || loadingMore) {
            return 0;
        }
        if (dy > touchSlop && onRefreshListener != null && !target.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && onLoadMoreListener != null && !target.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}

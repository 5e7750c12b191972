/*
 * Binds LiveActivity's four list views to its package-private fields and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up each id in the given source, checks the view's type and assigns it, naming the field in
 * the error if a view is missing or of the wrong type. unbind drops the target and nulls the
 * fields, and a second call throws IllegalStateException.
 */
package com.synerio.wohenhao.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

public class LiveActivity_ViewBinding implements Unbinder {

    private LiveActivity target;

    @UiThread
    public LiveActivity_ViewBinding(LiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveActivity_ViewBinding(LiveActivity target, View           source) {
        this.target = target;
        target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvTopic'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", RefreshHeaderView.class);
        target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", LoadMoreFooterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveActivity target = this.target;
        // target also records whether unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvTopic = null;
        target.mSwipeToLoadLayout = null;
        target.mSwipeRefreshHeader = null;
        target.mSwipeLoadMoreFooter = null;
    }
}

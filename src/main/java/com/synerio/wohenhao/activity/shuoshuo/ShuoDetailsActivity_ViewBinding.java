/*
 * Fills ShuoDetailsActivity's annotated view fields from a root view and wires the praise, share
 * and comment buttons to the activity's click methods. The constructor sets the fields on target,
 * and unbind sets them back to null and removes the listeners from the three stored click views.
 * unbind can run only once.
 */
package com.synerio.wohenhao.activity.shuoshuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

/**
 * target is cleared on unbind, and a null target marks this binding as already released.
 */
public class ShuoDetailsActivity_ViewBinding implements Unbinder {
    private ShuoDetailsActivity target;

    /**
     * These three click views are kept so that unbind can remove their listeners.
     */
    private View praiseView;
    private View shareView;
    private View commentView;

    @UiThread
    public ShuoDetailsActivity_ViewBinding(ShuoDetailsActivity target) {
        // With only the activity given, views are looked up under the window's decor view, which
        // contains the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShuoDetailsActivity_ViewBinding(final ShuoDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or its view has another type, so a
        // layout lacking any of these views fails at binding time.
        target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", RefreshHeaderView.class);
        target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", LoadMoreFooterView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'mTextCommentNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mDetailsContent = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'mDetailsContent'", FrameLayout.class);
        target.mBtnAddComment = Utils.findRequiredViewAsType(source, R.id.btn_add_comment, "field 'mBtnAddComment'", LinearLayout.class);
        target.mActivityTopicDetalis = Utils.findRequiredViewAsType(source, R.id.activity_topic_detalis, "field 'mActivityTopicDetalis'", RelativeLayout.class);
        target.mViewCommentNum = Utils.findRequiredViewAsType(source, R.id.view_comment_num, "field 'mViewCommentNum'", RelativeLayout.class);
        View view;
        // findRequiredView followed by castView is used where one view is both a field and a click
        // target; the description string names both for the error message.
        view = Utils.findRequiredView(source, R.id.btn_praise, "field 'mBtnPraise' and method 'praise'");
        target.mBtnPraise = Utils.castView(view, R.id.btn_praise, "field 'mBtnPraise'", ImageView.class);
        praiseView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
        // so a fast double tap calls praise only once.
        praiseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.praise();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'share'");
        target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", ImageView.class);
        shareView = view;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        target.mBtnCommentList = Utils.findRequiredViewAsType(source, R.id.btn_comment_list, "field 'mBtnCommentList'", ImageView.class);
        // initData calls addComment once, and its debounced click stream then replaces this
        // listener on the same view.
        view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment' and method 'addComment'");
        target.mBtnComment = Utils.castView(view, R.id.btn_comment, "field 'mBtnComment'", LinearLayout.class);
        commentView = view;
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addComment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShuoDetailsActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshHeader = null;
        target.mSwipeLoadMoreFooter = null;
        target.mSwipeToLoadLayout = null;
        target.mTextCommentNum = null;
        target.mRecyclerView = null;
        target.mDetailsContent = null;
        target.mBtnAddComment = null;
        target.mActivityTopicDetalis = null;
        target.mViewCommentNum = null;
        target.mBtnPraise = null;
        target.mBtnShare = null;
        target.mBtnCommentList = null;
        target.mBtnComment = null;

        // Removing the listeners drops the anonymous listeners that hold target. For commentView,
        // this also removes any listener that was set later on the same view.
        praiseView.setOnClickListener(null);
        praiseView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}

/*
 * Connects CommentTypeListActivity's annotated fields to views in a layout and clears them again.
 * The one-argument constructor searches under the window's decor view, and the two-argument one
 * does the work. Each required lookup fails with an exception naming the field if the id is
 * missing or the view has another type. The comment button also gets a debouncing click listener
 * that calls addComment, and unbind removes that listener and nulls every field.
 */
package com.synerio.wohenhao.activity.home;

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

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

public class CommentTypeListActivity_ViewBinding implements Unbinder {
  private CommentTypeListActivity target;

  /**
   * The comment button is also kept here so that unbind can detach its click listener after the
   * activity's field is cleared.
   */
  private View viewBtnComment;

  @UiThread
  public CommentTypeListActivity_ViewBinding(CommentTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentTypeListActivity_ViewBinding(final CommentTypeListActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", RefreshHeaderView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", LoadMoreFooterView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'mTextCommentNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mDetailsContent = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'mDetailsContent'", FrameLayout.class);
    target.mBtnAddComment = Utils.findRequiredViewAsType(source, R.id.btn_add_comment, "field 'mBtnAddComment'", LinearLayout.class);
    target.mActivityTopicDetalis = Utils.findRequiredViewAsType(source, R.id.activity_topic_detalis, "field 'mActivityTopicDetalis'", RelativeLayout.class);
    target.mViewCommentNum = Utils.findRequiredViewAsType(source, R.id.view_comment_num, "field 'mViewCommentNum'", RelativeLayout.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", ImageView.class);
    target.mBtnCommentList = Utils.findRequiredViewAsType(source, R.id.rl_comment_list, "field 'mBtnCommentList'", BGABadgeRelativeLayout.class);
    // Looked up as a plain View first, because the same view serves both as the field and as the
    // holder of the click listener.
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment' and method 'addComment'");
    target.mBtnComment = Utils.castView(view, R.id.btn_comment, "field 'mBtnComment'", LinearLayout.class);
    viewBtnComment = view;
    // The debouncing listener drops taps that come right after one it has already handled before
    // calling addComment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addComment();
      }
    });
    target.mBtnPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'mBtnPraise'", BGABadgeRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTypeListActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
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
    target.mBtnShare = null;
    target.mBtnCommentList = null;
    target.mBtnComment = null;
    target.mBtnPraise = null;

    // Detaching the listener drops its reference to the activity, so the view no longer leads back
    // to it after unbind.
    viewBtnComment.setOnClickListener(null);
    viewBtnComment = null;
  }
}

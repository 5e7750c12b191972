/*
 * Connects a TopicDetailsActivity to the views in its layout and later releases them. The
 * two-argument constructor finds each required view by id under a root view, casts it to the
 * field's type and stores it on the activity. For the praise, share and comment buttons it also
 * attaches click listeners that call the activity's praise(), share() and addComment() methods.
 * unbind() reverses this by nulling every field and detaching those listeners, and it may run only
 * once per binding.
 */
package com.synerio.wohenhao.activity.topic;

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

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind() to mark this binding as cleared.
   */
  private TopicDetailsActivity target;

  /**
   * The praise button is kept here, along with shareView and commentView, so unbind() can remove
   * the listeners from the same views they were set on.
   */
  private View praiseView;

  private View shareView;

  private View commentView;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // type; the quoted text names the field in that error.
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", RefreshHeaderView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", LoadMoreFooterView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'mTextCommentNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mDetailsContent = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'mDetailsContent'", FrameLayout.class);
    target.mBtnAddComment = Utils.findRequiredViewAsType(source, R.id.btn_add_comment, "field 'mBtnAddComment'", LinearLayout.class);
    target.mActivityTopicDetalis = Utils.findRequiredViewAsType(source, R.id.activity_topic_detalis, "field 'mActivityTopicDetalis'", RelativeLayout.class);
    target.mViewCommentNum = Utils.findRequiredViewAsType(source, R.id.view_comment_num, "field 'mViewCommentNum'", RelativeLayout.class);
    // Fetched as a plain View first so the one reference serves both the typed field and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.btn_praise, "field 'mBtnPraise' and method 'praise'");
    target.mBtnPraise = Utils.castView(view, R.id.btn_praise, "field 'mBtnPraise'", ImageView.class);
    praiseView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls praise() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.praise();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'share'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // The comment-list button and the two badge layouts are only stored; no click handling is
    // attached to them here.
    target.mBtnCommentList = Utils.findRequiredViewAsType(source, R.id.btn_comment_list, "field 'mBtnCommentList'", ImageView.class);
    target.mBGABadgeRlCommentList = Utils.findRequiredViewAsType(source, R.id.rl_comment_list, "field 'mBGABadgeRlCommentList'", BGABadgeRelativeLayout.class);
    target.mBGABadgeRlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'mBGABadgeRlPraise'", BGABadgeRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment' and method 'addComment'");
    target.mBtnComment = Utils.castView(view, R.id.btn_comment, "field 'mBtnComment'", LinearLayout.class);
    commentView = view;
    // Tapping the comment layout calls addComment() on the activity; the separate mBtnAddComment
    // layout gets no listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addComment();
      }
    });
  }

  /**
   * Frees view references so the activity no longer holds its views once bindings are torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsActivity target = this.target;
    // A second call finds target already null and throws rather than touching the views again.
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
    target.mBGABadgeRlCommentList = null;
    target.mBGABadgeRlPraise = null;
    target.mBtnComment = null;

    // Removing the listeners matters because each anonymous listener holds the activity, which the
    // views would otherwise keep reachable.
    praiseView.setOnClickListener(null);
    praiseView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}

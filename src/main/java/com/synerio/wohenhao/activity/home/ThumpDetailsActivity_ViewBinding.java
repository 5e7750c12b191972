/*
 * Connects ThumpDetailsActivity's annotated fields and click handlers to the views in its layout,
 * and undoes both on unbind. The constructor looks up each id under the given root view and casts
 * it to the field's type. It fails if a required view is missing. The three clickable views are
 * kept so that unbind can detach their listeners, and unbind may run only once.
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

public class ThumpDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ThumpDetailsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View addCommentView;

  private View praiseView;

  private View shareView;

  @UiThread
  public ThumpDetailsActivity_ViewBinding(ThumpDetailsActivity target) {
    // Binds against the window's decor view, so any id in the activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThumpDetailsActivity_ViewBinding(final ThumpDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", RefreshHeaderView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", LoadMoreFooterView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'mTextCommentNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mDetailsContent = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'mDetailsContent'", FrameLayout.class);
    // Views that carry both a field and a click handler are found once and then cast separately,
    // so the same view object gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_add_comment, "field 'mBtnAddComment' and method 'addComment'");
    target.mBtnAddComment = Utils.castView(view, R.id.btn_add_comment, "field 'mBtnAddComment'", LinearLayout.class);
    addCommentView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so one tap cannot call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_praise, "field 'mBtnPraise' and method 'praise'");
    target.mBtnPraise = Utils.castView(view, R.id.btn_praise, "field 'mBtnPraise'", ImageView.class);
    praiseView = view;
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
    target.mBtnCommentList = Utils.findRequiredViewAsType(source, R.id.btn_comment_list, "field 'mBtnCommentList'", ImageView.class);
    target.mBGABadgeRlCommentList = Utils.findRequiredViewAsType(source, R.id.rl_comment_list, "field 'mBGABadgeRlCommentList'", BGABadgeRelativeLayout.class);
    target.mBGABadgeRlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'mBGABadgeRlPraise'", BGABadgeRelativeLayout.class);
    target.mActivityTopicDetalis = Utils.findRequiredViewAsType(source, R.id.activity_topic_detalis, "field 'mActivityTopicDetalis'", RelativeLayout.class);
    target.mViewCommentNum = Utils.findRequiredViewAsType(source, R.id.view_comment_num, "field 'mViewCommentNum'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumpDetailsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets late network callbacks see that the views are gone;
    // loadTopicDetails checks mBtnPraise for this.
    target.mSwipeRefreshHeader = null;
    target.mSwipeLoadMoreFooter = null;
    target.mSwipeToLoadLayout = null;
    target.mTextCommentNum = null;
    target.mRecyclerView = null;
    target.mDetailsContent = null;
    target.mBtnAddComment = null;
    target.mBtnPraise = null;
    target.mBtnShare = null;
    target.mBtnCommentList = null;
    target.mBGABadgeRlCommentList = null;
    target.mBGABadgeRlPraise = null;
    target.mActivityTopicDetalis = null;
    target.mViewCommentNum = null;

    // The listeners are detached so these views no longer keep the activity reachable.
    addCommentView.setOnClickListener(null);
    addCommentView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

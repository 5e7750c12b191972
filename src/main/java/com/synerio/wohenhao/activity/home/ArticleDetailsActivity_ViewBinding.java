/*
 * Wires ArticleDetailsActivity's fields to views in its layout and routes four click listeners to
 * its handler methods. The one-argument constructor uses the window's decor view as the root, and
 * the two-argument one looks up each field by id. It keeps the four clickable views so that unbind
 * can detach their listeners. unbind works once: it nulls the target reference first, so a second
 * call throws IllegalStateException.
 */
package com.synerio.wohenhao.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.synerio.wohenhao.R;

public class ArticleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private ArticleDetailsActivity target;

  /**
   * Praise button, kept only so unbind can remove its listener.
   */
  private View view2131690085;

  /**
   * Share button, kept for listener removal.
   */
  private View view2131690082;

  /**
   * Comment list button, kept for listener removal.
   */
  private View view2131690084;

  /**
   * Comment button, kept for listener removal.
   */
  private View view2131689842;

  @UiThread
  public ArticleDetailsActivity_ViewBinding(ArticleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailsActivity_ViewBinding(final ArticleDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mBtnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'mBtnTitleLeft'", ImageButton.class);
    target.mAgreementWeb = Utils.findRequiredViewAsType(source, R.id.agreement_web, "field 'mAgreementWeb'", WebView.class);
    // Each clickable view is found once, cast for its field and given a DebouncingOnClickListener,
    // which suppresses rapid repeated clicks before calling the activity method.
    view = Utils.findRequiredView(source, R.id.btn_praise, "field 'mBtnPraise' and method 'praise'");
    target.mBtnPraise = Utils.castView(view, R.id.btn_praise, "field 'mBtnPraise'", ImageView.class);
    view2131690085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praise();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'share'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", ImageView.class);
    view2131690082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment_list, "field 'mBtnCommentList' and method 'commentList'");
    target.mBtnCommentList = Utils.castView(view, R.id.btn_comment_list, "field 'mBtnCommentList'", BGABadgeImageView.class);
    view2131690084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentList();
      }
    });
    // The comment and praise badge layouts are plain bindings with no click handler.
    target.mBGABadgeRlCommentList = Utils.findRequiredViewAsType(source, R.id.rl_comment_list, "field 'mBGABadgeRlCommentList'", BGABadgeRelativeLayout.class);
    target.mBGABadgeRlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'mBGABadgeRlPraise'", BGABadgeRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment' and method 'addComments'");
    target.mBtnComment = Utils.castView(view, R.id.btn_comment, "field 'mBtnComment'", LinearLayout.class);
    view2131689842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComments();
      }
    });
    target.mDetailsCommentA = Utils.findRequiredViewAsType(source, R.id.details_comment_a, "field 'mDetailsCommentA'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields here is one reason the activity null-checks mAgreementWeb before using
    // it.
    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mBtnTitleLeft = null;
    target.mAgreementWeb = null;
    target.mBtnPraise = null;
    target.mBtnShare = null;
    target.mBtnCommentList = null;
    target.mBGABadgeRlCommentList = null;
    target.mBGABadgeRlPraise = null;
    target.mBtnComment = null;
    target.mDetailsCommentA = null;

    // Listeners are removed from the stored views so those views no longer hold the activity.
    view2131690085.setOnClickListener(null);
    view2131690085 = null;
    view2131690082.setOnClickListener(null);
    view2131690082 = null;
    view2131690084.setOnClickListener(null);
    view2131690084 = null;
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
  }
}

/*
 * Looks up MessageFragment's views by id, casting each to its declared type, and attaches
 * debouncing click listeners to the three badge buttons that call startComment, startSystem and
 * startMsgPraise. The button views are kept in their own fields so that unbind, after nulling the
 * fragment's fields, can detach those listeners too.
 */
package com.synerio.wohenhao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.synerio.wohenhao.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept only so unbind can remove the click listener from each button.
   */
  private View commentView;
  private View systemView;
  private View praiseView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mImgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'mImgComment'", ImageView.class);
    // The view is fetched once and used both as the button field and as the click source; the
    // description string names the field and the method in any lookup error.
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment' and method 'startComment'");
    target.mBtnComment = Utils.castView(view, R.id.btn_comment, "field 'mBtnComment'", BGABadgeRelativeLayout.class);
    commentView = view;
    // The debouncing listener ignores a further click delivered before the previous one has
    // finished being handled, so one quick double tap starts a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startComment();
      }
    });
    target.mImgMsgSystem = Utils.findRequiredViewAsType(source, R.id.img_msgSystem, "field 'mImgMsgSystem'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_msgSystem, "field 'mBtnMsgSystem' and method 'startSystem'");
    target.mBtnMsgSystem = Utils.castView(view, R.id.btn_msgSystem, "field 'mBtnMsgSystem'", BGABadgeRelativeLayout.class);
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSystem();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_praise, "field 'mBtnMsgPraise' and method 'startMsgPraise'");
    target.mBtnMsgPraise = Utils.castView(view, R.id.btn_msg_praise, "field 'mBtnMsgPraise'", BGABadgeRelativeLayout.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMsgPraise();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mImgComment = null;
    target.mBtnComment = null;
    target.mImgMsgSystem = null;
    target.mBtnMsgSystem = null;
    target.mBtnMsgPraise = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable after unbind.
    commentView.setOnClickListener(null);
    commentView = null;
    systemView.setOnClickListener(null);
    systemView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
  }
}

/*
 * Binds MainActivity's @BindView fields and its @OnClick method through Butter Knife. The
 * constructor looks up each required view in the source view, which is the window's decor view by
 * default, casts it and assigns it to the target field. Only btn_topic gets a click listener,
 * which forwards to MainActivity.onClick. unbind clears every field and that listener, and a
 * second unbind throws.
 */
package com.synerio.wohenhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can detach the click listener that the constructor attached.
   */
  private View viewBtnTopic;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has a different type. The
    // string names the field in that error.
    target.mFlMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'mFlMain'", FrameLayout.class);
    target.mImgTopic = Utils.findRequiredViewAsType(source, R.id.img_topic, "field 'mImgTopic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_topic, "field 'mBtnTopic' and method 'onClick'");
    target.mBtnTopic = Utils.castView(view, R.id.btn_topic, "field 'mBtnTopic'", RelativeLayout.class);
    viewBtnTopic = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, then calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'mImgMessage'", ImageView.class);
    target.mBtnMessage = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'mBtnMessage'", BGABadgeRelativeLayout.class);
    target.mImgMe = Utils.findRequiredViewAsType(source, R.id.img_me, "field 'mImgMe'", ImageView.class);
    target.mBtnMe = Utils.findRequiredViewAsType(source, R.id.btn_me, "field 'mBtnMe'", BGABadgeRelativeLayout.class);
    target.mLlNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'mLlNavigation'", LinearLayout.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
    target.mTxtTopic = Utils.findRequiredViewAsType(source, R.id.txt_topic, "field 'mTxtTopic'", TextView.class);
    target.mTxtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'mTxtMessage'", TextView.class);
    target.mTxtMe = Utils.findRequiredViewAsType(source, R.id.txt_me, "field 'mTxtMe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here and does not null the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlMain = null;
    target.mImgTopic = null;
    target.mBtnTopic = null;
    target.mImgMessage = null;
    target.mBtnMessage = null;
    target.mImgMe = null;
    target.mBtnMe = null;
    target.mLlNavigation = null;
    target.mActivityMain = null;
    target.mTxtTopic = null;
    target.mTxtMessage = null;
    target.mTxtMe = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBtnTopic.setOnClickListener(null);
    viewBtnTopic = null;
  }
}

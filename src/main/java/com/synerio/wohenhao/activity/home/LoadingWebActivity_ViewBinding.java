/*
 * Connects LoadingWebActivity's annotated fields to the views in its layout and wires three
 * title-bar views to its click methods. The constructor looks up each required view inside source,
 * assigns it to the target's field, and attaches a debouncing click listener to the right text,
 * the close text and the left button. unbind reverses this: it clears every bound field, detaches
 * the three listeners and drops its own references. A second unbind call throws
 * IllegalStateException.
 */
package com.synerio.wohenhao.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.ProgressWebView;

public class LoadingWebActivity_ViewBinding implements Unbinder {
  private LoadingWebActivity target;

  /**
   * The views that carry listeners are kept so that unbind can detach those listeners later.
   */
  private View rightView;

  private View closeView;

  private View leftView;

  @UiThread
  public LoadingWebActivity_ViewBinding(LoadingWebActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingWebActivity_ViewBinding(final LoadingWebActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    // The description string names both the field and the click method, so a missing view can be
    // reported against them.
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'rightOnClick'");
    target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    rightView = view;
    // A debouncing listener ignores rapid repeat taps, so one burst of clicks triggers the share
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title_left_close, "field 'mTxtTitleLeftClose' and method 'txtLeftCloseOnClick'");
    target.mTxtTitleLeftClose = Utils.castView(view, R.id.txt_title_left_close, "field 'mTxtTitleLeftClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtLeftCloseOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'mBtnTitleLeft' and method 'btnLeftOnClick'");
    target.mBtnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'mBtnTitleLeft'", ImageButton.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLeftOnClick();
      }
    });
    // Fields without click methods are only looked up and cast to their declared type.
    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.progress_web, "field 'mProgressWebView'", ProgressWebView.class);
    target.mActivityUserAgreement = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement, "field 'mActivityUserAgreement'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoadingWebActivity target = this.target;
    // Clearing target first makes unbind usable only once; a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mTxtTitleLeftClose = null;
    target.mBtnTitleLeft = null;
    target.mProgressWebView = null;
    target.mActivityUserAgreement = null;

    // Removing listeners stops the anonymous classes from keeping the activity reachable through
    // the views.
    rightView.setOnClickListener(null);
    rightView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}

/*
 * Connects PushCommentActivity's view fields and its onClick handler to the inflated layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * finds each id, assigns the fields and attaches a debouncing listener to both title text views,
 * each forwarding to target.onClick. unbind reverses this: it nulls the fields, detaches both
 * listeners and clears target, which guards against a second call.
 */
package com.synerio.wohenhao.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.synerio.wohenhao.R;

public class PushCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then used to detect a repeated unbind.
   */
  private PushCommentActivity target;

  /**
   * Kept so unbind can remove the click listener from the left title view.
   */
  private View view2131690055;

  /**
   * Kept so unbind can remove the click listener from the right title view.
   */
  private View view2131690058;

  @UiThread
  public PushCommentActivity_ViewBinding(PushCommentActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushCommentActivity_ViewBinding(final PushCommentActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired lookups fail with the quoted field description when an id is
    // missing or the view has the wrong type.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_title_left, "field 'mTxtTitleLeft' and method 'onClick'");
    target.mTxtTitleLeft = Utils.castView(view, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    view2131690055 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'onClick'");
    target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    view2131690058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'mEditFeedback'", EditText.class);
    target.mActivityFeedBack = Utils.findRequiredViewAsType(source, R.id.activity_feed_back, "field 'mActivityFeedBack'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_push_comment, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushCommentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mEditFeedback = null;
    target.mActivityFeedBack = null;
    target.mRecyclerView = null;
    target.mSpinKitView = null;

    // Detaching the listeners drops their references to the target activity.
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690058.setOnClickListener(null);
    view2131690058 = null;
  }
}

/*
 * ButterKnife binding for FeedBackActivity: the constructor fills the title, left, right and input
 * fields from a root view and routes clicks on both title views to the activity's single onClick,
 * which tells them apart by view ID. unbind nulls those fields and removes both listeners, and
 * throws if called a second time.
 */
package com.synerio.wohenhao.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks the bindings as released.
   */
  private FeedBackActivity target;

  /**
   * Kept only so unbind can detach the cancel and submit listeners.
   */
  private View titleLeftView;

  private View titleRightView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the activity's whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_title_left, "field 'mTxtTitleLeft' and method 'onClick'");
    target.mTxtTitleLeft = Utils.castView(view, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    titleLeftView = view;
    // Passes the clicked view through, so onClick can switch on its ID; the debouncing wrapper
    // keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'onClick'");
    target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input field has no listener here; its text watching is set up in the activity itself.
    target.mEditFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'mEditFeedback'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A repeated unbind throws instead of touching nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mEditFeedback = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}

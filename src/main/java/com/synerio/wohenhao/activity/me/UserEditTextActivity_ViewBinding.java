/*
 * Binds UserEditTextActivity's view fields and routes clicks on the two header text views to its
 * onClick. Each clickable view is looked up once, cast to TextView for the field, stored in a
 * private field and given a DebouncingOnClickListener. unbind first nulls the activity's fields,
 * then uses the stored views to remove those listeners.
 */
package com.synerio.wohenhao.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class UserEditTextActivity_ViewBinding implements Unbinder {
  private UserEditTextActivity target;

  /**
   * Kept so unbind can detach the listener even after the activity field has been set to null.
   */
  private View viewTxtTitleLeft;

  private View viewTxtTitleRight;

  @UiThread
  public UserEditTextActivity_ViewBinding(UserEditTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditTextActivity_ViewBinding(final UserEditTextActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // The error description names both the field and the onClick method, because a missing view
    // would break both.
    view = Utils.findRequiredView(source, R.id.txt_title_left, "field 'mTxtTitleLeft' and method 'onClick'");
    target.mTxtTitleLeft = Utils.castView(view, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    viewTxtTitleLeft = view;
    // The debouncing listener drops a click that follows another before the first has been
    // handled, so a quick double tap does not submit or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'onClick'");
    target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    viewTxtTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEditFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'mEditFeedback'", EditText.class);
    target.mActivityFeedBack = Utils.findRequiredViewAsType(source, R.id.activity_feed_back, "field 'mActivityFeedBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mEditFeedback = null;
    target.mActivityFeedBack = null;

    // Removing the listeners stops the anonymous classes, which hold the activity, from calling
    // onClick after unbinding.
    viewTxtTitleLeft.setOnClickListener(null);
    viewTxtTitleLeft = null;
    viewTxtTitleRight.setOnClickListener(null);
    viewTxtTitleRight = null;
  }
}

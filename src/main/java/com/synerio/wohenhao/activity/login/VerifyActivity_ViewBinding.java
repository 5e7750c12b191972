/*
 * ButterKnife binding for VerifyActivity: the constructor looks up each annotated field by view ID
 * under a root view and attaches debouncing click listeners that call back, verifyNext and
 * getVerifyCode on the activity. unbind reverses this by nulling the activity's view fields and
 * removing the three listeners, and a second unbind throws.
 */
package com.synerio.wohenhao.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private VerifyActivity target;

  /**
   * The three click-bound views are kept here only so unbind can remove their listeners.
   */
  private View titleLeftView;

  private View verifyNextView;

  private View noVerifyView;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    // Uses the window's decor view as the root, so every ID is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the ID is missing or has the
    // wrong type, instead of leaving a null field.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_title_left, "field 'mTxtTitleLeft' and method 'back'");
    target.mTxtTitleLeft = Utils.castView(view, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    titleLeftView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its listeners are
    // re-armed, so a double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mEdtVerifyPhone = Utils.findRequiredViewAsType(source, R.id.edt_verify_phone, "field 'mEdtVerifyPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_next, "field 'mVerifyNext' and method 'verifyNext'");
    target.mVerifyNext = Utils.castView(view, R.id.verify_next, "field 'mVerifyNext'", TextView.class);
    verifyNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_no_verify, "field 'mTxtNoVerify' and method 'getVerifyCode'");
    target.mTxtNoVerify = Utils.castView(view, R.id.txt_no_verify, "field 'mTxtNoVerify'", TextView.class);
    noVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mTxtTitleLeft = null;
    target.mEdtVerifyPhone = null;
    target.mVerifyNext = null;
    target.mTxtNoVerify = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // callbacks.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    verifyNextView.setOnClickListener(null);
    verifyNextView = null;
    noVerifyView.setOnClickListener(null);
    noVerifyView = null;
  }
}

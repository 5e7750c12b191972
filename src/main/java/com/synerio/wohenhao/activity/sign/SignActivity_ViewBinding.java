/*
 * Fills the three view fields of SignActivity from the views with matching ids and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view, and each lookup
 * throws when an id is missing or its view has a different type.
 */
package com.synerio.wohenhao.activity.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    target.mTextSignNum = Utils.findRequiredViewAsType(source, R.id.text_sign_num, "field 'mTextSignNum'", TextView.class);
    target.mActivitySign = Utils.findRequiredViewAsType(source, R.id.activity_sign, "field 'mActivitySign'", RelativeLayout.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextSignNum = null;
    target.mActivitySign = null;
    target.mRl = null;
  }
}

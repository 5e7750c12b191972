/*
 * Connects UserAgreementActivity's five view fields, including the WebView and the root layout, to
 * the views with matching IDs, and releases them in unbind. Lookups go through the activity's
 * decor view when no source view is given. Any missing or mistyped view throws an exception naming
 * the field.
 */
package com.synerio.wohenhao.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private UserAgreementActivity target;

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mAgreementWeb = Utils.findRequiredViewAsType(source, R.id.agreement_web, "field 'mAgreementWeb'", WebView.class);
    target.mActivityUserAgreement = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement, "field 'mActivityUserAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the references lets the activity's views be collected once the binder and activity
    // are done; fields read after this point are null.
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mAgreementWeb = null;
    target.mActivityUserAgreement = null;
  }
}

/*
 * Binds BandPhoneActivity's @BindView fields from the layout and sends clicks on the get-code view
 * and the bind button to getVerifyBind and userRegister. The two clickable views are kept in
 * fields, so unbind can detach their listeners after nulling the activity's references. unbind may
 * run only once.
 */
package com.synerio.wohenhao.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class BandPhoneActivity_ViewBinding implements Unbinder {
  private BandPhoneActivity target;

  /**
   * These are kept only so unbind can remove the listeners; by then the activity's own fields are
   * already null.
   */
  private View verifyBindView;
  private View registerView;

  @UiThread
  public BandPhoneActivity_ViewBinding(BandPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandPhoneActivity_ViewBinding(final BandPhoneActivity target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mRegisterPhone = Utils.findRequiredViewAsType(source, R.id.register_phone_bind, "field 'mRegisterPhone'", EditText.class);
    target.mVerifyPhoneBind = Utils.findRequiredViewAsType(source, R.id.verify_phone_bind, "field 'mVerifyPhoneBind'", EditText.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a TextView.
    View view = Utils.findRequiredView(source, R.id.get_verify_bind, "field 'getVerifyBind' and method 'getVerifyBind'");
    target.getVerifyBind = Utils.castView(view, R.id.get_verify_bind, "field 'getVerifyBind'", TextView.class);
    verifyBindView = view;
    // DebouncingOnClickListener turns clicks that come again before the main thread has handled
    // the first into one, so a fast double tap does not call getVerifyBind twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyBind();
      }
    });
    target.mRegisterPassword = Utils.findRequiredViewAsType(source, R.id.register_password_bind, "field 'mRegisterPassword'", EditText.class);
    // The same local is reused for the second clickable view, whose reference is saved in
    // registerView.
    view = Utils.findRequiredView(source, R.id.btn_register_bind, "field 'mBtnRegister' and method 'userRegister'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register_bind, "field 'mBtnRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userRegister();
      }
    });
    target.mBtnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'mBtnTitleLeft'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mRegisterPhone = null;
    target.mVerifyPhoneBind = null;
    target.getVerifyBind = null;
    target.mRegisterPassword = null;
    target.mBtnRegister = null;
    target.mBtnTitleLeft = null;

    // Removing the listeners stops the views from calling into an activity whose fields are now
    // null.
    verifyBindView.setOnClickListener(null);
    verifyBindView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}

/*
 * Connects UserInfoActivity's annotated fields to views found under a source view and wires three
 * click targets: the save text to saveUserInfo, the back button to cancel, and the avatar image to
 * setEditAvatar. The one-argument constructor uses the window's decor view as the source. unbind
 * reverses all of this once, clearing the fields and the listeners.
 */
package com.synerio.wohenhao.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131690058;

  private View view2131690056;

  private View view2131689765;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view, or one of the wrong type, fails here with the
    // quoted field name in the message.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'saveUserInfo'");
    target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    view2131690058 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so rapid repeated taps
    // do not each call the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveUserInfo();
      }
    });
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'mBtnTitleLeft' and method 'cancel'");
    target.mBtnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'mBtnTitleLeft'", ImageButton.class);
    view2131690056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.mAvatarNext = Utils.findRequiredViewAsType(source, R.id.avatar_next, "field 'mAvatarNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_avatar, "field 'mEditAvatar' and method 'setEditAvatar'");
    target.mEditAvatar = Utils.castView(view, R.id.edit_avatar, "field 'mEditAvatar'", ImageView.class);
    view2131689765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEditAvatar();
      }
    });
    target.mEditNikeName = Utils.findRequiredViewAsType(source, R.id.edit_nikeName, "field 'mEditNikeName'", TextView.class);
    target.mLvUserInfo = Utils.findRequiredViewAsType(source, R.id.lv_userInfo, "field 'mLvUserInfo'", ListView.class);
    target.mActivityUserInfo = Utils.findRequiredViewAsType(source, R.id.activity_user_info, "field 'mActivityUserInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mTxtTitleLeft = null;
    target.mBtnTitleLeft = null;
    target.mAvatarNext = null;
    target.mEditAvatar = null;
    target.mEditNikeName = null;
    target.mLvUserInfo = null;
    target.mActivityUserInfo = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view2131690058.setOnClickListener(null);
    view2131690058 = null;
    view2131690056.setOnClickListener(null);
    view2131690056 = null;
    view2131689765.setOnClickListener(null);
    view2131689765 = null;
  }
}

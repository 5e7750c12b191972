/*
 * Connects an OtherUserInfoActivity to the seven views its fields name, finding each by id under a
 * root view and casting it to the field's type. unbind() later sets every field to null. There are
 * no click listeners, so unbinding has no listeners to detach.
 */
package com.synerio.wohenhao.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class OtherUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; used to detect a repeated unbind.
   */
  private OtherUserInfoActivity target;

  @UiThread
  public OtherUserInfoActivity_ViewBinding(OtherUserInfoActivity target) {
    // Uses the window's decor view as the search root, so the layout must be inflated before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserInfoActivity_ViewBinding(OtherUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mOtherAvatar = Utils.findRequiredViewAsType(source, R.id.other_avatar, "field 'mOtherAvatar'", ImageView.class);
    target.mOtherNikeName = Utils.findRequiredViewAsType(source, R.id.other_nikeName, "field 'mOtherNikeName'", TextView.class);
    target.mLvUserInfoOther = Utils.findRequiredViewAsType(source, R.id.lv_userInfo_other, "field 'mLvUserInfoOther'", ListView.class);
    // mBtnTitleLeft must be set before initData() runs, because initData() passes it to
    // bindBackButton.
    target.mBtnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'mBtnTitleLeft'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserInfoActivity target = this.target;
    // Calling unbind() twice throws here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them in
    // the activity will find null.
    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mTxtTitleLeft = null;
    target.mOtherAvatar = null;
    target.mOtherNikeName = null;
    target.mLvUserInfoOther = null;
    target.mBtnTitleLeft = null;
  }
}

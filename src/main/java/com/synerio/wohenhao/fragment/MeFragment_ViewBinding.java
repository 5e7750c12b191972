/*
 * Connects MeFragment's seven view fields to views in the inflated layout, casting each to its
 * field type, and sets them back to null on unbind. Each lookup is a required-view lookup, so a
 * missing id or a view of the wrong type fails at bind time with a message naming the field,
 * rather than surfacing later as a null field.
 */
package com.synerio.wohenhao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mImgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mImgUserAvatar'", ImageView.class);
    target.mTxtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'mTxtUsername'", TextView.class);
    target.mTxtResume = Utils.findRequiredViewAsType(source, R.id.txt_resume, "field 'mTxtResume'", TextView.class);
    target.mRlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
    target.mLvMe = Utils.findRequiredViewAsType(source, R.id.lv_me, "field 'mLvMe'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Target is cleared before the fields are reset, so unbind succeeds once and any second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mImgUserAvatar = null;
    target.mTxtUsername = null;
    target.mTxtResume = null;
    target.mRlLogin = null;
    target.mLvMe = null;
  }
}

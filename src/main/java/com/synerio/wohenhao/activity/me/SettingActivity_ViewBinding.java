/*
 * Connects SettingActivity's fields and click handlers to the inflated layout. The two-argument
 * constructor finds fourteen views; six of them also get debouncing listeners that call the
 * activity's own handler methods. unbind nulls all fourteen fields, detaches the six listeners and
 * clears target, throwing if it was already cleared.
 */
package com.synerio.wohenhao.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.togglebutton.ToggleButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and then used to detect a repeated unbind.
   */
  private SettingActivity target;

  /**
   * The six view fields below hold only the views given click listeners, so unbind can detach each
   * one. The other views are stored only on the activity.
   */
  private View view2131689748;

  private View view2131690054;

  private View view2131689744;

  private View view2131689745;

  private View view2131689746;

  private View view2131689747;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The logout row feeds setBtnUnLogin, which opens the confirmation action sheet.
    view = Utils.findRequiredView(source, R.id.btn_unLogin, "field 'mBtnUnLogin' and method 'setBtnUnLogin'");
    target.mBtnUnLogin = Utils.castView(view, R.id.btn_unLogin, "field 'mBtnUnLogin'", LinearLayout.class);
    view2131689748 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so one quick double tap does
    // not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnUnLogin();
      }
    });
    // Title taps reach caiDan, which increments tapCount. The debouncing can keep very rapid taps
    // from counting toward ten.
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'mTxtTitle' and method 'caiDan'");
    target.mTxtTitle = Utils.castView(view, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view2131690054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.caiDan();
      }
    });
    // These eight views are bound as fields without listeners. findRequiredViewAsType fails with
    // the quoted description if an id is missing or of another type.
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mBtnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'mBtnTitleLeft'", ImageButton.class);
    target.mSwitchBtnNewMsgTip = Utils.findRequiredViewAsType(source, R.id.switchBtn_newMsg_tip, "field 'mSwitchBtnNewMsgTip'", ToggleButton.class);
    target.mBtnPush = Utils.findRequiredViewAsType(source, R.id.btn_push, "field 'mBtnPush'", RelativeLayout.class);
    target.mSwitchBtnNewMsgTip1 = Utils.findRequiredViewAsType(source, R.id.switchBtn_newMsg_tip1, "field 'mSwitchBtnNewMsgTip1'", ToggleButton.class);
    target.mBtnIsG = Utils.findRequiredViewAsType(source, R.id.btn_isG, "field 'mBtnIsG'", RelativeLayout.class);
    // Agreement row: loadAgreement tracks the event and opens UserAgreementActivity.
    view = Utils.findRequiredView(source, R.id.btn_userProtocol, "field 'mBtnUserProtocol' and method 'loadAgreement'");
    target.mBtnUserProtocol = Utils.castView(view, R.id.btn_userProtocol, "field 'mBtnUserProtocol'", RelativeLayout.class);
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadAgreement();
      }
    });
    // Cache row: setBtnCleanCache shows a toast and tracks the event.
    view = Utils.findRequiredView(source, R.id.btn_clean_cache, "field 'mBtnCleanCache' and method 'setBtnCleanCache'");
    target.mBtnCleanCache = Utils.castView(view, R.id.btn_clean_cache, "field 'mBtnCleanCache'", LinearLayout.class);
    view2131689745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnCleanCache();
      }
    });
    // Rating row: setBtnGive opens the app-store page for this package.
    view = Utils.findRequiredView(source, R.id.btn_give, "field 'mBtnGive' and method 'setBtnGive'");
    target.mBtnGive = Utils.castView(view, R.id.btn_give, "field 'mBtnGive'", LinearLayout.class);
    view2131689746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnGive();
      }
    });
    // The field name mBtnVwersion must match the activity's field exactly. Its listener calls
    // updateVersion.
    view = Utils.findRequiredView(source, R.id.btn_version, "field 'mBtnVwersion' and method 'updateVersion'");
    target.mBtnVwersion = Utils.castView(view, R.id.btn_version, "field 'mBtnVwersion'", LinearLayout.class);
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVersion();
      }
    });
    // The root layout is looked up last, in the same way as the other plain views.
    target.mActivitySetting = Utils.findRequiredViewAsType(source, R.id.activity_setting, "field 'mActivitySetting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Prevents a second unbind, which would otherwise fail on the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned, fourteen in all.
    target.mBtnUnLogin = null;
    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mBtnTitleLeft = null;
    target.mSwitchBtnNewMsgTip = null;
    target.mBtnPush = null;
    target.mSwitchBtnNewMsgTip1 = null;
    target.mBtnIsG = null;
    target.mBtnUserProtocol = null;
    target.mBtnCleanCache = null;
    target.mBtnGive = null;
    target.mBtnVwersion = null;
    target.mActivitySetting = null;

    // Removing all six listeners drops their references to the activity, then each held view is
    // released.
    view2131689748.setOnClickListener(null);
    view2131689748 = null;
    view2131690054.setOnClickListener(null);
    view2131690054 = null;
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131689745.setOnClickListener(null);
    view2131689745 = null;
    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
  }
}

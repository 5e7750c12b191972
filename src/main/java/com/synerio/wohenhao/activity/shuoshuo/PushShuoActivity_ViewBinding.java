/*
 * Connects PushShuoActivity's fields to views in its layout and wires three views to the
 * activity's click methods. Each required lookup throws an exception naming the field when the id
 * is missing or the view has the wrong type. The three clickable views are kept in fields so
 * unbind can detach their listeners after clearing the activity's references.
 */
package com.synerio.wohenhao.activity.shuoshuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.synerio.wohenhao.R;

public class PushShuoActivity_ViewBinding implements Unbinder {
  private PushShuoActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View viewTitleRight;

  private View viewTitleLeft;

  private View viewBtnShuo;

  @UiThread
  public PushShuoActivity_ViewBinding(PushShuoActivity target) {
    // With no root view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushShuoActivity_ViewBinding(final PushShuoActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // findRequiredView followed by castView serves views that are both a field and a click target,
    // so one lookup covers both uses.
    view = Utils.findRequiredView(source, R.id.txt_title_left, "field 'mTxtTitleLeft' and method 'cancle'");
    target.mTxtTitleLeft = Utils.castView(view, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener filters rapid repeat clicks, which guards cancel and publish
    // against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'pushTopic'");
    target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushTopic();
      }
    });
    target.mPushImg = Utils.findRequiredViewAsType(source, R.id.push_img, "field 'mPushImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_shuo, "field 'mBtnShuo' and method 'getShuo'");
    target.mBtnShuo = Utils.castView(view, R.id.btn_shuo, "field 'mBtnShuo'", RelativeLayout.class);
    viewBtnShuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getShuo();
      }
    });
    target.mEdtTopicContent = Utils.findRequiredViewAsType(source, R.id.edt_topic_content, "field 'mEdtTopicContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextSubject = Utils.findRequiredViewAsType(source, R.id.text_subject, "field 'mTextSubject'", TextView.class);
    target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushShuoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mPushImg = null;
    target.mBtnShuo = null;
    target.mEdtTopicContent = null;
    target.mRecyclerView = null;
    target.mTextSubject = null;
    target.mSpinKitView = null;

    // Listeners are removed so these views stop calling into the activity after unbinding.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewBtnShuo.setOnClickListener(null);
    viewBtnShuo = null;
  }
}

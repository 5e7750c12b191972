/*
 * Wires PushThumpActivity's @BindView fields and @OnClick methods to its layout. The constructor
 * finds each required view by id in the source view, or in the window's decor view, and casts it
 * to the field's type. For the left title, the right title and the subject button, it also sets a
 * DebouncingOnClickListener that calls cancle, pushTopic or chooseSubject. unbind undoes this: it
 * nulls every field, removes the three listeners and forbids a second call.
 */
package com.synerio.wohenhao.activity.topic;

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

public class PushThumpActivity_ViewBinding implements Unbinder {
  private PushThumpActivity target;

  /**
   * These three fields keep the clickable views, so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewChooseSubject;

  @UiThread
  public PushThumpActivity_ViewBinding(PushThumpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushThumpActivity_ViewBinding(final PushThumpActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // findRequiredView followed by castView is used where one view needs both a field and a click
    // listener. The description names both, so the error for a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.txt_title_left, "field 'mTxtTitleLeft' and method 'cancle'");
    target.mTxtTitleLeft = Utils.castView(view, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread,
    // so a fast double tap calls cancle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'pushTopic'");
    target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    viewTitleRight = view;
    // A second tap on the push button inside the debounce window is dropped, on top of pushTopic
    // disabling the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushTopic();
      }
    });
    target.mPushImg = Utils.findRequiredViewAsType(source, R.id.push_img, "field 'mPushImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_subject, "field 'mBtnChooseSubject' and method 'chooseSubject'");
    target.mBtnChooseSubject = Utils.castView(view, R.id.btn_choose_subject, "field 'mBtnChooseSubject'", RelativeLayout.class);
    viewChooseSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseSubject();
      }
    });
    target.mEdtTopicTitle = Utils.findRequiredViewAsType(source, R.id.edt_topic_title, "field 'mEdtTopicTitle'", EditText.class);
    target.mEdtTopicContent = Utils.findRequiredViewAsType(source, R.id.edt_topic_content, "field 'mEdtTopicContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextSubject = Utils.findRequiredViewAsType(source, R.id.text_subject, "field 'mTextSubject'", TextView.class);
    target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushThumpActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mPushImg = null;
    target.mBtnChooseSubject = null;
    target.mEdtTopicTitle = null;
    target.mEdtTopicContent = null;
    target.mRecyclerView = null;
    target.mTextSubject = null;
    target.mSpinKitView = null;

    // The listeners are removed as well, because the views could outlive this binding and would
    // otherwise still call into the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewChooseSubject.setOnClickListener(null);
    viewChooseSubject = null;
  }
}

/*
 * Assigns SubjectActivity's five view fields from views found by id under a source view, which
 * defaults to the window's decor view. There are no click bindings. unbind nulls the same fields
 * and throws IllegalStateException if called again.
 */
package com.synerio.wohenhao.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class SubjectActivity_ViewBinding implements Unbinder {
  private SubjectActivity target;

  @UiThread
  public SubjectActivity_ViewBinding(SubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectActivity_ViewBinding(SubjectActivity target, View source) {
    this.target = target;

    // Each lookup is required; a missing id or a view of another type stops binding with an error
    // naming the field.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mBtnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'mBtnTitleLeft'", ImageButton.class);
    target.mLvSubject = Utils.findRequiredViewAsType(source, R.id.lv_subject, "field 'mLvSubject'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mBtnTitleLeft = null;
    target.mLvSubject = null;
  }
}

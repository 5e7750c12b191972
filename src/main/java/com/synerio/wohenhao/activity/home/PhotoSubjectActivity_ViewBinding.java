/*
 * Connects PhotoSubjectActivity's four annotated fields to views found under a root view; no click
 * listeners are wired. The constructor assigns each field from a required, type-checked lookup.
 * unbind nulls those fields and makes the binding unusable, so a second call throws
 * IllegalStateException.
 */
package com.synerio.wohenhao.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class PhotoSubjectActivity_ViewBinding implements Unbinder {
  private PhotoSubjectActivity target;

  @UiThread
  public PhotoSubjectActivity_ViewBinding(PhotoSubjectActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoSubjectActivity_ViewBinding(PhotoSubjectActivity target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mLvSubject = Utils.findRequiredViewAsType(source, R.id.lv_subject, "field 'mLvSubject'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PhotoSubjectActivity target = this.target;
    // target is cleared before the fields, which is what makes a repeat unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mLvSubject = null;
  }
}

/*
 * Assigns the ListView with id ll_draft to MyDraftActivity.mLlDraft, searching the window's decor
 * view unless a source view is given, and checks its type. unbind nulls the field and the target,
 * and calling it again throws IllegalStateException.
 */
package com.synerio.wohenhao.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class MyDraftActivity_ViewBinding implements Unbinder {
  private MyDraftActivity target;

  @UiThread
  public MyDraftActivity_ViewBinding(MyDraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDraftActivity_ViewBinding(MyDraftActivity target, View source) {
    this.target = target;

    target.mLlDraft = Utils.findRequiredViewAsType(source, R.id.ll_draft, "field 'mLlDraft'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlDraft = null;
  }
}

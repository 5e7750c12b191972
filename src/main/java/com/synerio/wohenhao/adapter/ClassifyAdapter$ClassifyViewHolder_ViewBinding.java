/*
 * Attaches the four category button containers (article, video, photo, activity) of an inflated
 * layout to a ClassifyAdapter.ClassifyViewHolder, and detaches them on unbind. It implements
 * Unbinder directly rather than extending the base feed binding. That holder extends
 * RecyclerView.ViewHolder, not the base feed holder, so it has none of the shared feed views.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class ClassifyAdapter$ClassifyViewHolder_ViewBinding implements Unbinder {
  private ClassifyAdapter.ClassifyViewHolder target;

  @UiThread
  public ClassifyAdapter$ClassifyViewHolder_ViewBinding(ClassifyAdapter.ClassifyViewHolder target, View source) {
    this.target = target;

    // The same four ids are the cases the adapter's onClick switches on.
    target.mBtnArticle = Utils.findRequiredViewAsType(source, R.id.btn_article, "field 'mBtnArticle'", RelativeLayout.class);
    target.mBtnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'mBtnVideo'", RelativeLayout.class);
    target.mBtnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'mBtnPhoto'", RelativeLayout.class);
    target.mBtnActivity = Utils.findRequiredViewAsType(source, R.id.btn_activity, "field 'mBtnActivity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyAdapter.ClassifyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnArticle = null;
    target.mBtnVideo = null;
    target.mBtnPhoto = null;
    target.mBtnActivity = null;
  }
}

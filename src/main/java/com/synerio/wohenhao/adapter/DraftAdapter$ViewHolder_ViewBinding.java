/*
 * Binds the four views of a draft row into a DraftAdapter.ViewHolder by resource id, and clears
 * them on unbind. The constructor does all lookups and keeps the holder; unbind nulls the same
 * four fields and throws if it is called again.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class DraftAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder, set to null by the first unbind.
   */
  private DraftAdapter.ViewHolder target;

  @UiThread
  public DraftAdapter$ViewHolder_ViewBinding(DraftAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw IllegalStateException naming the
    // quoted field.
    target.mTitleDraft = Utils.findRequiredViewAsType(source, R.id.title_draft, "field 'mTitleDraft'", TextView.class);
    target.mContentDraft = Utils.findRequiredViewAsType(source, R.id.content_draft, "field 'mContentDraft'", TextView.class);
    target.mDraftNext = Utils.findRequiredViewAsType(source, R.id.draft_next, "field 'mDraftNext'", ImageView.class);
    target.mImgDraft = Utils.findRequiredViewAsType(source, R.id.img_draft, "field 'mImgDraft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftAdapter.ViewHolder target = this.target;
    // Rejects a second unbind instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleDraft = null;
    target.mContentDraft = null;
    target.mDraftNext = null;
    target.mImgDraft = null;
  }
}

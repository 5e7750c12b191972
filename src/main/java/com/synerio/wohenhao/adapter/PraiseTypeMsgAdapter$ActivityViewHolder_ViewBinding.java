/*
 * Wires the five extra views of an ActivityViewHolder row (cover image plus name, date, place and
 * join-count texts) on top of the five shared row views that the superclass binding fills first,
 * and clears them again on unbind. The constructor runs the superclass part before its own
 * lookups, and unbind releases this class's fields before calling super.unbind(), which the base
 * class marks @CallSuper.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class PraiseTypeMsgAdapter$ActivityViewHolder_ViewBinding extends PraiseTypeMsgAdapter$BaseViewHolder_ViewBinding {
  private PraiseTypeMsgAdapter.ActivityViewHolder target;

  @UiThread
  public PraiseTypeMsgAdapter$ActivityViewHolder_ViewBinding(PraiseTypeMsgAdapter.ActivityViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.mImgActivityFeed = Utils.findRequiredViewAsType(source, R.id.image_activity_feed, "field 'mImgActivityFeed'", ImageView.class);
    target.mTxtActivityNameFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_name_feed, "field 'mTxtActivityNameFeed'", TextView.class);
    target.mTxtActivityDateFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_date_feed, "field 'mTxtActivityDateFeed'", TextView.class);
    target.mTxtActivityPlaceFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_place_feed, "field 'mTxtActivityPlaceFeed'", TextView.class);
    target.mTxtActivityJoinFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_join_feed, "field 'mTxtActivityJoinFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    PraiseTypeMsgAdapter.ActivityViewHolder target = this.target;
    // A second unbind() fails here, before anything is cleared, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgActivityFeed = null;
    target.mTxtActivityNameFeed = null;
    target.mTxtActivityDateFeed = null;
    target.mTxtActivityPlaceFeed = null;
    target.mTxtActivityJoinFeed = null;

    super.unbind();
  }
}

/*
 * Fills the event-card views of a ClassifyAdapter.ActivityViewHolder from an inflated item layout,
 * and clears them again on unbind. The constructor first hands off to the base binding for the
 * shared feed views. It then looks up five views by id. unbind runs in the reverse order: it nulls
 * its own five fields before calling the base unbind.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class ClassifyAdapter$ActivityViewHolder_ViewBinding extends ClassifyAdapter$BaseViewHolder_ViewBinding {
  private ClassifyAdapter.ActivityViewHolder target;

  @UiThread
  public ClassifyAdapter$ActivityViewHolder_ViewBinding(ClassifyAdapter.ActivityViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or if the view found is not of the given
    // class. The quoted field name is used only in that error message.
    target.mImgActivityFeed = Utils.findRequiredViewAsType(source, R.id.image_activity_small, "field 'mImgActivityFeed'", ImageView.class);
    target.mTxtActivityNameFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_name_small, "field 'mTxtActivityNameFeed'", TextView.class);
    target.mTxtActivityDateFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_date_small, "field 'mTxtActivityDateFeed'", TextView.class);
    target.mTxtActivityPlaceFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_place_small, "field 'mTxtActivityPlaceFeed'", TextView.class);
    target.mTxtActivityJoinFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_join_small, "field 'mTxtActivityJoinFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyAdapter.ActivityViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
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

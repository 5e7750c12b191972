/*
 * Looks up the five views of the activity feed row inside the row view and stores them in the
 * holder's fields, after the base binding has filled the shared feed-row views; unbind clears them
 * again, subtype fields first and then the base fields.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class FeedAdapter$ActivityViewHolder_ViewBinding extends FeedAdapter$BaseViewHolder_ViewBinding {
  /**
   * Kept apart from the base binding's own target so unbind can reach the subtype fields; null
   * after unbind.
   */
  private FeedAdapter.ActivityViewHolder target;

  @UiThread
  public FeedAdapter$ActivityViewHolder_ViewBinding(FeedAdapter.ActivityViewHolder target, View source) {
    // Runs first so the shared views are set before the subtype ones below.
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
    FeedAdapter.ActivityViewHolder target = this.target;
    // A second unbind throws here, before the base binding is touched.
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

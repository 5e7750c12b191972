/*
 * Looks up the five activity-row views (cover image, and the name, date, place and join-count
 * texts) in a row view, stores them in the holder's fields, and nulls them on unbind. It extends
 * the base binding, so construction fills the shared row fields first through super, and unbind
 * clears the activity fields before handing over to the base unbind, which clears the rest.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class SearchFeedAdapter$ActivityViewHolder_ViewBinding extends SearchFeedAdapter$BaseViewHolder_ViewBinding {
  private SearchFeedAdapter.ActivityViewHolder target;

  @UiThread
  public SearchFeedAdapter$ActivityViewHolder_ViewBinding(SearchFeedAdapter.ActivityViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException quoting the field name given here when the id is
    // missing or the view has another type.
    target.mImgActivityFeed = Utils.findRequiredViewAsType(source, R.id.image_activity_feed, "field 'mImgActivityFeed'", ImageView.class);
    target.mTxtActivityNameFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_name_feed, "field 'mTxtActivityNameFeed'", TextView.class);
    target.mTxtActivityDateFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_date_feed, "field 'mTxtActivityDateFeed'", TextView.class);
    target.mTxtActivityPlaceFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_place_feed, "field 'mTxtActivityPlaceFeed'", TextView.class);
    target.mTxtActivityJoinFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_join_feed, "field 'mTxtActivityJoinFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFeedAdapter.ActivityViewHolder target = this.target;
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

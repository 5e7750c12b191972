/*
 * Wires the five huodong-row views (poster image and the name, date, place and join-count texts)
 * into an ActivityViewHolder, on top of the shared feed views its superclass binds, and clears
 * them on unbind. ButterKnife.bind finds this class by the holder's class name, so the constructor
 * runs while the holder is being built.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class FeedClassifyAdapter$ActivityViewHolder_ViewBinding extends FeedClassifyAdapter$BaseViewHolder_ViewBinding {
  private FeedClassifyAdapter.ActivityViewHolder target;

  @UiThread
  public FeedClassifyAdapter$ActivityViewHolder_ViewBinding(FeedClassifyAdapter.ActivityViewHolder target,
      View source) {
    // The superclass binds the shared feed views first, so the huodong row layout must contain
    // those ids as well; a missing or mistyped view throws IllegalStateException before the
    // lookups below run.
    super(target, source);

    this.target = target;

    target.mImgActivityFeed = Utils.findRequiredViewAsType(source, R.id.image_activity_small, "field 'mImgActivityFeed'", ImageView.class);
    target.mTxtActivityNameFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_name_small, "field 'mTxtActivityNameFeed'", TextView.class);
    target.mTxtActivityDateFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_date_small, "field 'mTxtActivityDateFeed'", TextView.class);
    target.mTxtActivityPlaceFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_place_small, "field 'mTxtActivityPlaceFeed'", TextView.class);
    target.mTxtActivityJoinFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_join_small, "field 'mTxtActivityJoinFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedClassifyAdapter.ActivityViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing anything.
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

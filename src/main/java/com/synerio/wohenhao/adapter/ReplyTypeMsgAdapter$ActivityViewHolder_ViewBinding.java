/*
 * Wires an ActivityViewHolder to its item view. The constructor first lets the base binding fill
 * the shared header views, then looks up the poster image and the name, date, place and join-count
 * text views by id and stores them on the holder. unbind reverses this in the opposite order,
 * clearing these five fields before the base clears its own.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class ReplyTypeMsgAdapter$ActivityViewHolder_ViewBinding extends ReplyTypeMsgAdapter$BaseViewHolder_ViewBinding {
  private ReplyTypeMsgAdapter.ActivityViewHolder target;

  @UiThread
  public ReplyTypeMsgAdapter$ActivityViewHolder_ViewBinding(ReplyTypeMsgAdapter.ActivityViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or names a view of another
    // type.
    target.mImgActivityFeed = Utils.findRequiredViewAsType(source, R.id.image_activity_feed, "field 'mImgActivityFeed'", ImageView.class);
    target.mTxtActivityNameFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_name_feed, "field 'mTxtActivityNameFeed'", TextView.class);
    target.mTxtActivityDateFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_date_feed, "field 'mTxtActivityDateFeed'", TextView.class);
    target.mTxtActivityPlaceFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_place_feed, "field 'mTxtActivityPlaceFeed'", TextView.class);
    target.mTxtActivityJoinFeed = Utils.findRequiredViewAsType(source, R.id.txt_activity_join_feed, "field 'mTxtActivityJoinFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyTypeMsgAdapter.ActivityViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // fields twice.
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

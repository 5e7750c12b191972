/*
 * Stores the talk row's text, image and tappable container in the holder's fields, looked up by id
 * inside the row view. It stands alone rather than extending the shared feed-row binding, and
 * unbind nulls the three fields once, throwing on any later call.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class FeedAdapter$TalkViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.TalkViewHolder target;

  @UiThread
  public FeedAdapter$TalkViewHolder_ViewBinding(FeedAdapter.TalkViewHolder target, View source) {
    this.target = target;

    target.mTxtTalkFeed = Utils.findRequiredViewAsType(source, R.id.txt_talk_feed, "field 'mTxtTalkFeed'", TextView.class);
    target.mImgTalkFeed = Utils.findRequiredViewAsType(source, R.id.img_talk_feed, "field 'mImgTalkFeed'", ImageView.class);
    // The container is declared as RelativeLayout, so a view of another class under this id makes
    // the lookup throw.
    target.mBtnTalk = Utils.findRequiredViewAsType(source, R.id.btn_talk, "field 'mBtnTalk'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedAdapter.TalkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTalkFeed = null;
    target.mImgTalkFeed = null;
    target.mBtnTalk = null;
  }
}

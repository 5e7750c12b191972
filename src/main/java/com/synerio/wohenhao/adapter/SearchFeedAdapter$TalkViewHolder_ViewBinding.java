/*
 * Binds the talk holder's text, image and RelativeLayout from its row view and nulls them on
 * unbind. It implements Unbinder directly rather than extending the base binding, so no shared
 * feed-row views are looked up and the talk layout needs only these three ids. A missing id makes
 * the constructor throw IllegalStateException.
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

public class SearchFeedAdapter$TalkViewHolder_ViewBinding implements Unbinder {
  private SearchFeedAdapter.TalkViewHolder target;

  @UiThread
  public SearchFeedAdapter$TalkViewHolder_ViewBinding(SearchFeedAdapter.TalkViewHolder target,
      View source) {
    this.target = target;

    target.mTxtTalkFeed = Utils.findRequiredViewAsType(source, R.id.txt_talk_feed, "field 'mTxtTalkFeed'", TextView.class);
    target.mImgTalkFeed = Utils.findRequiredViewAsType(source, R.id.img_talk_feed, "field 'mImgTalkFeed'", ImageView.class);
    target.mBtnTalk = Utils.findRequiredViewAsType(source, R.id.btn_talk, "field 'mBtnTalk'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    SearchFeedAdapter.TalkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTalkFeed = null;
    target.mImgTalkFeed = null;
    target.mBtnTalk = null;
  }
}

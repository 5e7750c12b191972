/*
 * Connects the sign-in card row's header image and text, the grid of signed-in users, the two
 * tappable containers and the empty-state text to its holder. It has no shared base, so unbind
 * clears only these six fields and throws if called twice.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class FeedAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.CardViewHolder target;

  @UiThread
  public FeedAdapter$CardViewHolder_ViewBinding(FeedAdapter.CardViewHolder target, View source) {
    this.target = target;

    target.mImgCardFeed = Utils.findRequiredViewAsType(source, R.id.img_card_feed, "field 'mImgCardFeed'", ImageView.class);
    target.mTxtCardFeed = Utils.findRequiredViewAsType(source, R.id.txt_card_feed, "field 'mTxtCardFeed'", TextView.class);
    // The adapter gives this RecyclerView a new layout manager and adapter on each card bind.
    target.mRvCardPeople = Utils.findRequiredViewAsType(source, R.id.rv_card_people, "field 'mRvCardPeople'", RecyclerView.class);
    target.mBtnCard = Utils.findRequiredViewAsType(source, R.id.btn_card, "field 'mBtnCard'", LinearLayout.class);
    target.mBtnCardRv = Utils.findRequiredViewAsType(source, R.id.btn_card_rv, "field 'mBtnCardRv'", RelativeLayout.class);
    // Shown instead of the grid when the adapter has no sign-in ranks.
    target.mTxtCardEmptyFeed = Utils.findRequiredViewAsType(source, R.id.txt_card_empty_feed, "field 'mTxtCardEmptyFeed'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCardFeed = null;
    target.mTxtCardFeed = null;
    target.mRvCardPeople = null;
    target.mBtnCard = null;
    target.mBtnCardRv = null;
    target.mTxtCardEmptyFeed = null;
  }
}

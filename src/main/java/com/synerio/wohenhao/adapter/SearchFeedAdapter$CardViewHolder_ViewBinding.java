/*
 * Binds the card holder's six views (an image, two texts, a nested RecyclerView and two layouts)
 * from its row view and nulls them on unbind. It implements Unbinder on its own, without the
 * shared feed-row fields, so a card layout needs only these six ids. Each lookup throws
 * IllegalStateException on a missing or mistyped view, and unbind throws once target has been
 * cleared.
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

public class SearchFeedAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private SearchFeedAdapter.CardViewHolder target;

  @UiThread
  public SearchFeedAdapter$CardViewHolder_ViewBinding(SearchFeedAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    target.mImgCardFeed = Utils.findRequiredViewAsType(source, R.id.img_card_feed, "field 'mImgCardFeed'", ImageView.class);
    target.mTxtCardFeed = Utils.findRequiredViewAsType(source, R.id.txt_card_feed, "field 'mTxtCardFeed'", TextView.class);
    // The nested RecyclerView is only looked up here; this binding sets neither its adapter nor
    // its layout manager.
    target.mRvCardPeople = Utils.findRequiredViewAsType(source, R.id.rv_card_people, "field 'mRvCardPeople'", RecyclerView.class);
    target.mBtnCard = Utils.findRequiredViewAsType(source, R.id.btn_card, "field 'mBtnCard'", LinearLayout.class);
    target.mBtnCardRv = Utils.findRequiredViewAsType(source, R.id.btn_card_rv, "field 'mBtnCardRv'", RelativeLayout.class);
    target.mTxtCardEmptyFeed = Utils.findRequiredViewAsType(source, R.id.txt_card_empty_feed, "field 'mTxtCardEmptyFeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFeedAdapter.CardViewHolder target = this.target;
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

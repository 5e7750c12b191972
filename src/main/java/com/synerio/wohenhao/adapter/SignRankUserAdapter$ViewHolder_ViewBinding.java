/*
 * Binds and releases the six view fields of SignRankUserAdapter.ViewHolder: the rank icon, the
 * rank text, the rank container, the avatar, the name and the date. The constructor finds each
 * view by its id in the row view and casts it to the expected widget type. unbind sets the same
 * six fields back to null. The binding can be released only once, and a repeated unbind throws
 * IllegalStateException.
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

public class SignRankUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignRankUserAdapter.ViewHolder target;

  @UiThread
  public SignRankUserAdapter$ViewHolder_ViewBinding(SignRankUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row layout or names a view of another type.
    // The quoted field name appears in the error message.
    target.mIconRank = Utils.findRequiredViewAsType(source, R.id.icon_rank, "field 'mIconRank'", ImageView.class);
    target.mTextRank = Utils.findRequiredViewAsType(source, R.id.text_rank, "field 'mTextRank'", TextView.class);
    target.mRlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'mRlRank'", RelativeLayout.class);
    target.mImgRankAvatar = Utils.findRequiredViewAsType(source, R.id.img_rank_avatar, "field 'mImgRankAvatar'", ImageView.class);
    target.mTextRankName = Utils.findRequiredViewAsType(source, R.id.text_rank_name, "field 'mTextRankName'", TextView.class);
    target.mTextRankDate = Utils.findRequiredViewAsType(source, R.id.text_rank_date, "field 'mTextRankDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRankUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above catch a second unbind.
    this.target = null;

    target.mIconRank = null;
    target.mTextRank = null;
    target.mRlRank = null;
    target.mImgRankAvatar = null;
    target.mTextRankName = null;
    target.mTextRankDate = null;
  }
}

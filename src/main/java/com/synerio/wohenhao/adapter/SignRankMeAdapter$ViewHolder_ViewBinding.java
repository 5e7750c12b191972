/*
 * Binds and releases the four view fields of SignRankMeAdapter.ViewHolder. The constructor looks
 * up each view by its id inside the row view and casts it to its widget type. unbind clears the
 * same four fields, so the holder no longer refers to those views. Each binding can be released
 * only once, and a second unbind throws.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class SignRankMeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignRankMeAdapter.ViewHolder target;

  @UiThread
  public SignRankMeAdapter$ViewHolder_ViewBinding(SignRankMeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or names a view of another
    // type. The quoted field name goes into that error message.
    target.mImgRankAvatarMe = Utils.findRequiredViewAsType(source, R.id.img_rank_avatar_me, "field 'mImgRankAvatarMe'", ImageView.class);
    target.mTextRankNameMe = Utils.findRequiredViewAsType(source, R.id.text_rank_name_me, "field 'mTextRankNameMe'", TextView.class);
    target.mTextRankDateMe = Utils.findRequiredViewAsType(source, R.id.text_rank_date_me, "field 'mTextRankDateMe'", TextView.class);
    target.mTextRankNumMe = Utils.findRequiredViewAsType(source, R.id.text_rank_num_me, "field 'mTextRankNumMe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRankMeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the null check above.
    this.target = null;

    target.mImgRankAvatarMe = null;
    target.mTextRankNameMe = null;
    target.mTextRankDateMe = null;
    target.mTextRankNumMe = null;
  }
}

/*
 * Finds the carousel and the indicator inside the view given to BannerViewHolder, which the
 * adapter takes from its headerView, and stores them in the holder; unbind nulls both and refuses
 * a second call.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FeedAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.BannerViewHolder target;

  @UiThread
  public FeedAdapter$BannerViewHolder_ViewBinding(FeedAdapter.BannerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // class, so the header view must contain both ids.
    target.mBannerVp = Utils.findRequiredViewAsType(source, R.id.banner_vp, "field 'mBannerVp'", Banner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator'", MagicIndicator.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerVp = null;
    target.magicIndicator = null;
  }
}

/*
 * Binds a Banner and a MagicIndicator from a row view onto the banner holder, and nulls them on
 * unbind. Unlike the feed-row bindings it implements Unbinder directly, so none of the shared row
 * views are looked up here.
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

public class SearchFeedAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private SearchFeedAdapter.BannerViewHolder target;

  @UiThread
  public SearchFeedAdapter$BannerViewHolder_ViewBinding(SearchFeedAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.mBannerVp = Utils.findRequiredViewAsType(source, R.id.banner_vp, "field 'mBannerVp'", Banner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFeedAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerVp = null;
    target.magicIndicator = null;
  }
}

/*
 * Adds the shuohua row's body text and image grid to the shared feed-row views bound by the base
 * binding, and clears them before the base fields on unbind.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class FeedAdapter$ShuohuaViewHolder_ViewBinding extends FeedAdapter$BaseViewHolder_ViewBinding {
  private FeedAdapter.ShuohuaViewHolder target;

  @UiThread
  public FeedAdapter$ShuohuaViewHolder_ViewBinding(FeedAdapter.ShuohuaViewHolder target,
      View source) {
    // Binds the shared views before the two subtype ones below.
    super(target, source);

    this.target = target;

    target.mTextContentShuohuaFeed = Utils.findRequiredViewAsType(source, R.id.text_content_shuohua_feed, "field 'mTextContentShuohuaFeed'", TextView.class);
    target.mMultiImageViewShuohua = Utils.findRequiredViewAsType(source, R.id.multiImageView_shuohua, "field 'mMultiImageViewShuohua'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    FeedAdapter.ShuohuaViewHolder target = this.target;
    // A repeated unbind throws here, before the base binding is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextContentShuohuaFeed = null;
    target.mMultiImageViewShuohua = null;

    super.unbind();
  }
}

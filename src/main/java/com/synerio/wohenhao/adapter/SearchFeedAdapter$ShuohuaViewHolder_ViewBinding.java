/*
 * Binds the content text and MultiImageView of the shuohua row on top of the shared fields that
 * the base binding fills through super. On unbind it nulls them before the base unbind clears the
 * rest.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class SearchFeedAdapter$ShuohuaViewHolder_ViewBinding extends SearchFeedAdapter$BaseViewHolder_ViewBinding {
  private SearchFeedAdapter.ShuohuaViewHolder target;

  @UiThread
  public SearchFeedAdapter$ShuohuaViewHolder_ViewBinding(SearchFeedAdapter.ShuohuaViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTextContentShuohuaFeed = Utils.findRequiredViewAsType(source, R.id.text_content_shuohua_feed, "field 'mTextContentShuohuaFeed'", TextView.class);
    target.mMultiImageViewShuohua = Utils.findRequiredViewAsType(source, R.id.multiImageView_shuohua, "field 'mMultiImageViewShuohua'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target before touching any field makes a repeated unbind throw
    // IllegalStateException here, not partway through the base unbind.
    SearchFeedAdapter.ShuohuaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextContentShuohuaFeed = null;
    target.mMultiImageViewShuohua = null;

    super.unbind();
  }
}

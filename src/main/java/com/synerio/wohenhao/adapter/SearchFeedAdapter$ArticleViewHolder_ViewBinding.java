/*
 * Binds the article row's cover image and text view onto the holder, after the base binding has
 * filled the shared fields through super. unbind nulls these two fields and then calls the base
 * unbind; a second call throws because target is already null.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class SearchFeedAdapter$ArticleViewHolder_ViewBinding extends SearchFeedAdapter$BaseViewHolder_ViewBinding {
  private SearchFeedAdapter.ArticleViewHolder target;

  @UiThread
  public SearchFeedAdapter$ArticleViewHolder_ViewBinding(SearchFeedAdapter.ArticleViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Both ids must exist in the inflated article layout, or the lookup throws.
    target.mImgArticleFeed = Utils.findRequiredViewAsType(source, R.id.img_article_feed, "field 'mImgArticleFeed'", ImageView.class);
    target.mTxtArticleFeed = Utils.findRequiredViewAsType(source, R.id.txt_article_feed, "field 'mTxtArticleFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFeedAdapter.ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgArticleFeed = null;
    target.mTxtArticleFeed = null;

    super.unbind();
  }
}

/*
 * Binds the article row's cover image and title text on top of the shared feed-row views that the
 * base binding sets, and releases them in unbind before handing over to the base binding.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class FeedAdapter$ArticleViewHolder_ViewBinding extends FeedAdapter$BaseViewHolder_ViewBinding {
  private FeedAdapter.ArticleViewHolder target;

  @UiThread
  public FeedAdapter$ArticleViewHolder_ViewBinding(FeedAdapter.ArticleViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mImgArticleFeed = Utils.findRequiredViewAsType(source, R.id.img_article_feed, "field 'mImgArticleFeed'", ImageView.class);
    target.mTxtArticleFeed = Utils.findRequiredViewAsType(source, R.id.txt_article_feed, "field 'mTxtArticleFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedAdapter.ArticleViewHolder target = this.target;
    // Throws on a second call, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgArticleFeed = null;
    target.mTxtArticleFeed = null;

    // The shared views are cleared last.
    super.unbind();
  }
}

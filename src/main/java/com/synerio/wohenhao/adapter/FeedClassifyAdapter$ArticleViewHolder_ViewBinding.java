/*
 * Wires the article row's container, cover image and body text into an ArticleViewHolder after the
 * superclass binds the shared feed views; unbind clears these three and then the shared ones.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class FeedClassifyAdapter$ArticleViewHolder_ViewBinding extends FeedClassifyAdapter$BaseViewHolder_ViewBinding {
  private FeedClassifyAdapter.ArticleViewHolder target;

  @UiThread
  public FeedClassifyAdapter$ArticleViewHolder_ViewBinding(FeedClassifyAdapter.ArticleViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.rlArticle = Utils.findRequiredViewAsType(source, R.id.rl_article, "field 'rlArticle'", RelativeLayout.class);
    target.mImgArticleFeed = Utils.findRequiredViewAsType(source, R.id.img_article_small, "field 'mImgArticleFeed'", ImageView.class);
    target.mTxtArticleFeed = Utils.findRequiredViewAsType(source, R.id.txt_article_small, "field 'mTxtArticleFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedClassifyAdapter.ArticleViewHolder target = this.target;
    // A second unbind throws here, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlArticle = null;
    target.mImgArticleFeed = null;
    target.mTxtArticleFeed = null;

    // The superclass keeps its own target reference, so its unbind must run too or the shared
    // views stay attached.
    super.unbind();
  }
}

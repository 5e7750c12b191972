/*
 * Binds the article card's container, thumbnail image and text view onto a
 * ClassifyAdapter.ArticleViewHolder, after the base binding has filled the shared feed views.
 * unbind clears these three fields and then hands off to the base unbind, so the two layers are
 * released in the reverse order of binding.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class ClassifyAdapter$ArticleViewHolder_ViewBinding extends ClassifyAdapter$BaseViewHolder_ViewBinding {
  private ClassifyAdapter.ArticleViewHolder target;

  @UiThread
  public ClassifyAdapter$ArticleViewHolder_ViewBinding(ClassifyAdapter.ArticleViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // rlArticle has to be set here, because the holder's constructor copies its layout params
    // right after binding.
    target.rlArticle = Utils.findRequiredViewAsType(source, R.id.rl_article, "field 'rlArticle'", RelativeLayout.class);
    target.mImgArticleFeed = Utils.findRequiredViewAsType(source, R.id.img_article_small, "field 'mImgArticleFeed'", ImageView.class);
    target.mTxtArticleFeed = Utils.findRequiredViewAsType(source, R.id.txt_article_small, "field 'mTxtArticleFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyAdapter.ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlArticle = null;
    target.mImgArticleFeed = null;
    target.mTxtArticleFeed = null;

    super.unbind();
  }
}

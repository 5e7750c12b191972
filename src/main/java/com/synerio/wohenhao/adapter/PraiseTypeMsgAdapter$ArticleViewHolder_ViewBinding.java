/*
 * Looks up the cover image and the title text of an ArticleViewHolder row by id, after the
 * superclass constructor has bound the shared header views, and nulls both on unbind before
 * handing off to the superclass.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class PraiseTypeMsgAdapter$ArticleViewHolder_ViewBinding extends PraiseTypeMsgAdapter$BaseViewHolder_ViewBinding {
  private PraiseTypeMsgAdapter.ArticleViewHolder target;

  @UiThread
  public PraiseTypeMsgAdapter$ArticleViewHolder_ViewBinding(PraiseTypeMsgAdapter.ArticleViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from the inflated row, so the
    // article layout must contain both ids.
    target.mImgArticleFeed = Utils.findRequiredViewAsType(source, R.id.img_article_feed, "field 'mImgArticleFeed'", ImageView.class);
    target.mTxtArticleFeed = Utils.findRequiredViewAsType(source, R.id.txt_article_feed, "field 'mTxtArticleFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    PraiseTypeMsgAdapter.ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgArticleFeed = null;
    target.mTxtArticleFeed = null;

    super.unbind();
  }
}

/*
 * Binds an ArticleViewHolder: after the base binding fills the shared header views, it finds the
 * cover image and text view by id and assigns them to the holder. unbind nulls these two and then
 * hands off to the base unbind, which clears the rest.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class ReplyTypeMsgAdapter$ArticleViewHolder_ViewBinding extends ReplyTypeMsgAdapter$BaseViewHolder_ViewBinding {
  private ReplyTypeMsgAdapter.ArticleViewHolder target;

  @UiThread
  public ReplyTypeMsgAdapter$ArticleViewHolder_ViewBinding(ReplyTypeMsgAdapter.ArticleViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mImgArticleFeed = Utils.findRequiredViewAsType(source, R.id.img_article_feed, "field 'mImgArticleFeed'", ImageView.class);
    target.mTxtArticleFeed = Utils.findRequiredViewAsType(source, R.id.txt_article_feed, "field 'mTxtArticleFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyTypeMsgAdapter.ArticleViewHolder target = this.target;
    // Throws on a repeated call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgArticleFeed = null;
    target.mTxtArticleFeed = null;

    super.unbind();
  }
}

/*
 * Binds and releases the three view fields of SystemMsgAdapter.ViewHolderSystem: the date text,
 * the content text and the card. The constructor finds each view by id in the row view and checks
 * its type. unbind nulls the same fields once, and a second call throws.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class SystemMsgAdapter$ViewHolderSystem_ViewBinding implements Unbinder {
  private SystemMsgAdapter.ViewHolderSystem target;

  @UiThread
  public SystemMsgAdapter$ViewHolderSystem_ViewBinding(SystemMsgAdapter.ViewHolderSystem target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from item_system_msg or has the wrong type. The
    // quoted field name is used in that error.
    target.mTextSystemDate = Utils.findRequiredViewAsType(source, R.id.text_system_date, "field 'mTextSystemDate'", TextView.class);
    target.mTextSystemContent = Utils.findRequiredViewAsType(source, R.id.text_system_content, "field 'mTextSystemContent'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgAdapter.ViewHolderSystem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above detect a repeated unbind.
    this.target = null;

    target.mTextSystemDate = null;
    target.mTextSystemContent = null;
    target.mCardView = null;
  }
}

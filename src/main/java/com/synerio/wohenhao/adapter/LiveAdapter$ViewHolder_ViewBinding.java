/*
 * Binds the five views of a LiveAdapter.ViewHolder from an item view by resource id. The
 * constructor keeps the holder and fills each field with a typed lookup in the source view. unbind
 * clears the fields and the holder reference; a second call throws.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class LiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveAdapter.ViewHolder target;

  @UiThread
  public LiveAdapter$ViewHolder_ViewBinding(LiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // The class argument makes the lookup return a TextView; the quoted string names the field
    // when the id is missing.
    target.mTextLiveTitle = Utils.findRequiredViewAsType(source, R.id.text_live_title, "field 'mTextLiveTitle'", TextView.class);
    target.mTextLiveDecs = Utils.findRequiredViewAsType(source, R.id.text_live_decs, "field 'mTextLiveDecs'", TextView.class);
    target.mTextLiveDate = Utils.findRequiredViewAsType(source, R.id.text_live_date, "field 'mTextLiveDate'", TextView.class);
    target.mTextLiveState = Utils.findRequiredViewAsType(source, R.id.text_live_state, "field 'mTextLiveState'", TextView.class);
    target.mLlLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'mLlLive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAdapter.ViewHolder target = this.target;
    // target is nulled right below, so a repeated unbind always ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextLiveTitle = null;
    target.mTextLiveDecs = null;
    target.mTextLiveDate = null;
    target.mTextLiveState = null;
    target.mLlLive = null;
  }
}

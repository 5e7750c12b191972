/*
 * Wires the two views of a search-history row into a SearchHistoryAdapter.ViewHolder by resource
 * id, and later clears them. The constructor fills the holder's fields and unbind releases them.
 * Unbind may run only once per binding.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class SearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null after that marks the binding as released.
   */
  private SearchHistoryAdapter.ViewHolder target;

  @UiThread
  public SearchHistoryAdapter$ViewHolder_ViewBinding(SearchHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mSearchKeyText = Utils.findRequiredViewAsType(source, R.id.search_key_text, "field 'mSearchKeyText'", TextView.class);
    target.mBtnSearchKey = Utils.findRequiredViewAsType(source, R.id.btn_search_key, "field 'mBtnSearchKey'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchKeyText = null;
    target.mBtnSearchKey = null;
  }
}

/*
 * Attaches SearchActivity's annotated fields to the views in its layout and sends taps on the
 * search bar's right-hand text to btnRight. The constructor finds each id inside source and fails
 * if a view is missing or of the wrong type. unbind later nulls every field and removes the single
 * listener. This is why SearchActivity's response callback checks mSwipeToLoadLayout for null
 * before using it.
 */
package com.synerio.wohenhao.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.LoadingFlashView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held separately so unbind can detach the listener after the activity's field has been cleared.
   */
  private View txtSearchRightView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The default source is the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView2, "field 'mRootView'", FrameLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LoadingFlashView.class);
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mViewContent'", LinearLayout.class);
    // Bound as a plain View, so no cast or type check is applied.
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    view = Utils.findRequiredView(source, R.id.txt_search_right, "field 'mTxtSearchRight' and method 'btnRight'");
    target.mTxtSearchRight = Utils.castView(view, R.id.txt_search_right, "field 'mTxtSearchRight'", TextView.class);
    txtSearchRightView = view;
    // The debouncing wrapper drops taps that arrive in rapid succession, so a quick double tap
    // calls btnRight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRight();
      }
    });
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mListSearchHistory = Utils.findRequiredViewAsType(source, R.id.list_search_history, "field 'mListSearchHistory'", ListView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    // swipe_target is the id that SwipeToLoadLayout looks for as its scrolling child, so the
    // RecyclerView must keep it.
    target.mListSearch = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that runs late, such as a network callback in SearchActivity, sees these
    // fields as null.
    target.mRootView = null;
    target.progress = null;
    target.mViewContent = null;
    target.mViewEmpty = null;
    target.mTxtSearchRight = null;
    target.mEdtSearch = null;
    target.mRlSearch = null;
    target.mListSearchHistory = null;
    target.mSwipeToLoadLayout = null;
    target.mListSearch = null;

    txtSearchRightView.setOnClickListener(null);
    txtSearchRightView = null;
  }
}

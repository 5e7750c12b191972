/*
 * Binds HomeFragment's six views by id and sends clicks on three of them to its handler methods.
 * It keeps those three views so unbind can remove their listeners. Each lookup throws if its view
 * is missing or has the wrong type. unbind nulls the fragment fields, the listeners and its own
 * references, and throws if called a second time.
 */
package com.synerio.wohenhao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View btnTitleLeftView;

  private View btnTitleRightView;

  private View btnPushTopicView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // A single lookup serves both the field and the click handler; the description names both so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'mImageButtonLeft' and method 'btnLeft'");
    target.mImageButtonLeft = Utils.castView(view, R.id.btn_title_left, "field 'mImageButtonLeft'", ImageButton.class);
    btnTitleLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a quick double tap calls btnLeft only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'mImageButtonRight' and method 'btnRight'");
    target.mImageButtonRight = Utils.castView(view, R.id.btn_title_right, "field 'mImageButtonRight'", ImageButton.class);
    btnTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRight();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mHomeViewPager = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'mHomeViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_push_topic, "field 'mBtnPushTopic' and method 'startPushTopicView'");
    target.mBtnPushTopic = Utils.castView(view, R.id.btn_push_topic, "field 'mBtnPushTopic'", RelativeLayout.class);
    btnPushTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startPushTopicView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImageButtonLeft = null;
    target.mImageButtonRight = null;
    target.magicIndicator = null;
    target.mHomeViewPager = null;
    target.mBtnPushTopic = null;

    // Removing the listeners breaks the link from the views back to the fragment, which each
    // anonymous listener holds through the captured target.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRightView.setOnClickListener(null);
    btnTitleRightView = null;
    btnPushTopicView.setOnClickListener(null);
    btnPushTopicView = null;
  }
}

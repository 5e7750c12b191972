/*
 * Binds the three views that ImagePagerActivity declares with @BindView. Each is looked up by id
 * in the given source view, or in the window's decor view when no source is given, then cast to
 * the field's type, and a missing view fails. unbind nulls those fields and the target, and a
 * second call throws IllegalStateException.
 */
package com.synerio.wohenhao.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  private ImagePagerActivity target;

  @UiThread
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target, View source) {
    this.target = target;

    target.mPagerImg = Utils.findRequiredViewAsType(source, R.id.pager_img, "field 'mPagerImg'", ViewPager.class);
    target.mGuideGroup = Utils.findRequiredViewAsType(source, R.id.guideGroup, "field 'mGuideGroup'", LinearLayout.class);
    target.mTextPagerSize = Utils.findRequiredViewAsType(source, R.id.text_pager_size_img, "field 'mTextPagerSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePagerActivity target = this.target;
    // The target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerImg = null;
    target.mGuideGroup = null;
    target.mTextPagerSize = null;
  }
}

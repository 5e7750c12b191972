/*
 * Binds the seven view fields of SignRankActivity and its btnRight click handler to the views with
 * matching ids, and undoes both on unbind. The right title view is looked up once, cast into
 * mTxtTitleRight and also kept in rightTitleView. unbind needs that reference to remove the
 * listener after it has nulled the activity's fields. The one-argument constructor searches the
 * window's decor view.
 */
package com.synerio.wohenhao.activity.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SignRankActivity_ViewBinding implements Unbinder {
  private SignRankActivity target;

  /**
   * Held only so that unbind can detach the click listener from the right title view.
   */
  private View rightTitleView;

  @UiThread
  public SignRankActivity_ViewBinding(SignRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRankActivity_ViewBinding(final SignRankActivity target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mBtnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'mBtnTitleLeft'", ImageButton.class);
    View view;
    // This id carries both a field and a click method, so it is found once and then cast, with the
    // error message naming both.
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'btnRight'");
    target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    rightTitleView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step, posted to
    // the main thread, has run, which trims accidental double taps on the sign-in action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRight();
      }
    });
    target.mSignMagicIndicator = Utils.findRequiredViewAsType(source, R.id.sign_magic_indicator, "field 'mSignMagicIndicator'", MagicIndicator.class);
    target.mSignRankVp = Utils.findRequiredViewAsType(source, R.id.sign_rank_vp, "field 'mSignRankVp'", ViewPager.class);
    target.mActivitySignRank = Utils.findRequiredViewAsType(source, R.id.activity_sign_rank, "field 'mActivitySignRank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mBtnTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mSignMagicIndicator = null;
    target.mSignRankVp = null;
    target.mActivitySignRank = null;

    // Removing the listener stops a late click from calling btnRight on the released activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}

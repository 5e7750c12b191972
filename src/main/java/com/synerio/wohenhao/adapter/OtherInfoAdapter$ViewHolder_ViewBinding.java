/*
 * Connects the five view fields of OtherInfoAdapter.ViewHolder to the children of one inflated
 * profile row and releases them again. Each lookup goes through ButterKnife's Utils, which throws
 * if the id is absent or the view is not of the requested type. The button container is requested
 * as a RelativeLayout. unbind clears every field and may run only once.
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

public class OtherInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
	private OtherInfoAdapter.ViewHolder target;

	@UiThread
	public OtherInfoAdapter$ViewHolder_ViewBinding(OtherInfoAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mLineViewShadowOther = Utils.findRequiredView(source, R.id.line_view_shadow_other, "field 'mLineViewShadowOther'");
		target.mLineViewOther = Utils.findRequiredView(source, R.id.line_view_other, "field 'mLineViewOther'");
		target.mOtherLeftText = Utils.findRequiredViewAsType(source, R.id.other_left_text, "field 'mOtherLeftText'", TextView.class);
		target.mOtherRightText = Utils.findRequiredViewAsType(source, R.id.other_right_text, "field 'mOtherRightText'", TextView.class);
		target.mBtnMeOther = Utils.findRequiredViewAsType(source, R.id.btn_me_other, "field 'mBtnMeOther'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OtherInfoAdapter.ViewHolder target = this.target;
		// target is nulled right after this check, so only the first unbind call gets past it.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLineViewShadowOther = null;
		target.mLineViewOther = null;
		target.mOtherLeftText = null;
		target.mOtherRightText = null;
		target.mBtnMeOther = null;
	}
}

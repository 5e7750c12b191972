/*
 * Connects the five view fields of MeAdapter.ViewHolder to the children of one inflated row and
 * later releases them. The constructor looks up each id in the given view through ButterKnife's
 * Utils, which throws if a required view is missing or has the wrong type. unbind nulls every
 * field and may run only once per binding.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.synerio.wohenhao.R;

public class MeAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
	 */
	private MeAdapter.ViewHolder target;

	@UiThread
	public MeAdapter$ViewHolder_ViewBinding(MeAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
		target.mImgMeDraft = Utils.findRequiredViewAsType(source, R.id.img_me_draft, "field 'mImgMeDraft'", ImageView.class);
		target.mTxtMeDraft = Utils.findRequiredViewAsType(source, R.id.txt_me_draft, "field 'mTxtMeDraft'", TextView.class);
		target.mBtnMeDraft = Utils.findRequiredViewAsType(source, R.id.btn_me_draft, "field 'mBtnMeDraft'", BGABadgeRelativeLayout.class);
		target.mLineViewShadow = Utils.findRequiredView(source, R.id.line_view_shadow, "field 'mLineViewShadow'");
	}

	@Override
	@CallSuper
	public void unbind() {
		MeAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLineView = null;
		target.mImgMeDraft = null;
		target.mTxtMeDraft = null;
		target.mBtnMeDraft = null;
		target.mLineViewShadow = null;
	}
}

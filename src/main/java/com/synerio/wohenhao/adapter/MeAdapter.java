/*
 * Feeds a list of icon-and-title rows, with an optional dot badge on one row. The row count comes
 * from the icon list alone, and getView reads the icon and the title at the same position, so
 * titles needs at least as many entries as icons. Each getView call binds a fresh ViewHolder to
 * the row, fills it and toggles the divider lines by position. It then picks the badge position
 * from the row count and lets updateBadge show or hide the dot according to
 * UserSession.isFirstInOtherApp.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.ServiceBean;
import com.synerio.wohenhao.util.UserSession;

import java.util.List;

public class MeAdapter extends BaseAdapter {
	public Context context;

	private List<String> titles;
	private List<Integer> icons;
	private ServiceBean service;

	public List<String> getTitles() {
		return titles;
	}

	public void setTitles(List<String> titles) {
		this.titles = titles;
	}

	public List<Integer> getIcons() {
		return icons;
	}

	public void setIcons(List<Integer> icons) {
		this.icons = icons;
	}

	public MeAdapter(Context context, ServiceBean service) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null icon list gives an empty list rather than an error.
		return icons == null ? 0 : icons.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View itemView, ViewGroup viewGroup) {
		if (itemView == null) {
			itemView = LayoutInflater.from(context).inflate(R.layout.item_me, viewGroup, false);
		}
		ViewHolder holder = new ViewHolder(itemView);
		itemView.setTag(holder);
		// Icon entries are drawable resource ids, resolved through the context's resources.
		holder.mImgMeDraft.setImageDrawable(context.getResources().getDrawable(icons.get(i)));
		holder.mTxtMeDraft.setText(titles.get(i));
		// Odd positions (1, 3, 5, …) hide both divider views and even positions show them. Both
		// branches set visibility because a recycled row may carry the other state.
		if (i % 2 != 0) {
			holder.mLineViewShadow.setVisibility(View.GONE);
			holder.mLineView.setVisibility(View.GONE);
		} else {
			holder.mLineViewShadow.setVisibility(View.VISIBLE);
			holder.mLineView.setVisibility(View.VISIBLE);
		}
		// The badged item's position depends on how many items the list has
		if (getCount() == 8) {
			// For example, with eight rows the dot goes on position 4, the fifth row.
			updateBadge(i, holder, 4);
		} else if (getCount() == 7) {
			updateBadge(i, holder, 3);
		} else {
			// Any count other than 7 or 8 badges position 5.
			updateBadge(i, holder, 5);
		}
		return itemView;
	}

	/**
	 * `i2` is the position that gets the badge. When `isFirstInOtherApp` is true, only row `i2`
	 * gets `showCirclePointBadge()` and every other row gets `hiddenBadge()`; otherwise
	 * `hiddenBadge()` runs only on rows where `isShowBadge()` is true.
	 */
	private void updateBadge(int i, ViewHolder holder, int i2) {
		if (UserSession.isFirstInOtherApp(context)) {
			if (i == i2) {
				holder.mBtnMeDraft.showCirclePointBadge();
			} else {
				holder.mBtnMeDraft.hiddenBadge();
			}
		} else {
			if (holder.mBtnMeDraft.isShowBadge()) {
				holder.mBtnMeDraft.hiddenBadge();
			}
		}
	}

	/**
	 * Its fields are package-private so the generated binding class can assign them.
	 */
	static class ViewHolder {
		@BindView(R.id.line_view)
		View mLineView;
		@BindView(R.id.img_me_draft)
		ImageView mImgMeDraft;
		@BindView(R.id.txt_me_draft)
		TextView mTxtMeDraft;
		@BindView(R.id.btn_me_draft)
		BGABadgeRelativeLayout mBtnMeDraft;
		@BindView(R.id.line_view_shadow)
		View mLineViewShadow;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

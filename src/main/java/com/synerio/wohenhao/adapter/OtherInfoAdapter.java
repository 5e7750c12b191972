/*
 * Shows another user's profile as a seven-row list of label and value pairs. The constructor
 * copies the user's fields into a map under fixed keys and builds the label array from string
 * resources. getView picks the value for row i through a switch whose cases 0 to 6 follow the same
 * order as the labels array. The location is kept as a JSON string and is only parsed when its row
 * is drawn.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.LocalBean;
import com.synerio.wohenhao.model.UserResult;

import java.util.HashMap;

public class OtherInfoAdapter extends BaseAdapter {
	/**
	 * Always holds exactly seven keys, each put unconditionally, so getCount is 7 even when some
	 * values are null. getInfo hands out this same map.
	 */
	private final HashMap<String, String> info;
	public Context context;
	private String[] labels;

	public OtherInfoAdapter(Context context, UserResult userResult) {
		this.context = context;
		info = new HashMap<>();
		// Only the string "1", in any letter case, gives 女. A null or any other gender gives 男.
		if ("1".equalsIgnoreCase(userResult.getGender())) {
			info.put("sex", "女");
		} else {
			info.put("sex", "男");
		}
		info.put("Birthyear", userResult.getBirthyear());
		info.put("Local", userResult.getLocal());
		info.put("Signature", userResult.getSignature());
		info.put("Identity", "患者本人");
		info.put("Desease", userResult.getDesease());
		info.put("Description", userResult.getDescription());
		// Index i labels the value shown by case i of the switch in getView, so the two orders
		// must stay aligned.
		labels = new String[]{this.context.getString(R.string.sex), this.context.getString(R.string.bir), this.context.getString(R.string.area), this.context.getString(R.string.singer), this.context.getString(R.string.idf),
				this.context.getString(R.string.disease), this.context.getString(R.string.diseaseIntr)};
	}

	@Override
	public int getCount() {
		return info.size();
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
			itemView = LayoutInflater.from(context).inflate(R.layout.item_other_user_info, viewGroup, false);
		}
		ViewHolder holder = new ViewHolder(itemView);
		itemView.setTag(holder);
		switch (i) {
			case 0:
				holder.mOtherRightText.setText(info.get("sex"));
				break;
			case 1:
				holder.mOtherRightText.setText(info.get("Birthyear"));
				break;
			case 2:
				// The location is stored as JSON and parsed with fastjson into province, city and
				// area. For example "A", "B", "C" show as "A·B·C", while any empty part blanks the
				// row.
				String local = info.get("Local");
				if (!TextUtils.isEmpty(local)) {
					LocalBean localBean = JSON.parseObject(local, LocalBean.class);
					String province = localBean.getProvince();
					String city = localBean.getCity();
					String area = localBean.getArea();
					if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(area)) {
						String sprit = "·";
						holder.mOtherRightText.setText(province + sprit + city + sprit + area);
					} else {
						holder.mOtherRightText.setText("");
					}
				} else {
					// For a null or empty location, that raw value is shown as it is.
					holder.mOtherRightText.setText(local);
				}
				break;
			case 3:
				holder.mOtherRightText.setText(info.get("Signature"));
				break;
			case 4:
				holder.mOtherRightText.setText(info.get("Identity"));
				break;
			case 5:
				holder.mOtherRightText.setText(info.get("Desease"));
				break;
			case 6:
				holder.mOtherRightText.setText(info.get("Description"));
				break;
			default:
				break;
		}
		holder.mOtherLeftText.setText(labels[i]);
		// Among the seven rows, only positions 0 and 4 have i % 4 == 0, so only those two show the
		// divider lines.
		if (i % 4 != 0) {
			holder.mLineViewShadowOther.setVisibility(View.GONE);
			holder.mLineViewOther.setVisibility(View.GONE);
		} else {
			holder.mLineViewShadowOther.setVisibility(View.VISIBLE);
			holder.mLineViewOther.setVisibility(View.VISIBLE);
		}
		return itemView;
	}

	public HashMap<String, String> getInfo() {
		return info;
	}

	static class ViewHolder {
		@BindView(R.id.line_view_shadow_other)
		View mLineViewShadowOther;
		@BindView(R.id.line_view_other)
		View mLineViewOther;
		@BindView(R.id.other_left_text)
		TextView mOtherLeftText;
		@BindView(R.id.other_right_text)
		TextView mOtherRightText;
		@BindView(R.id.btn_me_other)
		RelativeLayout mBtnMeOther;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

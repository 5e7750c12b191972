/*
 * Shows a user's profile as a list of label/value rows. The constructor copies fields from a
 * UserResult into a map under seven fixed keys. It turns gender "1" into 女 and any other value
 * into 男, fixes identity to 患者本人, and loads seven label strings. getView picks the value for a row
 * with a switch on its position, formats the stored location JSON as province·city·area, and
 * toggles the divider lines. Row count comes from the map size, so the map keys, the labels array
 * and the switch cases must stay the same length.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.model.LocalBean;
import com.synerio.wohenhao.model.UserResult;

import java.util.HashMap;

public class EditInfoAdapter extends BaseAdapter {

    /**
     * The order here matches the switch cases in getView: sex, birth year, area, signature,
     * identity, disease, description.
     */
    private String[] labels;
    public Context context;
    /**
     * The constructor puts seven distinct keys, so the size is seven even when some values are
     * null; getCount relies on this.
     */
    private final HashMap<String,String> infoMap;

    public EditInfoAdapter(Context context, UserResult userResult) {
        this.context = context;
        infoMap = new HashMap<>();
        // Calling equalsIgnoreCase on the literal keeps a null gender from throwing; null falls
        // through to 男.
        if("1".equalsIgnoreCase(userResult.getGender())){
            infoMap.put("sex","女");
        }else{
            infoMap.put("sex","男");
        }
        infoMap.put("Birthyear",userResult.getBirthyear());
        infoMap.put("Local",userResult.getLocal());
        infoMap.put("Signature",userResult.getSignature());
        infoMap.put("Identity","患者本人");
        infoMap.put("Desease",userResult.getDesease());
        infoMap.put("Description",userResult.getDescription());


        labels = new String[]{this.context.getString(R.string.sex),this.context.getString(R.string.bir),
                this.context.getString(R.string.area),this.context.getString(R.string.singer),this.context.getString(R.string.idf),
                this.context.getString(R.string.disease),this.context.getString(R.string.diseaseIntr)
        };
    }

    @Override
    public int getCount() {
        // This is seven, the same as labels.length, so labels[i] in getView stays in range.
        return infoMap.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled convert view is reused; a fresh row is inflated only when none is offered.
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_edit_user_info, viewGroup, false);
        }

        // A new ViewHolder is bound on every call, recycled views included; the tag set next is
        // not read back anywhere in this class.
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);

        // When the list sits in OtherUserInfoActivity the arrow is hidden, and INVISIBLE keeps its
        // space so the right text does not shift.
        if (context instanceof OtherUserInfoActivity) {
            // 修改 item 的布局
            holder.mEditNext.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mEditRightText.getLayoutParams();
        }

        switch (i) {
            case 0:
                holder.mEditRightText.setText(infoMap.get("sex"));
                break;
            case 1:
                holder.mEditRightText.setText(infoMap.get("Birthyear"));
                break;
            case 2:
                String Local = infoMap.get("Local");
                // An empty or null location is passed to the text view as it is, without JSON
                // parsing.
                if(TextUtils.isEmpty(Local)){
                    holder.mEditRightText.setText(Local);
                }else{
                    // The location is stored as JSON. For example, province A, city B and area C
                    // are shown as "A·B·C".
                    LocalBean localBean = JSON.parseObject(Local, LocalBean.class);
                    String pro = localBean.getProvince();
                    String city = localBean.getCity();
                    String area = localBean.getArea();
                    // If any one of the three parts is empty, the row shows blank rather than a
                    // partial address.
                    if(!TextUtils.isEmpty(pro) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(area)){
                        holder.mEditRightText.setText(pro + "·"+city + "·"+area);
                    }else{
                        holder.mEditRightText.setText("");

                    }

                }

                break;
            case 3:
                holder.mEditRightText.setText(infoMap.get("Signature"));
                break;
            case 4:
                holder.mEditRightText.setText(infoMap.get("Identity"));
                break;
            case 5:
                holder.mEditRightText.setText(infoMap.get("Desease"));
                break;
            case 6:
                holder.mEditRightText.setText(infoMap.get("Description"));
                break;
        }


        holder.mEditLeftText.setText(labels[i]);
        // Dividers show only where i % 4 == 0, which is rows 0 and 4 of the seven. Rows 1–3, 5 and
        // 6 hide them.
        if(i%4 != 0){
            holder.mLineViewShadowEdit.setVisibility(View.GONE);
            holder.mLineViewEdit.setVisibility(View.GONE);
        }else{
            holder.mLineViewShadowEdit.setVisibility(View.VISIBLE);
            holder.mLineViewEdit.setVisibility(View.VISIBLE);
        }
        return view;
    }



    static class ViewHolder {

        @BindView(R.id.line_view_shadow_edit)
        View mLineViewShadowEdit;
        @BindView(R.id.line_view_edit)
        View mLineViewEdit;

        @BindView(R.id.edit_left_text)
        TextView mEditLeftText;
        @BindView(R.id.edit_next)
        ImageView mEditNext;
        @BindView(R.id.edit_right_text)
        TextView mEditRightText;
        @BindView(R.id.btn_me_edit)
        RelativeLayout mBtnMeEdit;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the adapter's own map, so a caller's changes show up on the next getView.
     */
    public HashMap<String,String> getInfoMap() {
        return infoMap;
    }
}

/*
 * Binds the full list of activity users to a RecyclerView, each row showing an avatar, the
 * username and a gender icon. The constructor keeps the caller's list and creates one inflater.
 * onCreateViewHolder inflates a row and caches its image and text views in the holder, and
 * onBindViewHolder fills them from the user at that position. Unlike ActiveUserAdapter, no limit
 * is put on the number of rows.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.ActivityUserBean;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.ImageLoader;

import java.util.List;

/**
 * @Description: 活动用户列表
 */

public class ActiveUserListAdapter extends RecyclerView.Adapter<ActiveUserListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ActivityUserBean> users;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ActiveUserListAdapter(Context context, List<ActivityUserBean> users) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.users = users;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so the binding code below only runs with a non-null list.
        return users == null ? 0 : users.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_acvite_users, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.avatar = (ImageView) view.findViewById(R.id.img_user_avatar_active_s);
        holder.nameText = (TextView) view.findViewById(R.id.text_user_avatar_active_s);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoader.loadAvatar(context, users.get(position).getAvatar(), holder.avatar);
        // The name is set first, and setGenderIcon then receives the same TextView, so the icon is
        // applied to a view whose text is already in place.
        holder.nameText.setText(users.get(position).getUsername());
        CommonUtils.setGenderIcon(context,users.get(position).getGender(),holder.nameText);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //item click listener
    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }
}

/*
 * Binds a list of activity users to a RecyclerView as a strip of avatar images, showing at most
 * the first six entries. The constructor keeps the caller's list and creates one inflater.
 * onCreateViewHolder inflates each row and caches its avatar view in the holder, and
 * onBindViewHolder loads the avatar URL for that position through ImageLoader.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.ActivityUserBean;
import com.synerio.wohenhao.util.ImageLoader;

import java.util.List;

/**
 * @Description: 活动用户头像
 */

public class ActiveUserAdapter extends RecyclerView.Adapter<ActiveUserAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ActivityUserBean> users;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ActiveUserAdapter(Context context, List<ActivityUserBean> users) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.users = users;
    }

    /**
     * With 9 users this returns 6 and with 4 it returns 4; a null list gives 0, so
     * onBindViewHolder is never reached with a null list.
     */
    @Override
    public int getItemCount() {
        //最多显示六个头像
        return users == null ? 0 : users.size() > 6 ? 6 : users.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_acvite_user, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Caching the view in the holder spares a lookup on every bind.
        holder.avatar = (ImageView) view.findViewById(R.id.img_user_avatar_active);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoader.loadAvatar(context, users.get(position).getAvatar(), holder.avatar);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //item click listener
    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }
}

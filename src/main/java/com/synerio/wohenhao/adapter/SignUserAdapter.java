/*
 * Shows the avatars of the first users in a sign-in list, at most six, in a RecyclerView. The
 * inflater is created once in the constructor. Each holder looks up its avatar view once when it
 * is created. Binding only loads the avatar image for the holder's position.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.SignRankBean;
import com.synerio.wohenhao.util.ImageLoader;

import java.util.List;

public class SignUserAdapter extends RecyclerView.Adapter<SignUserAdapter.ViewHolder> {
    private Context context;
    private List<SignRankBean> rankList;
    private LayoutInflater inflater;
    private SignUserItemClickListener itemClickListener;

    public void setItemClickListener(SignUserItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SignUserAdapter(Context context, List<SignRankBean> rankList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.rankList = rankList;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, and the count is capped at 6. With 10 entries only positions 0
        // to 5 are ever bound, while a list of 4 gives 4 rows.
        return rankList == null ? 0 : rankList.size() > 6 ? 6 : rankList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_sign_user, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The avatar view is found once here and kept on the holder, so binds never search the
        // layout again.
        holder.avatarView = (ImageView) view.findViewById(R.id.img_user_avatar_active);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageLoader.loadAvatar(context,rankList.get(position).getAvatar(), holder.avatarView);
    }

    public interface SignUserItemClickListener{
        void onItemClick(View v, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;

        public ViewHolder(View view) {
            super(view);
        }
    }

}

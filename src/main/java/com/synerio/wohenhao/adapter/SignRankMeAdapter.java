/*
 * Shows sign-in rank entries in a RecyclerView, one row per SignRankBean, with an avatar, a user
 * name, a relative time and the entry's sign order. Rows are inflated from item_sign_rank_me and
 * held in ViewHolder, whose fields ButterKnife fills. A click on a row goes to the
 * RankMeItemClickListener set through setItemClickListener, if there is one. The listener gets the
 * clicked view and the row's current adapter position.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.SignRankBean;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.TimeAgoFormatter;

import java.util.List;

public class SignRankMeAdapter extends RecyclerView.Adapter<SignRankMeAdapter.ViewHolder> {

    private Context context;
    private List<SignRankBean> rankList;
    private RankMeItemClickListener itemClickListener;

    public List<SignRankBean> getRankList() {
        return rankList;
    }

    /**
     * Only the reference is swapped here. The RecyclerView redraws rows only after a notify call,
     * which the caller must make.
     */
    public void setRankList(List<SignRankBean> rankList) {
        this.rankList = rankList;
    }

    public void setItemClickListener(RankMeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The list argument is kept as rankList; setRankList may replace it later.
     */
    public SignRankMeAdapter(Context context, List<SignRankBean> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before its data arrives.
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_rank_me, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SignRankBean item = rankList.get(position);
        String avatar_me = item.getAvatar();
        String username_me = item.getUsername();
        String utime_me = item.getUtime();
        String num_me = item.getSign_order();

        ImageLoader.loadAvatar(context, avatar_me, holder.mImgRankAvatarMe);
        holder.mTextRankNameMe.setText(username_me);
        // The sign order is wrapped in fixed Chinese text. For example, sign_order "5" is shown as
        // 第5个打卡.
        holder.mTextRankNumMe.setText("第" + num_me + "个打卡");
        holder.mTextRankDateMe.setText(TimeAgoFormatter.formatTimestampString(utime_me));
        // A new click listener is set on every bind. It asks for getAdapterPosition at click time
        // instead of using the bound position, so the reported index follows later inserts and
        // removals. It is -1 (NO_POSITION) while the row is being removed.
        final ViewHolder clickHolder = holder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding still takes effect.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, clickHolder.getAdapterPosition());
                }
            }
        });
    }

    public interface RankMeItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * The fields are package-visible because the binding class assigns them directly.
     * ButterKnife.bind in the constructor fills all four fields or fails.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_rank_avatar_me)
         ImageView mImgRankAvatarMe;
        @BindView(R.id.text_rank_name_me)
        TextView mTextRankNameMe;
        @BindView(R.id.text_rank_date_me)
        TextView mTextRankDateMe;
        @BindView(R.id.text_rank_num_me)
         TextView mTextRankNumMe;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

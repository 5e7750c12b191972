/*
 * Shows a ranked list of signed-in users, one row per SignRankBean, with a rank marker, an avatar,
 * a name with a gender icon and a relative time. The adapter itself is the click handler for every
 * row. onCreateViewHolder attaches it once per row view, onBindViewHolder stores the row position
 * in the view's tag, and onClick reads that tag back to report the row to the
 * RankUserItemClickListener.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.SignRankBean;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.TimeAgoFormatter;

import java.util.List;

public class SignRankUserAdapter extends RecyclerView.Adapter<SignRankUserAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<SignRankBean> rankList;
    private RankUserItemClickListener itemClickListener;

    public List<SignRankBean> getRankList() {
        return rankList;
    }

    public void setRankList(List<SignRankBean> rankList) {
        this.rankList = rankList;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The tag is the Integer position written by onBindViewHolder. It holds the position
            // from the last bind, so it can be stale if items moved without a rebind.
            itemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public void setItemClickListener(RankUserItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The list argument is kept as rankList; setRankList may replace it later.
     */
    public SignRankUserAdapter(Context context, List<SignRankBean> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_rank, parent, false);
        // One listener instance serves all rows. Rows are told apart by their tag, not by their
        // holder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SignRankBean item = rankList.get(position);
        String avatar = item.getAvatar();
        String username = item.getUsername();
        String utime = item.getUtime();
        item.getSign_order();
        String gender = item.getGender();

        // This has to run on every bind, because a recycled view still carries the tag of its
        // previous position.
        holder.itemView.setTag(position);

        ImageLoader.loadAvatar(context, avatar, holder.mImgRankAvatar);

        // Positions 0 to 2 show a medal image and hide the number. Later rows hide the image and
        // show the position plus one, so position 3 shows "4". Both visibilities are set in every
        // branch because a recycled holder may come from the other case.
        if(position == 0) {
            holder.mIconRank.setVisibility(View.VISIBLE);
            holder.mTextRank.setVisibility(View.GONE);
            holder.mIconRank.setImageDrawable(context.getResources().getDrawable(R.drawable.v2_ic_rank_frist));
        }else if (position == 1) {
            holder.mIconRank.setVisibility(View.VISIBLE);
            holder.mTextRank.setVisibility(View.GONE);
            holder.mIconRank.setImageDrawable(context.getResources().getDrawable(R.drawable.v2_ic_rank_second));
        }else if (position == 2) {
            holder.mIconRank.setVisibility(View.VISIBLE);
            holder.mTextRank.setVisibility(View.GONE);
            holder.mIconRank.setImageDrawable(context.getResources().getDrawable(R.drawable.v2_ic_rank_thirdly));
        }else {
            holder.mIconRank.setVisibility(View.GONE);
            holder.mTextRank.setVisibility(View.VISIBLE);
            holder.mTextRank.setText(String.valueOf(position + 1));
        }
        holder.mTextRankName.setText(username);
        CommonUtils.setGenderIcon(context,gender,holder.mTextRankName);
        holder.mTextRankDate.setText(TimeAgoFormatter.formatTimestampString(utime));
    }

    public interface RankUserItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter. ButterKnife.bind
     * fills the six fields from the row view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_rank)
        ImageView mIconRank;
        @BindView(R.id.text_rank)
        TextView mTextRank;
        @BindView(R.id.rl_rank)
        RelativeLayout mRlRank;
        @BindView(R.id.img_rank_avatar)
        ImageView mImgRankAvatar;
        @BindView(R.id.text_rank_name)
        TextView mTextRankName;
        @BindView(R.id.text_rank_date)
        TextView mTextRankDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

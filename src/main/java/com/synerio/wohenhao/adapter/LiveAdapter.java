/*
 * Shows a list of live sessions in a RecyclerView and marks the first liveCount entries as
 * currently live. Callers supply the list with setBeans and the count with setLiveCount. Each
 * bound row stores its bean as the item view's tag. The adapter is the click listener for every
 * row: it reads that tag back and passes the bean to the registered LiveItemClickListener.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.LiveBean;

import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> implements View.OnClickListener {

    public Context context;
    public List<LiveBean.DataBean.OldLivesBean> beans;// 总共的直播数据
    /**
     * Rows at positions below this count are shown as live. For example, a count of 2 marks rows 0
     * and 1.
     */
    private int liveCount;// 正在直播的条目数
    private LiveItemClickListener onItemClickListener = null;


    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    /**
     * Stores the given list and returns that same reference.
     */
    public List<LiveBean.DataBean.OldLivesBean> setBeans(List<LiveBean.DataBean.OldLivesBean> beans) {
        this.beans = beans;
        return this.beans;
    }

    public LiveAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_live, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        // One listener, this adapter, serves every row; onClick tells rows apart by their tag.
        inflate.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The tag is reset on every bind, so a recycled row reports the bean it now shows, not the
        // one it showed before.
        holder.itemView.setTag(beans.get(position));

        LiveBean.DataBean.OldLivesBean oldLivesBean = beans.get(position);
        String subject = oldLivesBean.getSubject();
        String content = oldLivesBean.getContent();
        String start_time = oldLivesBean.getStart_time();

        holder.mTextLiveTitle.setText(subject);
        holder.mTextLiveDecs.setText(content);
        holder.mTextLiveDate.setText(start_time);

        // With liveCount 3, rows 0–2 show the state label and row 3 onward hides it with GONE.
        if (position < getLiveCount()) {
            // 显示直播状态
            holder.mTextLiveState.setVisibility(View.VISIBLE);
        } else {
            holder.mTextLiveState.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing binds before setBeans is called.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is registered.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (LiveBean.DataBean.OldLivesBean) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_live_title)
        TextView mTextLiveTitle;
        @BindView(R.id.text_live_decs)
        TextView mTextLiveDecs;
        @BindView(R.id.text_live_date)
        TextView mTextLiveDate;
        @BindView(R.id.text_live_state)
        TextView mTextLiveState;
        @BindView(R.id.ll_live)
        LinearLayout mLlLive;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface LiveItemClickListener {
        void onItemClick(View view, LiveBean.DataBean.OldLivesBean bean);
    }

    public void setOnItemClickListener(LiveItemClickListener listener) {
        onItemClickListener = listener;
    }
}

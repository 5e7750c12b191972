/*
 * Binds a list of SubjectBean to RecyclerView rows, each inflated from item_topic_header_text and
 * showing the bean's catname in txt_topic_header. onCreateViewHolder finds the text view once and
 * keeps it on the holder, so onBindViewHolder only sets text.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.SubjectBean;

import java.util.List;

/**
 * Shows one subject name per SubjectBean. A null list shows no items. Clicks are handled by the
 * list's caller.
 */
public class TopicHeaderAdpater extends RecyclerView.Adapter<TopicHeaderAdpater.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The caller's list is held, not copied, so later changes to it show only after the adapter is
     * notified.
     */
    private List<SubjectBean> items;

    public TopicHeaderAdpater(Context context, List<SubjectBean> items){
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.item_topic_header_text, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Found once per holder here, so rebinding a recycled row skips findViewById.
        holder.titleView = (TextView) view.findViewById(R.id.txt_topic_header);
        return holder;
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is always below getItemCount, so items cannot be null when this runs.
        holder.titleView.setText(items.get(position).getCatname());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public ViewHolder(View view) {
            super(view);
        }
    }

}

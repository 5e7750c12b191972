/*
 * Lists ColumnClassifyBean titles as clickable text rows in a RecyclerView. onCreateViewHolder
 * inflates a row and caches its title view. onBindViewHolder sets the title and, when a listener
 * is present, attaches a click handler that forwards the row view and position. A listener set
 * after rows are bound reaches only rows bound from then on.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.ColumnClassifyBean;

import java.util.List;

public class FeedClassifyHeaderAdpater extends RecyclerView.Adapter<FeedClassifyHeaderAdpater.ViewHolder> {

    private LayoutInflater inflater;
    private FeedClassifyItemClickListener listener;
    private List<ColumnClassifyBean> items;

    public void setItemClickListener(FeedClassifyItemClickListener listener){
        this.listener = listener;
    }

    public FeedClassifyHeaderAdpater(Context context, List<ColumnClassifyBean> items){
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getItemCount() {
        // A null list is treated as empty, so no rows are created.
        return items == null ? 0 : items.size();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.item_topic_header_text, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The title view is looked up once per holder here, so binding a recycled holder needs no
        // further findViewById.
        holder.titleView = (TextView) view.findViewById(R.id.txt_topic_header);
        return holder;
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getTitle());
        // 设置一个点击事件的监听
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported position is the one this row was bound with, captured when the
                    // handler was created.
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public ViewHolder(View view) {
            super(view);
        }
    }
    public interface FeedClassifyItemClickListener{
        void onItemClick(View v, int layoutPosition);
    }

}

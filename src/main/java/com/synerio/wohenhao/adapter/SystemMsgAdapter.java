/*
 * Shows system messages in a RecyclerView, one card per MsgBean, with the message's relative
 * creation time and its content. Every row uses the single ViewHolderSystem type, whose fields
 * ButterKnife fills from item_system_msg. onBindViewHolder relies on that single type when it
 * casts each holder.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.MsgBean;
import com.synerio.wohenhao.util.TimeAgoFormatter;

import java.util.List;

public class SystemMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount and onBindViewHolder read msgList directly, so it must be non-null before the
     * RecyclerView queries the adapter.
     */
    public List<MsgBean> msgList;
    public Context context;

    public SystemMsgAdapter(Context context, List<MsgBean> msgList) {
        this.context = context;
        this.msgList = msgList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_msg, parent, false);
        return new ViewHolderSystem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below cannot fail because onCreateViewHolder only ever returns
        // ViewHolderSystem.
        MsgBean message = msgList.get(position);
        ((ViewHolderSystem) holder).mTextSystemDate.setText(TimeAgoFormatter.formatTimestampString(message.getCtime()));
        ((ViewHolderSystem) holder).mTextSystemContent.setText(message.getContent());
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter. ButterKnife.bind
     * fills all three fields or fails.
     */
    class ViewHolderSystem extends RecyclerView.ViewHolder {
        @BindView(R.id.text_system_date)
        TextView mTextSystemDate;
        @BindView(R.id.text_system_content)
        TextView mTextSystemContent;
        @BindView(R.id.card_view)
        CardView mCardView;

        public ViewHolderSystem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Feeds a list of SearchHistory entries to an Android list view, one row per entry showing its
 * content text. The caller supplies the list through setItems. getCount reports the list's size,
 * and getView inflates a row or reuses one, binds its views through ViewHolder and writes the
 * entry's text.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.SearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    public Context context;
    private List<SearchHistory> items;


    public List<SearchHistory> getItems() {
        return items;
    }

    public void setItems(List<SearchHistory> items) {
        this.items = items;
    }

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // With no list set yet, the adapter reports zero rows, so the list view asks getView for
        // no position.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_hitstory, parent, false);
        }

        // Binding runs on every call, for fresh and recycled rows alike, so the holder fields
        // always point at this row's views.
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        holder.mSearchKeyText.setText(items.get(position).getContent());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.search_key_text)
        TextView mSearchKeyText;
        @BindView(R.id.btn_search_key)
        RelativeLayout mBtnSearchKey;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

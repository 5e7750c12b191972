/*
 * Feeds a ListView-style widget with the user's drafts, one row per MyDraftBean showing subject,
 * content and the first image if any. setDrafts must be called with a non-null list before the
 * widget asks for the count or rows. getView inflates a row when none is recycled and then fills
 * its views.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.model.MyDraftBean;

import java.util.List;

public class DraftAdapter extends BaseAdapter {
    private List<MyDraftBean> drafts;
    private Context context;

    public DraftAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the list; as with any BaseAdapter, the widget redraws only after
     * notifyDataSetChanged is called.
     */
    public void setDrafts(List<MyDraftBean> drafts) {
        this.drafts = drafts;
    }

    @Override
    public int getCount() {
        // Always equal to drafts.size(), for example 3 for three drafts and 0 for none; a null
        // list throws NullPointerException.
        return drafts.size() > 0 ? drafts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item and id 0 for every row, so the widget cannot look up a draft by position
        // through these.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_me_draft,parent,false);
        }
        // A new holder is bound on every call, whether convertView was inflated or recycled.
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        MyDraftBean draft = drafts.get(position);
        viewHolder.mTitleDraft.setText(draft.getSubject());
        viewHolder.mContentDraft.setText(draft.getContent());
        List<String> imagePaths = draft.getImages();
        // getImages must not return null; only the first path is shown, for example the first of
        // two images.
        if (imagePaths.size() > 0) {
            viewHolder.mImgDraft.setVisibility(View.VISIBLE);
            //加载图片
            ImageLoader.loadImage(context,imagePaths.get(0),viewHolder.mImgDraft);
        } else {
            // INVISIBLE keeps the image's space in the row, unlike GONE.
            viewHolder.mImgDraft.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }


    static class ViewHolder {
        /**
         * Filled through ButterKnife.bind in the constructor; each id must exist in item_me_draft
         * or binding throws.
         */
        @BindView(R.id.title_draft)
        TextView mTitleDraft;
        @BindView(R.id.content_draft)
        TextView mContentDraft;
        @BindView(R.id.draft_next)
        ImageView mDraftNext;
        @BindView(R.id.img_draft)
        ImageView mImgDraft;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

/*
 * Shows TopicBean posts in a RecyclerView. Each row has an avatar, a name with a gender icon, an
 * optional title, the text, the time, view and reply counts, and an optional image grid.
 * onCreateViewHolder inflates a row and registers the adapter as its click listener, and
 * onBindViewHolder tags the row with its topic and fills the views. A tap on the row reaches
 * onClick, which reads that tag and hands the topic to the listener set through
 * setOnItemClickListener.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.me.MyTopicActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoListActivity;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.TimeAgoFormatter;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class ShuoAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public List<TopicBean> topics;
    /**
     * Stays null until setOnItemClickListener runs; until then, row taps are ignored.
     */
    private ItemClickListener itemClickListener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Swaps the backing list without notifying the RecyclerView, so the caller must trigger a
     * refresh.
     */
    public List<TopicBean> setTopics(List<TopicBean> topics) {
        this.topics = topics;
        return topics;
    }

    public ShuoAdapter(Context context, List<TopicBean> topics) {
        this.context = context;
        this.topics = topics;

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_thread, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One shared listener serves every row and learns which topic was tapped from the tag set
        // in bindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        // The tag must be the TopicBean because onClick casts it back. Rebinding a recycled row
        // replaces the tag.
        holder.itemView.setTag(this.topics.get(position));
        TopicBean topic = topics.get(position);
        String avatar = topic.getAvatar();
        String username = topic.getUsername();
        String subject = topic.getSubject();
        String content = topic.getContent();
        String views = topic.getViews();
        String replies = topic.getReplies();
        String utime = topic.getUtime();
        topic.getCatname();
        String gender = topic.getGender();
        final String fkUid = topic.getFk_uid();
        // utime must hold a decimal timestamp; a null or non-numeric value makes Long.parseLong
        // throw, and the bind fails.
        holder.mTextTopicDate.setText(TimeAgoFormatter.formatTimestamp(Long.parseLong(utime)));
        holder.mTextTopicSubject.setText("说句话");
        holder.mTextTopicViews.setText(views);
        holder.mTextTopicReplies.setText(replies);

        ImageLoader.loadAvatar(context, avatar, holder.mImgUserAvatarTopic);
        // A new listener on each bind captures this topic's fk_uid, so a recycled avatar opens the
        // user it now shows.
        holder.mImgUserAvatarTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OtherUserInfoActivity.class);
                intent.putExtra("fk_uid", fkUid);
                context.startActivity(intent);
            }
        });

        holder.mTextNikeNameTopic.setText(username);
        CommonUtils.setGenderIcon(context, gender, holder.mTextNikeNameTopic);
        // A null or empty subject hides the title view. The else branch must restore visibility
        // because the view may come from a recycled row that hid it.
        if (TextUtils.isEmpty(subject)) {
            holder.mTextTitleTopic.setVisibility(View.GONE);
        } else {
            holder.mTextTitleTopic.setVisibility(View.VISIBLE);
            holder.mTextTitleTopic.setText(subject);
        }
        holder.mTextContentTopic.setText(content);

        List<String> medialist = topic.getMedialist();
        // Each media URL becomes one PhotoInfo with width and height left at 0, so three URLs give
        // three items. A null or empty medialist leaves mPhotoList null.
        List<PhotoInfo> mPhotoList = null;
        if (medialist != null && medialist.size() > 0) {
            mPhotoList = new ArrayList<PhotoInfo>();
            for (String media : medialist) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.h = 0;
                photoInfo.w = 0;
                photoInfo.url = media;
                mPhotoList.add(photoInfo);
            }
        }

        // With no photos the grid is hidden. The VISIBLE call is needed because a recycled row may
        // have hidden the grid.
        if (mPhotoList != null && mPhotoList.size() > 0) {
            holder.mMultiImageView.setVisibility(View.VISIBLE);
            holder.mMultiImageView.setList(mPhotoList);
            /* 点击事件 */
            holder.mMultiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The pager gets every URL of the post, the position reported by the grid and
                    // the tapped view's measured size.
                    List<String> urls = new ArrayList<>();
                    for (String media : medialist) {
                        urls.add(media);
                    }
                    ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    // start takes the concrete activity type. Any context that is neither
                    // MainActivity nor MyTopicActivity is cast to ShuoListActivity, so the adapter
                    // must be created with one of these three.
                    if (context instanceof MainActivity) {
                        ImagePagerActivity.start((MainActivity) context, urls, position, imageSize, holder.mMultiImageView);
                    } else if (context instanceof MyTopicActivity) {
                        ImagePagerActivity.start((MyTopicActivity) context, urls, position, imageSize, holder.mMultiImageView);
                    } else {
                        ImagePagerActivity.start((ShuoListActivity) context, urls, position, imageSize, holder.mMultiImageView);
                    }
                }
            });
        } else {
            holder.mMultiImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // topics must be non-null once the RecyclerView asks for a count; unlike
        // SearchHistoryAdapter, there is no null check.
        return this.topics.size();
    }


    @Override
    public void onClick(View v) {
        if (this.itemClickListener != null) {
            itemClickListener.onItemClick(v, (TopicBean) v.getTag());
        }

    }

    public interface ItemClickListener {
        void onItemClick(View view, TopicBean topic);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_user_avatar_feed)
        ImageView mImgUserAvatarTopic;
        @BindView(R.id.text_nikeName_feed)
        TextView mTextNikeNameTopic;
        @BindView(R.id.text_title_topic_feed)
        TextView mTextTitleTopic;
        @BindView(R.id.text_content_topic_feed)
        TextView mTextContentTopic;
        @BindView(R.id.multiImageView_feed)
        MultiImageView mMultiImageView;
        @BindView(R.id.text_topic_date_feed)
        TextView mTextTopicDate;
        @BindView(R.id.text_subject_feed)
        TextView mTextTopicSubject;
        @BindView(R.id.text_topic_views_feed)
        TextView mTextTopicViews;
        @BindView(R.id.text_replies_topic_feed)
        TextView mTextTopicReplies;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

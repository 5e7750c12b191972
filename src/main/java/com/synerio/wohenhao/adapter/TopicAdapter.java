/*
 * Shows a list of topics in a RecyclerView, inflating every row from item_feed_thread and filling
 * it in bindItem from the TopicBean at that position. The row root keeps its TopicBean as a tag,
 * so the single adapter-wide onClick can pass it to the registered OnTopicClickListener. Tapping
 * the avatar opens the poster's profile, and tapping an image opens ImagePagerActivity through a
 * cast chosen by the runtime type of the context. The topics list is held by reference, and
 * setTopics only swaps that reference, so callers must trigger the RecyclerView refresh
 * themselves.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

public class TopicAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Drawable placeholderDrawable;
    /**
     * Stays null until setOnItemClickListener is called, and while it is null row taps do nothing.
     */
    private OnTopicClickListener listener = null;

    /**
     * Indexed directly by adapter position in bindItem and sized in getItemCount, so it must be
     * non-null and match what the RecyclerView was last told.
     */
    public List<TopicBean> topics;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, final int viewType) {
        // viewType is passed through but not used, so every row gets the same layout.
        return createItem(recyclerView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((ViewHolder) holder, position);
    }

    /**
     * Returns the same list it was given, with no copy and no change notification.
     */
    public List<TopicBean> setTopics(List<TopicBean> topics) {
        this.topics = topics;
        return topics;
    }

    public TopicAdapter(Context context, List<TopicBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    /**
     * The row is inflated against the parent so it gets the parent's layout params, but it is not
     * attached, because the RecyclerView attaches it itself. The click listener is set once per
     * holder here, not on every bind.
     */
    public ViewHolder createItem(ViewGroup recyclerView, int viewType) {
        // 创建一个View
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_thread, recyclerView, false);

        // 创建一个ViewHolder
        ViewHolder viewHolder = new ViewHolder(view);
        // 将创建的View注册点击事件
        view.setOnClickListener(this);
        return viewHolder;
    }

    public void bindItem(final ViewHolder holder, int position) {
        // The tag is reset on each bind because holders are recycled, and onClick reads it to know
        // which topic a row shows.
        holder.itemView.setTag(this.topics.get(position));
        TopicBean topicBean = this.topics.get(position);
        final String avatar = topicBean.getAvatar();
        String nickName = topicBean.getUsername();
        String title = topicBean.getSubject();
        String content = topicBean.getContent();
        String topic_views = topicBean.getViews();
        String topic_replies = topicBean.getReplies();
        String createTime = topicBean.getUtime();
        String topic_subject = topicBean.getCatname();
        String gender = topicBean.getGender();
        final String fkUid = topicBean.getFk_uid();

        // utime must be a numeric string, since Long.parseLong throws NumberFormatException on
        // null or non-digits.
        String time = TimeAgoFormatter.formatTimestamp(Long.parseLong(createTime));
        holder.mTextTopicDate.setText(time);
        holder.mTextTopicSubject.setText(topic_subject);
        holder.mTextTopicViews.setText(topic_views);
        holder.mTextTopicReplies.setText(topic_replies);

        ImageLoader.loadAvatar(context, avatar, holder.mImgUserAvatarTopic);
        // A new listener is set per bind so that it captures this position's fkUid, and a recycled
        // row then opens the right user.
        holder.mImgUserAvatarTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OtherUserInfoActivity.class);
                intent.putExtra("fk_uid", fkUid);
                context.startActivity(intent);
            }
        });
        holder.mTextNikeNameTopic.setText(nickName);
        CommonUtils.setGenderIcon(context, gender, holder.mTextNikeNameTopic);

        // A null or empty title hides the view. The else branch has to restore VISIBLE because a
        // recycled holder may still be hidden from an earlier row.
        if (TextUtils.isEmpty(title)) {
            holder.mTextTitleTopic.setVisibility(View.GONE);
        } else {
            holder.mTextTitleTopic.setVisibility(View.VISIBLE);
            holder.mTextTitleTopic.setText(title);
        }

        holder.mTextContentTopic.setText(content);
        final List<String> medialist = topicBean.getMedialist();
        List<PhotoInfo> photoInfos = null;
        // Each media URL becomes a PhotoInfo with width and height 0 and only the url set, so two
        // URLs give two entries in the same order.
        if (medialist != null && medialist.size() > 0) {
            photoInfos = new ArrayList<PhotoInfo>();
            for (String s : medialist) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.h = 0;
                photoInfo.w = 0;
                photoInfo.url = s;
                photoInfos.add(photoInfo);
            }
        }

        // A null or empty medialist leaves photoInfos null, and the image grid is then hidden.
        if (photoInfos != null && photoInfos.size() > 0) {
            holder.mMultiImageView.setVisibility(View.VISIBLE);
            holder.mMultiImageView.setList(photoInfos);
            holder.mMultiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Copies the URLs on each click, so the pager gets its own list and not the
                    // bean's.
                    List<String> photoUrls = new ArrayList<String>();
                    for (String url : medialist) {
                        photoUrls.add(url);
                    }
                    // The clicked image's measured size goes to the pager together with the index
                    // of the tapped image.
                    ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    // Any context that is neither MainActivity nor MyTopicActivity is cast to
                    // ShuoListActivity, so the adapter must be built with one of these three
                    // activities, or the cast throws.
                    if (context instanceof MainActivity) {
                        /**
                         * imageSize 封装了图片的长和宽 ，photoUrls 图片的url集合 ，position 点击图片下标，
                         */
                        ImagePagerActivity.start((MainActivity) context, photoUrls, position, imageSize,
                                holder.mMultiImageView);

                    } else if (context instanceof MyTopicActivity) {
                        ImagePagerActivity.start((MyTopicActivity) context, photoUrls, position, imageSize,
                                holder.mMultiImageView);

                    } else {
                        ImagePagerActivity.start((ShuoListActivity) context, photoUrls, position, imageSize,
                                holder.mMultiImageView);
                    }
                }
            });

        } else {
            holder.mMultiImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.topics.size();
    }

    @Override
    public void onClick(View v) {
        // The tag read here is the TopicBean stored on the row root in bindItem.
        if (listener != null) {
            // 注意这里使用getTag方法获取数据
            listener.onTopicClick(v, (TopicBean) v.getTag());
        }
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.multiImageView_feed)
        MultiImageView mMultiImageView;
        @BindView(R.id.text_replies_topic_feed)
        TextView mTextTopicReplies;
        @BindView(R.id.text_topic_views_feed)
        TextView mTextTopicViews;
        @BindView(R.id.text_subject_feed)
        TextView mTextTopicSubject;
        @BindView(R.id.text_topic_date_feed)
        TextView mTextTopicDate;
        @BindView(R.id.text_content_topic_feed)
        TextView mTextContentTopic;
        @BindView(R.id.text_title_topic_feed)
        TextView mTextTitleTopic;
        @BindView(R.id.text_nikeName_feed)
        TextView mTextNikeNameTopic;
        @BindView(R.id.img_user_avatar_feed)
        ImageView mImgUserAvatarTopic;

        /**
         * The bind call fills every annotated field from the row, and it throws if a required view
         * is missing.
         */
        public ViewHolder(View view) {
            super(view);
            // 通过注解绑定控件
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns row clicks off again.
     */
    public void setOnItemClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row view and the topic it shows.
     */
    public interface OnTopicClickListener {
        void onTopicClick(View view, TopicBean topicBean);
    }
}

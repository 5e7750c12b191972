/*
 * Wires the eleven views of the topic header row into its holder's fields when the holder is
 * built, and nulls them on unbind. ButterKnife.bind in the holder's constructor calls this
 * constructor with the inflated header layout as source. onBindViewHolder then writes author,
 * date, text, counts and the picture grid through these fields. unbind may run only once: the
 * stored target acts as the marker, and a second call throws IllegalStateException.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class ThumpCommentAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    /**
     * The header holder being filled. It is set once in the constructor and cleared by unbind.
     */
    private ThumpCommentAdapter.HeadViewHolder target;

    @UiThread
    public ThumpCommentAdapter$HeadViewHolder_ViewBinding(ThumpCommentAdapter.HeadViewHolder target, View source) {
        this.target = target;

        // Every id must exist in the header layout with the listed type, or the lookup fails and
        // the error names the quoted field. text_topic_subject and text_title_topic are separate
        // views bound to separate fields, and mTextTitleTopic is bound even though the adapter
        // hides it.
        target.mTextNikeNameTopic = Utils.findRequiredViewAsType(source, R.id.text_nikeName_topic, "field 'mTextNikeNameTopic'", TextView.class);
        target.mTextTopicDate = Utils.findRequiredViewAsType(source, R.id.text_topic_date, "field 'mTextTopicDate'", TextView.class);
        target.mTextTopicSubject = Utils.findRequiredViewAsType(source, R.id.text_topic_subject, "field 'mTextTopicSubject'", TextView.class);
        target.mImgUserAvatarTopic = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_topic, "field 'mImgUserAvatarTopic'", ImageView.class);
        target.mTextTitleTopic = Utils.findRequiredViewAsType(source, R.id.text_title_topic, "field 'mTextTitleTopic'", TextView.class);
        target.mTextContentTopic = Utils.findRequiredViewAsType(source, R.id.text_content_topic, "field 'mTextContentTopic'", TextView.class);
        target.mMultiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'mMultiImageView'", MultiImageView.class);
        target.mTextSubTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_sub_topic_feed, "field 'mTextSubTopicFeed'", TextView.class);
        target.mTextTopicViewsFeed = Utils.findRequiredViewAsType(source, R.id.text_topic_views_feed, "field 'mTextTopicViewsFeed'", TextView.class);
        target.mTextRepliesTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_replies_topic_feed, "field 'mTextRepliesTopicFeed'", TextView.class);
        target.mTextPraiseTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_praise_topic_feed, "field 'mTextPraiseTopicFeed'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThumpCommentAdapter.HeadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the guard above reject any second unbind, even
        // though the fields are nulled only afterwards.
        this.target = null;

        target.mTextNikeNameTopic = null;
        target.mTextTopicDate = null;
        target.mTextTopicSubject = null;
        target.mImgUserAvatarTopic = null;
        target.mTextTitleTopic = null;
        target.mTextContentTopic = null;
        target.mMultiImageView = null;
        target.mTextSubTopicFeed = null;
        target.mTextTopicViewsFeed = null;
        target.mTextRepliesTopicFeed = null;
        target.mTextPraiseTopicFeed = null;
    }
}

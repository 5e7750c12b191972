/*
 * setDatas rebuilds the whole view on each call. It removes every child, then adds one TextView
 * per comment in list order, with user names in bold spans. Each row's handlers capture the loop
 * index and read the listener fields only at click time, so listeners set after setDatas still
 * take effect. A null list leaves the view empty.
 */
package com.synerio.wohenhao.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.ReplyinfoBean;

import java.util.List;

/**
 * The comments under a post, one line each: "name: content", or "name 回复 other: content" for a
 * reply. Click and long click report the comment's index in the list given to setDatas.
 */
public class CommentListView extends LinearLayout {

    /**
     * While these are null, clicks and long clicks on rows do nothing.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setDatas(List<CommentBean> datas) {
        // Removing the old rows first makes repeated calls replace the rows rather than append to
        // them.
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            CommentBean comment = datas.get(i);
            SpannableStringBuilder line = new SpannableStringBuilder();
            appendName(line, comment.getUsername());
            ReplyinfoBean replyinfo = comment.getReplyinfo();
            // The reply part appears only when the target has a non-empty name. For example,
            // username "A", reply target "B" and content "hi" give "A 回复 B: hi", with A and B in
            // bold.
            if (replyinfo != null && !TextUtils.isEmpty(replyinfo.getUsername())) {
                line.append(" 回复 ");
                appendName(line, replyinfo.getUsername());
            }
            line.append(": ");
            if (comment.getContent() != null) {
                line.append(comment.getContent());
            }

            TextView row = new TextView(getContext());
            row.setText(line);
            // Captures this row's index for the anonymous listeners. The loop variable itself
            // cannot be captured.
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            row.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(position);
                    }
                    // Returning true consumes the long press, so no click follows it, even when no
                    // long-click listener is set.
                    return true;
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Recording start before the append makes the bold span cover only the name. A null name
     * appends nothing and leaves a zero-length span.
     */
    private static void appendName(SpannableStringBuilder line, String name) {
        int start = line.length();
        line.append(name == null ? "" : name);
        line.setSpan(new StyleSpan(Typeface.BOLD), start, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}

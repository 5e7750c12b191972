/*
 * notifyDataSetChanged rebuilds the whole text from datas on every call. It joins the names with
 * ", " and covers each name with a ClickableSpan bound to its index. Taps reach these spans only
 * because the constructor sets LinkMovementMethod.
 */
package com.synerio.wohenhao.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.synerio.wohenhao.model.ZanUserBean;

import java.util.List;

/**
 * The names of the users who liked a post, comma separated; tapping a name reports its index in
 * the list given to setDatas.
 */
public class PraiseListView extends TextView {

    /**
     * Holds the caller's own list rather than a copy, which is why changes made to it show up on
     * the next notifyDataSetChanged.
     */
    private List<ZanUserBean> datas;
    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a link movement method, a TextView does not deliver taps to ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<ZanUserBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Shows the list given to setDatas again, with the changes made to it since.
     */
    public void notifyDataSetChanged() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                // Every name but the first is preceded by ", ". For example, [A, B] gives "A, B",
                // with spans over 0–1 and 3–4.
                if (i > 0) {
                    builder.append(", ");
                }
                final int position = i;
                int start = builder.length();
                String username = datas.get(i).getUsername();
                // A null name adds no text, so its span is empty, but the separators around it
                // remain.
                builder.append(username == null ? "" : username);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // When datas is null, this sets empty text.
        setText(builder);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

package com.synerio.wohenhao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * SwipeToLoadLayout's load-more footer: a line of text below the list.
 */
public class LoadMoreFooterView extends TextView {

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("正在加载…");
    }
}

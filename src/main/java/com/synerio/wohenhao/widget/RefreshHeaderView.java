package com.synerio.wohenhao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * SwipeToLoadLayout's refresh header: a line of text above the list.
 */
public class RefreshHeaderView extends TextView {

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("正在刷新…");
    }
}

/*
 * A click starts LoadingWebActivity from the stored context, with this span's URL in the "url"
 * extra.
 */
package com.synerio.wohenhao.widget;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.synerio.wohenhao.activity.home.LoadingWebActivity;

/**
 * A link in text that opens its URL in the app's web screen.
 */
public class UrlClickSpan extends ClickableSpan {

    /**
     * Used only to build and start the intent. It is kept for as long as the span exists.
     */
    private final Context context;
    private final String url;

    public UrlClickSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, LoadingWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}

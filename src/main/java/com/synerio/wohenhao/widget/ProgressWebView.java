/*
 * The constructor adds a 3dp horizontal ProgressBar as a child pinned to the top-left, and
 * installs a WebChromeClient that drives it. Progress below 100 shows the bar and progress of 100
 * hides it. Page titles are forwarded to the view given to setTitle. Calling setWebChromeClient
 * elsewhere replaces this client, which ends both behaviours.
 */
package com.synerio.wohenhao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A WebView with a thin progress bar along its top while a page loads. The page's title goes to
 * the view given to setTitle.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;
    private TextView titleView;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // WebView lays out its children with AbsoluteLayout.LayoutParams. Here x = 0 and y = 0
        // place the bar at the top, and MATCH_PARENT spans the full width.
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // For example, 40 shows the bar at 40%. At 100 the bar stays hidden until a new
                // load reports less than 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles received before setTitle is called are dropped, not stored for later.
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
        });
    }

    public void setTitle(TextView titleView) {
        this.titleView = titleView;
    }
}

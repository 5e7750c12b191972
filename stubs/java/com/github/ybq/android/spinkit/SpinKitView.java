// Stand-in for SpinKit's SpinKitView (library not served by any registry here), written here from
// the app's callers: a plain indeterminate ProgressBar shown and hidden with setVisibility.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

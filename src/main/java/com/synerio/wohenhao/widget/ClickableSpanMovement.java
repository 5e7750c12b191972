/*
 * Lets a TextView show a pressed state on its clickable spans. On touch down it finds the
 * ClickableSpan under the finger, selects that span's text and adds a background-colour span over
 * it. On release it clicks that span, then clears the highlight and the selection. The spans found
 * on down are kept in fields for the later events, so handling a release depends on an earlier
 * down. Every event is then handed to Touch.onTouchEvent, which handles scrolling.
 */
package com.synerio.wohenhao.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.application.WhenhaoApplication;

/**
 * Highlights the ClickableSpan under the touch and clicks it on release.
 */
public class ClickableSpanMovement extends BaseMovementMethod {

    public final String TAG = ClickableSpanMovement.class.getSimpleName();
    /**
     * Spans under the last ACTION_DOWN point; only the first one is highlighted and clicked.
     */
    private ClickableSpan[] clickableSpans;
    private static final int transparentColorRes = R.color.transparent;
    private static final int defaultLinkColorRes = R.color.default_clickable_color;

    private int highlightColor;
    private int backgroundColor;
    /**
     * The highlight added on down; it is removed on release or on any action other than down, up
     * or move.
     */
    private BackgroundColorSpan highlightSpan;

    public ClickableSpanMovement() {
        // Both colours come from application resources, so the application instance must already
        // exist.
        this.backgroundColor = WhenhaoApplication.getInstanceApplication().getResources().getColor(transparentColorRes);
        this.highlightColor = WhenhaoApplication.getInstanceApplication().getResources().getColor(defaultLinkColorRes);
    }

    public ClickableSpanMovement(int linkColor) {
        this.highlightColor = linkColor;
        this.backgroundColor = WhenhaoApplication.getInstanceApplication().getResources().getColor(transparentColorRes);
    }

    public ClickableSpanMovement(int linkColor, int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.highlightColor = linkColor;
    }

    /**
     * False while a span is pressed and true when a down lands outside every span; only
     * onTouchEvent changes it.
     */
    private boolean enabled = true;

    public boolean getEnabled() {
        return this.enabled;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Convert view-relative touch coordinates into layout coordinates. For example, y=120
            // with top padding 20 and scrollY 50 gives 150.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns every span that covers this character offset.
            clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);

            if (clickableSpans.length > 0) {
                setEnabled(false);
                Selection.setSelection(buffer,
                        buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]));
                highlightSpan = new BackgroundColorSpan(highlightColor);
                // Exclusive-exclusive flags keep the highlight from growing when text is inserted
                // at its edges.
                buffer.setSpan(highlightSpan,
                        buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                setEnabled(true);
                widget.setBackgroundColor(backgroundColor);
            }
        } else if (action == MotionEvent.ACTION_UP) {

            if (clickableSpans.length > 0) {
                // Fires the span chosen on down, wherever the finger is released.
                clickableSpans[0].onClick(widget);
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            }
            Selection.removeSelection(buffer);
            widget.setBackgroundResource(transparentColorRes);

        } else if (action != MotionEvent.ACTION_MOVE) {
            // Covers actions such as cancel, which clear the highlight without clicking.
            if (highlightSpan != null) {
                buffer.removeSpan(highlightSpan);
            }
            widget.setBackgroundResource(transparentColorRes);
        }

        return Touch.onTouchEvent(widget, buffer, event);
    }
}

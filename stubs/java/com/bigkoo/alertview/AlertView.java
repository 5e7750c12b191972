// Stand-in for AlertView (com.bigkoo.alertview; library not served by any registry here), written
// here from the app's callers. An action sheet (at the bottom) or alert (centred) shown inside the
// activity, as an overlay added to its content FrameLayout: title, message, then one button per
// destructive item, per other item and for cancel. A tap on a button reports
// onItemClick(this, position) - destructive items are numbered first, then the others, cancel is
// -1 - and then dismisses; every dismissal reports onDismiss(this). A tap outside the panel
// dismisses only when setCancelable(true).
package com.bigkoo.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    private static final int CANCEL_POSITION = -1;

    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;
    private boolean cancelable;
    private final FrameLayout overlay;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        if (title != null) {
            TextView titleView = label(title, density);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            panel.addView(titleView);
        }
        if (msg != null) {
            panel.addView(label(msg, density));
        }
        int position = 0;
        if (destructive != null) {
            for (String item : destructive) {
                panel.addView(button(item, Color.RED, position++, density));
            }
        }
        if (others != null) {
            for (String item : others) {
                panel.addView(button(item, Color.rgb(0x05, 0x7d, 0xff), position++, density));
            }
        }
        if (cancel != null) {
            panel.addView(button(cancel, Color.DKGRAY, CANCEL_POSITION, density));
        }

        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x99000000);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        FrameLayout.LayoutParams params = style == Style.Alert
                ? new FrameLayout.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        overlay.addView(panel, params);
    }

    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        if (overlay.getParent() != null) {
            return;
        }
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The overlay is removed at once, and show adds it at once. The library's AlertView slides and
     * fades the panel in and out.
     */
    public void dismiss() {
        if (overlay.getParent() == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    private TextView label(String text, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        int padding = (int) (12 * density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private TextView button(String text, int color, final int position, float density) {
        TextView view = label(text, density);
        view.setTextColor(color);
        view.setTextSize(17);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null onItemClickListener throws here, whereas the library's AlertView skips
                // the call when no listener is set.
                onItemClickListener.onItemClick(AlertView.this, position);
                dismiss();
            }
        });
        return view;
    }
}

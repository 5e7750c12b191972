/*
 * Shows short, long or custom-length Android toasts from either text or a string resource id. A
 * single global switch controls every method in the class.
 */
package com.synerio.wohenhao.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Desc: show toast
 */

public class ToastUtil {
    /**
     * A global switch that is neither volatile nor synchronized. Setting it to false anywhere
     * turns every method here into a no-op until it is set back.
     */
    public static boolean enabled = true;

    /**
     * Throwing, as well as being private, stops instances being made even through reflection.
     */
    private ToastUtil() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showToast(Context context, CharSequence text) {
        if (enabled) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The resource id is resolved inside makeText, so an invalid id throws there rather than
     * showing an empty toast.
     */
    public static void showToast(Context context, int resId) {
        if (enabled) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(Context context, CharSequence text) {
        if (enabled) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLongToast(Context context, int resId) {
        if (enabled) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToastWithDuration(Context context,
                                             CharSequence text, int duration) {
        if (enabled) {
            Toast.makeText(context, text, duration).show();
        }
    }

    /**
     * The duration goes straight to Toast.makeText, so callers normally pass Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToastWithDuration(Context context, int resId,
                                             int duration) {
        if (enabled) {
            Toast.makeText(context, resId, duration).show();
        }
    }
}

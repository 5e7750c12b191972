/*
 * Wraps the bitmap in a BitmapDrawable whose bounds are the bitmap's width and height, and
 * ImageSpan uses those bounds as the emoji's size in the line.
 */
package com.synerio.wohenhao.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An emoji image in text, drawn at the bitmap's own pixel size.
 */
public class EmojiImageSpan extends ImageSpan {

    public EmojiImageSpan(Bitmap bitmap) {
        super(drawableOf(bitmap));
    }

    private static Drawable drawableOf(Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        // A new drawable has empty bounds; without this call the span would take no space and draw
        // nothing.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }
}

/*
 * Turns each image Glide decodes into a circular bitmap. The largest centered square is cut from
 * the source and painted as a circle through a bitmap shader onto a square ARGB_8888 bitmap, which
 * is taken from Glide's pool when one is free. The requested output size is ignored, so the
 * circle's diameter always equals the source's shorter side.
 */
package com.synerio.wohenhao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 圆形裁切
 */
public class CircleCropTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    public CircleCropTransformation(Context context) {
        super(context);
    }

    /**
     * 转换方法
     */
    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    /**
     * 取中间的正方形区域，返回处理后的圆形图片
     */
    private Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // For a 300×200 source, size is 200, x is 50 and y is 0, so the square spans columns 50 to
        // 249 and the full height.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        //裁切后所取的正方形区域中间位置
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // Only the circle is drawn, so the corners must stay transparent and need an alpha
        // channel. The pool may have no bitmap of this size and return null, and a new bitmap is
        // allocated then.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        //着色器
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        //抗锯齿
        paint.setAntiAlias(true);
        float r = size / 2f;
        //画圆形
        canvas.drawCircle(r, r, r, paint);
        return result;
    }


    /**
     * 返回Id
     */
    @Override
    public String getId() {
        // Glide uses this id in cache keys, so every instance of this class counts as the same
        // transformation.
        return getClass().getName();
    }
}

/*
 * The only state is toggleOn. The click listener set in the constructor flips it and invalidates,
 * so onDraw repaints the track colour and the knob position. The default size is 50×30dp, adjusted
 * by the parent's measure specs. Setting another OnClickListener replaces the flip.
 */
package com.synerio.wohenhao.widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round knob, right and coloured when on. A tap flips it.
 */
public class ToggleButton extends View {

    private static final int ON_COLOR = 0xFF4CD964;
    private static final int OFF_COLOR = 0xFFE5E5E5;
    private static final int KNOB_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * Starts as false, so the switch is off.
     */
    private boolean toggleOn;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOn = !toggleOn;
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the spec size for EXACTLY, the smaller value for AT_MOST, and the
        // default for UNSPECIFIED. At density 3 the default is 150×90 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height makes the track's ends semicircles and keeps the knob one radius in from
        // the edge.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(toggleOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        float inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // At 150×90 px the radius is 45, so the knob centre is at x = 105 when on and 45 when off,
        // and the knob radius is 45 minus 2dp.
        float knobX = toggleOn ? getWidth() - radius : radius;
        paint.setColor(KNOB_COLOR);
        canvas.drawCircle(knobX, radius, radius - inset, paint);
    }
}

/*
 * The constructor builds a centred horizontal row of three 8dp grey circles. startAnimation lazily
 * creates one looping alpha animator per dot, staggered by a third of PERIOD, and starts any that
 * are not running. The animators are cancelled when the view or an ancestor stops being shown, or
 * when the view leaves its window. Flashing resumes only when startAnimation is called again,
 * which reuses the same animators.
 */
package com.synerio.wohenhao.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Loading indicator: three dots in the middle that flash one after another.
 */
public class LoadingFlashView extends FrameLayout {

    private static final int DOTS = 3;
    private static final long PERIOD = 600;

    private final View[] dots = new View[DOTS];
    private final ObjectAnimator[] animators = new ObjectAnimator[DOTS];

    public LoadingFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8dp to pixels. At density 2 this gives 16px dots with 8px margins on each side,
        // so the gap between dots is 16px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < DOTS; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFF999999);
            dots[i] = new View(context);
            dots[i].setBackground(circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            row.addView(dots[i], params);
        }
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Starts the flashing; it runs while the view is shown.
     */
    public void startAnimation() {
        for (int i = 0; i < DOTS; i++) {
            if (animators[i] == null) {
                // Fades each dot from full opacity to 0.2 over PERIOD and back again (REVERSE),
                // with no end.
                animators[i] = ObjectAnimator.ofFloat(dots[i], "alpha", 1f, 0.2f);
                animators[i].setDuration(PERIOD);
                animators[i].setRepeatCount(ValueAnimator.INFINITE);
                animators[i].setRepeatMode(ValueAnimator.REVERSE);
                // Gives start delays of 0, 200 and 400 ms, which makes the flash move across the
                // dots.
                animators[i].setStartDelay(i * PERIOD / DOTS);
            }
            // isStarted stays true during the start delay and while running, so repeated calls do
            // not restart a dot mid-cycle.
            if (!animators[i].isStarted()) {
                animators[i].start();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks every ancestor, so hiding a parent stops the flashing as well.
        if (!isShown()) {
            stopFlashing();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFlashing();
    }

    private void stopFlashing() {
        for (ObjectAnimator animator : animators) {
            // Animators stay null until startAnimation first creates them.
            if (animator != null) {
                animator.cancel();
            }
        }
    }
}

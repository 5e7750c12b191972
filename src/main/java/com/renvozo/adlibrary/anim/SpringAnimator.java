/*
 * Slides an ad layout onto the screen with spring physics from the Rebound library, and removes an
 * AdDialog from its window. getInstance lazily creates one shared SpringSystem and one
 * SpringAnimator, so every spring comes from the same system. show picks the entry style from a
 * position code. Edge codes are turned into angles by slideFromEdge, angle codes go straight to
 * slideIn, and any other code just makes the layout visible. slideIn starts two springs, for x and
 * y, one screen diagonal away and lets them settle at zero translation.
 */
package com.renvozo.adlibrary.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.renvozo.adlibrary.AdDialog;
import com.renvozo.adlibrary.AdPosition;
import com.renvozo.adlibrary.util.ScreenSize;

/**
 * 界面动画移动的封装
 */
public class SpringAnimator {
    /**
     * Shared by all calls: show overwrites it on each call, and slideIn reads whatever value was
     * set last.
     */
    public SpringConfig springConfig = SpringConfig.fromBouncinessAndSpeed(8, 2);
    public static SpringAnimator instance = null;
    public static SpringSystem springSystem = null;

    /**
     * getInstance must be called before slideIn or slideFromEdge, because both use the static
     * springSystem that is only created here.
     */
    public static SpringAnimator getInstance() {
        if (springSystem == null)
            springSystem = SpringSystem.create();
        if (instance == null)
            instance = new SpringAnimator();
        return instance;
    }

    /**
     * orientation is either an AdPosition edge code, or an angle code that is passed to slideIn
     * unchanged as degrees.
     */
    public void show(int orientation, final RelativeLayout layout,double defaultBounciness,double defaultSpeed) {
        springConfig = SpringConfig.fromBouncinessAndSpeed(defaultBounciness, defaultSpeed);
        if (AdPosition.isEdge(orientation)) {
            slideFromEdge(orientation, layout);
        } else if (AdPosition.isAngle(orientation)) {
            slideIn(orientation, layout);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    public void slideIn(int angle, final RelativeLayout layout) {
        // The start offset equals the screen diagonal, so the layout begins fully off-screen for
        // any angle.
        final double a = Math.sqrt(ScreenSize.height * ScreenSize.height + ScreenSize.width * ScreenSize.width);
        // Sine is negated because screen y grows downward. For angle 90, x = a·cos 90° ≈ 0 and y =
        // −a, so the layout starts above the screen and drops into place.
        final double y = -Math.sin(Math.toRadians(angle)) * a;
        final double x = a * Math.cos(Math.toRadians(angle));
        // Two independent springs with the same config move x and y, so a diagonal angle such as
        // 45 animates both axes together.
        final Spring spring_x = springSystem.createSpring();
        final Spring spring_y = springSystem.createSpring();
        spring_x.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                layout.setTranslationX((float) spring.getCurrentValue());
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                // Each spring is destroyed once it settles, so it is removed from the shared
                // system after a single use.
                spring.destroy();
            }

            @Override
            public void onSpringActivate(Spring spring) {
                // The layout becomes visible only when motion starts, which keeps it hidden at its
                // untranslated spot before the first update.
                layout.setVisibility(View.VISIBLE);
            }
        });
        spring_y.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                layout.setTranslationY((float) spring.getCurrentValue());
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                spring.destroy();
            }

            @Override
            public void onSpringActivate(Spring spring) {
                layout.setVisibility(View.VISIBLE);
            }
        });
        spring_x.setSpringConfig(springConfig);
        spring_y.setSpringConfig(springConfig);
        // The current value is set before the end value so that the spring starts at the offset.
        // Setting the end value to 0 is what starts the motion back to the layout's own position.
        spring_x.setCurrentValue(x);
        spring_x.setEndValue(0d);
        spring_y.setCurrentValue(y);
        spring_y.setEndValue(0d);
    }

    // 每个位置代码对应一个滑入角度
    public void slideFromEdge(final int type, RelativeLayout layout) {
        // Because y is negated, 270 starts below the screen, 90 above, 180 to the left and 0 to
        // the right. The four diagonal codes use 45, 135, 225 and 315. An unlisted code does
        // nothing, and visibility stays unchanged.
        if (type == -12) {
            slideIn(270, layout);
        } else if (type == -11) {
            slideIn(90, layout);
        } else if (type == -13) {
            slideIn(180, layout);
        } else if (type == -14) {
            slideIn(0, layout);
        } else if (type == -15) {
            slideIn(135, layout);
        } else if (type == -16) {
            slideIn(45, layout);
        } else if (type == -17) {
            slideIn(225, layout);
        } else if (type == -18) {
            slideIn(315, layout);
        }
    }

    /**
     * 消失
     * @param type
     * @param dialog
     */
    public void dismiss(final int type,final AdDialog dialog){
       // A null dialog is ignored and nothing is removed.
       if(dialog != null){
           //type为2时先渐隐再移除
           if(type == 2){
                   // Fades the content view to alpha 0 over 500 ms, speeding up toward the end.
                   // Only after the fade ends is the root view removed and the dialog marked not
                   // showing.
                   dialog.getContentView().animate().alpha(0F).setListener(new AnimatorListenerAdapter() {
                       @Override
                       public void onAnimationEnd(Animator animation) {
                           dialog.getWindowManager().removeView(dialog.getRootView());
                           dialog.setShowing(false);
                       }
                   }).setDuration(500).setInterpolator(new AccelerateInterpolator()).start();
           }else {
               // Any other type removes the view at once with no animation.
               dialog.getWindowManager().removeView(dialog.getRootView());
               dialog.setShowing(false);
           }
       }
    }

}

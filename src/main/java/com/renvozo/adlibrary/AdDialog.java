package com.renvozo.adlibrary;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.renvozo.adlibrary.util.ScreenSize;

/**
 * An ad shown as a view added straight to the window manager: rootView is the added view,
 * contentView the ad inside it.
 */
public class AdDialog {

    private final WindowManager windowManager;
    private final View rootView;
    private final View contentView;
    private boolean showing;

    /**
     * Also records the screen size, which the slide-in animation starts from.
     */
    public AdDialog(WindowManager windowManager, View rootView, View contentView) {
        this.windowManager = windowManager;
        this.rootView = rootView;
        this.contentView = contentView;
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        ScreenSize.width = metrics.widthPixels;
        ScreenSize.height = metrics.heightPixels;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public View getRootView() {
        return rootView;
    }

    public View getContentView() {
        return contentView;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}

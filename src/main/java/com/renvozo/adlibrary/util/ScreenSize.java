package com.renvozo.adlibrary.util;

/**
 * The screen's size in pixels, set when an AdDialog is made.
 */
public class ScreenSize {

    public static int width;
    public static int height;
}

package com.renvozo.adlibrary;

/**
 * Where an ad enters from. Codes -11 to -18 are screen edges and corners (top, bottom, left, right,
 * top-left, top-right, bottom-left, bottom-right); 0 to 360 is an angle in degrees; anything else
 * means no slide.
 */
public class AdPosition {

    public static boolean isEdge(int code) {
        return code <= -11 && code >= -18;
    }

    public static boolean isAngle(int code) {
        return code >= 0 && code <= 360;
    }
}

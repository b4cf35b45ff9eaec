/*
 * Small float helpers for distances, linear interpolation, random ranges and shrinking rectangles
 * in place.
 */
package com.philips.cdp.ohc.pririren.utils;

import android.graphics.Rect;
import android.graphics.RectF;

import java.security.SecureRandom;

public class GeometryUtil {

    private static final SecureRandom random = new SecureRandom();

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * Progress is not clamped, so values outside 0..1 extrapolate beyond start or finish.
     */
    public static float lerp(float start, float finish, float progress) {
        return start * (1.0f - progress) + finish * progress;
    }

    /**
     * Returns where value lies between a and b as a fraction clamped to 0..1, and 0 when a equals
     * b. Example: with a of 10 and b of 20, a value of 15 gives 1 - 5/10 = 0.5, and a value of 25
     * gives 1.5, which is clipped to 1.
     */
    public static float inverseLerp(float a, float b, float value) {
        float denominator = b - a;
        if (denominator == 0) {
            return 0;
        } else {
            float diff = b - value;
            float v = 1.0f - (diff / denominator);
            float clip = v > 1.0f ? 1.0f : v;
            return clip < 0 ? 0 : clip;
        }
    }

    public static int randomInt(int min, int max) {
        // Both bounds are inclusive; a max below min makes nextInt throw IllegalArgumentException.
        return random.nextInt((max - min) + 1) + min;
    }

    public static void insetRectF(RectF rect, float percentage) {
        // The absolute value means 0.8 and 1.2 both inset by 0.2, so the rectangle never grows.
        // Each side moves by half of the truncated amount: a width of 15 at 0.8 gives 3, then 1
        // per side.
        float insetPercentage = Math.abs(1.0f - percentage);
        int insetX = (int) (rect.width() * insetPercentage) / 2;
        int insetY = (int) (rect.height() * insetPercentage) / 2;
        rect.set(rect.left + insetX, rect.top + insetY, rect.right - insetX, rect.bottom - insetY);
    }

    public static void insetRect(Rect rect, float percentage) {
        float insetPercentage = Math.abs(1.0f - percentage);
        int insetX = (int) (rect.width() * insetPercentage) / 2;
        // Only the left and right edges move; top and bottom stay where they are.
        rect.set(rect.left + insetX, rect.top, rect.right - insetX, rect.bottom);
    }

}

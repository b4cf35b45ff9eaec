package com.philips.cdp.ohc.pririren.utils;

import android.content.Context;

import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;

/**
 * The order in which the mouth map's six segments are brushed. Segments are numbered as on the
 * map: 1 upper right, 2 upper front, 3 upper left, 4 lower left, 5 lower front, 6 lower right. A
 * session starts at the molar the user picked and brushes that jaw across, then the other jaw
 * back, so each step moves to a neighbouring segment.
 */
public class BrushSegmentUtils {
    /**
     * Stored molar index to map segment, as in the molar location setting: 0 upper right, 1 upper
     * left, 2 lower left, 3 lower right.
     */
    private static final int[] MOLAR_START_SEGMENTS = {1, 3, 4, 6};

    private BrushSegmentUtils() {
    }

    /**
     * The segment the user chose to start at; an unknown stored value starts at upper right.
     */
    public static int getStartSegment(Context context, BrushMode.Mode mode) {
        int molarIndex = SharedPreferencesHelper.getInstance(context).brushingPreference.getStartSegment();
        if (molarIndex < 0 || molarIndex >= MOLAR_START_SEGMENTS.length) {
            return MOLAR_START_SEGMENTS[0];
        }
        return MOLAR_START_SEGMENTS[molarIndex];
    }

    /**
     * Tongue care brushes no mouth segments; every other mode brushes all six.
     */
    public static boolean hasBrushingSegments(BrushMode.Mode mode) {
        return mode != BrushMode.Mode.TONGUE_CLEAN;
    }

    /**
     * Map segments in brushing order. For example, start 3 gives 3, 2, 1, 6, 5, 4.
     */
    public static int[] getBrushingSegments(BrushMode.Mode mode, int startSegment) {
        boolean upperFirst = startSegment <= 3;
        // The first jaw runs away from the start molar's side.
        int[] upper = startSegment == 3 ? new int[]{3, 2, 1} : new int[]{1, 2, 3};
        int[] lower = startSegment == 6 ? new int[]{6, 5, 4} : new int[]{4, 5, 6};
        if (upperFirst) {
            // The lower jaw starts below where the upper jaw ended.
            lower = upper[2] == 3 ? new int[]{4, 5, 6} : new int[]{6, 5, 4};
        } else {
            upper = lower[2] == 6 ? new int[]{1, 2, 3} : new int[]{3, 2, 1};
        }
        int[] first = upperFirst ? upper : lower;
        int[] second = upperFirst ? lower : upper;
        return new int[]{first[0], first[1], first[2], second[0], second[1], second[2]};
    }

    /**
     * Progress indicator ids for the same order; ids 1 to 6 sit at the segments' own places on the
     * inner ring.
     */
    public static int[] getBrushingSubSegments(BrushMode.Mode mode, int startSegment) {
        return getBrushingSegments(mode, startSegment);
    }

    /**
     * The map segment, counted from 0, brushed at the given step of the session; -1 before the
     * first step or after the last.
     */
    public static int getSegmentIndex(BrushMode.Mode mode, int startSegment, int step) {
        int[] order = getBrushingSegments(mode, startSegment);
        if (step < 0 || step >= order.length) {
            return -1;
        }
        return order[step] - 1;
    }
}

package com.philips.cdp.ohc.pririren.utils;

import android.content.Context;

import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;

import app.brushing.BrushDuration;

/**
 * How long a brushing session of a mode lasts.
 */
public class BrushingDurationHelper {

    private BrushingDurationHelper() {
    }

    /**
     * In seconds: one segment time per brushed segment; tongue care takes a single segment time.
     * For example, six segments of 20 seconds give 120.
     */
    public static int getBrushingDuration(Context context, BrushMode.Mode mode) {
        int segments = BrushSegmentUtils.hasBrushingSegments(mode)
                ? BrushSegmentUtils.getBrushingSegments(mode, BrushSegmentUtils.getStartSegment(context, mode)).length
                : 1;
        return segments * BrushDuration.getSessionSeconds(context);
    }
}

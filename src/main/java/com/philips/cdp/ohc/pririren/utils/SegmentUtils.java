package com.philips.cdp.ohc.pririren.utils;

import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.UtilityAppContext;

/**
 * Which mouth segment a brushing session is at.
 */
public class SegmentUtils {

    private SegmentUtils() {
    }

    /**
     * The segment, counted from 0 in map order (0 upper right .. 5 lower right, as Watson counts
     * them), brushed at the given step of a session of the mode; -1 when there is none: no target
     * duration, a mode without segments, or a step outside the session.
     */
    public static int findSegment(BrushMode.Mode mode, int targetDuration, int step) {
        if (targetDuration <= 0 || !BrushSegmentUtils.hasBrushingSegments(mode)) {
            return -1;
        }
        int startSegment = BrushSegmentUtils.getStartSegment(UtilityAppContext.getAppContext(), mode);
        return BrushSegmentUtils.getSegmentIndex(mode, startSegment, step);
    }
}

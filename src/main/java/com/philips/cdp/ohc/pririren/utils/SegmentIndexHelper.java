package com.philips.cdp.ohc.pririren.utils;

import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.UtilityAppContext;

/**
 * Turns a mouth map segment into its step in the user's brushing order.
 */
public class SegmentIndexHelper {

    private SegmentIndexHelper() {
    }

    /**
     * The step, counted from 0, at which the segment (numbered from 1 as on the map) is brushed in
     * a session of the given length; -1 for a segment that is not brushed or an empty session.
     * For example, with the start at upper left, segment 1 is brushed at step 2.
     */
    public static int offsetSegment(int sessionDuration, int segment) {
        if (sessionDuration <= 0) {
            return -1;
        }
        int startSegment = BrushSegmentUtils.getStartSegment(UtilityAppContext.getAppContext(), BrushMode.Mode.CLEAN);
        int[] order = BrushSegmentUtils.getBrushingSegments(BrushMode.Mode.CLEAN, startSegment);
        for (int step = 0; step < order.length; step++) {
            if (order[step] == segment) {
                return step;
            }
        }
        return -1;
    }
}

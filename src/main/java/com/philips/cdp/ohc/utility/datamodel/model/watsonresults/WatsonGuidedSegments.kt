/*
 * Provides a fixed lookup from a Watson sub-segment's enum ordinal to the ordinal of its parent
 * segment, so callers holding a sub-segment index can group results by one of the six mouth
 * segments. The map holds 16 entries: an outer and an inner sub-segment for each of the six
 * segments, plus a chewing sub-segment for the upper-right, upper-left, lower-left and lower-right
 * segments only.
 */
package com.philips.cdp.ohc.utility.datamodel.model.watsonresults

import com.philips.cdp.ohc.watson.model.WatsonAnalysisConstants

/**
 * Maps each Watson sub-segment ordinal to the ordinal of the segment it belongs to.
 */
object WatsonGuidedSegments {
    /**
     * Keys and values are enum ordinals, not enum constants, so the pairing follows declaration
     * order in WatsonAnalysisConstants, and reordering either enum silently changes which ints are
     * paired. Looking up any ordinal other than these 16 returns null from get. The map is typed
     * as a read-only Map even though it is built with hashMapOf.
     */
    val subSegmentMap: Map<Int, Int> = hashMapOf(
            WatsonAnalysisConstants.WatsonSubSegment.UPPERRIGHT_OUTER.ordinal to WatsonAnalysisConstants.WatsonSegment.UPPER_RIGHT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.UPPERFRONT_OUTER.ordinal to WatsonAnalysisConstants.WatsonSegment.UPPER_FRONT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.UPPERLEFT_OUTER.ordinal to WatsonAnalysisConstants.WatsonSegment.UPPER_LEFT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.LOWERLEFT_OUTER.ordinal to WatsonAnalysisConstants.WatsonSegment.LOWER_LEFT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.LOWERFRONT_OUTER.ordinal to WatsonAnalysisConstants.WatsonSegment.LOWER_FRONT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.LOWERRIGHT_OUTER.ordinal to WatsonAnalysisConstants.WatsonSegment.LOWER_RIGHT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.UPPERRIGHT_INNER.ordinal to WatsonAnalysisConstants.WatsonSegment.UPPER_RIGHT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.UPPERFRONT_INNER.ordinal to WatsonAnalysisConstants.WatsonSegment.UPPER_FRONT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.UPPERLEFT_INNER.ordinal to WatsonAnalysisConstants.WatsonSegment.UPPER_LEFT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.LOWERLEFT_INNER.ordinal to WatsonAnalysisConstants.WatsonSegment.LOWER_LEFT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.LOWERFRONT_INNER.ordinal to WatsonAnalysisConstants.WatsonSegment.LOWER_FRONT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.LOWERRIGHT_INNER.ordinal to WatsonAnalysisConstants.WatsonSegment.LOWER_RIGHT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.UPPERRIGHT_CHEWING.ordinal to WatsonAnalysisConstants.WatsonSegment.UPPER_RIGHT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.UPPERLEFT_CHEWING.ordinal to WatsonAnalysisConstants.WatsonSegment.UPPER_LEFT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.LOWERLEFT_CHEWING.ordinal to WatsonAnalysisConstants.WatsonSegment.LOWER_LEFT.ordinal,
            WatsonAnalysisConstants.WatsonSubSegment.LOWERRIGHT_CHEWING.ordinal to WatsonAnalysisConstants.WatsonSegment.LOWER_RIGHT.ordinal)

}

/*
 * Draws a pelvic-area summary view. The completed sub-segments fill the one region that matches
 * the SummaryType, and the other two regions get all twelve segments. The view is then tagged with
 * the type and dimmed or shown at full opacity.
 */
package summary

import com.philips.cdp.ohc.pririren.views.pelverix.RecycleSummaryPelveRixView
import com.philips.cdp.ohc.pririren.views.pelverix.SummaryType

class PelveRixController(private var itemView: RecycleSummaryPelveRixView) {

    private fun setDimmed(dimmed: Boolean) {
        if (dimmed) itemView.alpha = 0.5f
        else itemView.alpha = 1.0f
    }

    private fun applySubSegments(upper: IntArray, lower: IntArray, front: IntArray) {
        itemView.setVisibleSubSegmentsForAll(upper, lower, front)
    }

    fun bind(pelveRixType: SummaryType = SummaryType.COVERAGE,
             completedSubSegments: IntArray = IntArray(12) { it + 1 },
             dimmed: Boolean) {

        // This holds segments 1 to 12. PRESSURE puts the completed segments in the lower region,
        // SCRUBBING in the front region, and every other type in the upper region.
        val init = IntArray(12) { it + 1 }

        when (pelveRixType) {
            SummaryType.PRESSURE -> applySubSegments(init, completedSubSegments, init)
            SummaryType.SCRUBBING -> applySubSegments(init, init, completedSubSegments)
            else -> applySubSegments(completedSubSegments, init, init)
        }
        itemView.setSummaryType(pelveRixType)
        setDimmed(dimmed)
    }
}

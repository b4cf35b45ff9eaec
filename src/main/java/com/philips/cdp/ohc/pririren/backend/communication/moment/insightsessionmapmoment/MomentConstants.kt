/*
 * Holds this package's moment type name and timestamp field keys as compile-time string constants.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsessionmapmoment

class MomentConstants {

    companion object {
        const val MOMENT_TYPE = "InsightMapMoment"
        const val FIELD_INSIGHT_TIMESTAMP = "InsightTimestamp"
        const val FIELD_BRUSHING_TIMESTAMP = "BrushingTimestamp"
    }
}

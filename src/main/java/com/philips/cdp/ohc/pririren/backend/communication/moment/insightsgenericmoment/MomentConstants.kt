/*
 * Holds this package's moment type name and field keys as compile-time constants. It shares its
 * class name with the other package's MomentConstants, so the import decides which keys apply.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsgenericmoment

class MomentConstants {

    companion object {
        const val MOMENT_TYPE = "Insights"
        const val FIELD_CONTENTFUL_ID = "ContentfulId"
        const val FIELD_TIME_STAMP = "Timestamp"
        const val FIELD_RULE_ID = "RuleId"
        const val FIELD_INSIGHT_VERSION = "InsightVersion"
        const val FIELD_BUCKET_ID = "BucketId"
    }
}

/*
 * Names the four weekly summary buckets and their string ids. fromBucketId returns null for any id
 * matching none of them.
 */
package com.philips.cdp.ohc.pririren.insights.brushing.rules.weekly_rules

enum class WeeklyBucketType (val bucketId: String){
    FREQUENCY("WeeklySummary_frequency"),
    TIME("WeeklySummary_time"),
    PRESSURE("WeeklySummary_Pressure"),
    SCRUBBING("WeeklySummary_Scrubbing");

    companion object {
        fun fromBucketId(bucketId: String): WeeklyBucketType? {
            return values().find { it.bucketId == bucketId }
        }
    }
}

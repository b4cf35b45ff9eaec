/*
 * Holds brushing metrics as mutable integers that all start at 0. The previous week has average
 * frequency and duration plus counts of pressure, scrubbing, missed zones, jaw coverage and
 * offline sessions. The current week has only the two averages. The last session has the same
 * counts as the previous week, except offline sessions.
 */
package com.philips.cdp.ohc.pririren.home.rules_use_case

/**
 * Being a data class gives equality and copy over every field. Because each field is a var, an
 * instance shared between callers can be changed in place.
 */
data class Bucket4UseCaseModel(
    var previousWeekAverageFrequency: Int = 0,
    var previousWeekAverageDuration: Int = 0,
    var previousWeekSegmentPressureCount: Int = 0,
    var previousWeekSegmentScrubbingCount: Int = 0,
    var previousWeekMissedMolarCount: Int = 0,
    var previousWeekMissedFrontUpperCount: Int = 0,
    var previousWeekMissedFrontLowerCount: Int = 0,
    var previousWeekJawPressureCount: Int = 0,
    var previousWeekJawScrubbingCount: Int = 0,
    var previousWeekJawCoverageCount: Int = 0,
    var previousWeekOfflineSessionCount: Int = 0,
    var currentWeekAverageFrequency: Int = 0,
    var currentWeekAverageDuration: Int = 0,
    var lastSessionSegmentPressureCount: Int = 0,
    var lastSessionSegmentScrubbingCount: Int = 0,
    var lastSessionMissedMolarCount: Int = 0,
    var lastSessionMissedFrontUpperCount: Int = 0,
    var lastSessionMissedFrontLowerCount: Int = 0,
    var lastSessionJawPressureCount: Int = 0,
    var lastSessionJawScrubbingCount: Int = 0,
    var lastSessionJawCoverageCount: Int = 0
)

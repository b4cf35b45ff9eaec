/*
 * Each constant ties a summary category to its title, center text and three insight string
 * resources, plus a behaviourPattern that starts at GREAT. Enum constants are single shared
 * instances, so updateBehaviourPattern changes that value for every user of the constant.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve

import com.philips.cdp.ohc.pririren.R

enum class SummaryTypes(
    val titleResId: Int,
    val centerTextResId: Int,
    val greatInsightResId: Int,
    val goodInsightResId: Int,
    val fairInsightResId: Int,
    var behaviourPattern: BehaviourPattern = BehaviourPattern.GREAT
) {
    /**
     * -1 is not a resource id, so any reader of centerTextResId must handle DURATION.
     */
    DURATION(R.string.PROGRESS_SNIPPET_DURATION, -1, R.string.DURATION_GREAT, R.string.DURATION_GOOD, R.string.DURATION_FAIR),
    COVERAGE(R.string.COVERAGE, R.string.MISSED_COVERAGE, R.string.COVERAGE_GREAT, R.string.COVERAGE_GOOD, R.string.COVERAGE_FAIR),
    SCRUBBING(R.string.SCRUBBING, R.string.SCRUBBING_DETECTED, R.string.SCRUBBING_GREAT, R.string.SCRUBBING_GOOD, R.string.SCRUBBING_FAIR),
    PRESSURE(R.string.PRESSURE, R.string.PRESSURE_DETECTED, R.string.PRESSURE_GREAT, R.string.PRESSURE_GOOD, R.string.PRESSURE_FAIR);

    fun updateBehaviourPattern(pattern: BehaviourPattern) { behaviourPattern = pattern }
}

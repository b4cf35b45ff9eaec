/*
 * Rating levels that match the great, good and fair insight strings in SummaryTypes.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve

enum class BehaviourPattern {
    GREAT,
    GOOD,
    FAIR
}

/*
 * Lists rule identifiers for bucket 3 cards, bucket 4 cards and weekly progress reports, each
 * mapped to a fixed string through Identifiable.identifier(). The strings are literals unrelated
 * to the constant names, so renaming a constant leaves its string unchanged. Two offline constants
 * return the same strings as existing bucket 3 constants, so a string does not always identify
 * exactly one constant.
 */
package com.philips.cdp.ohc.pririren.insights.constants

import identifiers.Identifiable

/**
 * Each constant overrides identifier() in its own body, making it an anonymous subclass. name()
 * and ordinal still come from the declared constant.
 */
enum class RuleId : Identifiable {

    /**
     * Bucket 3 identifiers begin with Bucket3_ and bucket 4 identifiers with Bucket4_. The weekly
     * ones begin with ProgressReport_.
     */
    RECOMMEND_SCRUBBING_ON {
        override fun identifier(): String {
            return "Bucket3_RecommendScrubbingToggleON"
        }
    },
    PERFECT_BRUSHING {
        override fun identifier(): String {
            return "Bucket3_PerfectBrushingSession"
        }
    },
    BUCKET3_DEFAULT_CARD {
        override fun identifier(): String {
            return "Bucket3_DefaultCard"
        }
    },
    NO_SESSION_SYNCED {
        override fun identifier(): String {
            return "Bucket3_NoBrushingSessionSynced"
        }
    },
    BRUSHED_LESS_THAN_1_MIN {
        override fun identifier(): String {
            return "Bucket3_BrushingDuration_lessthan1min"
        }
    },
    /**
     * The _2 and _6 pairs differ only in the count inside their strings, 2of12 and 6of12.
     */
    MISSED_COVERAGE_2 {
        override fun identifier(): String {
            return "Bucket3_MissedCoveragein2of12"
        }
    },
    MISSED_COVERAGE_6 {
        override fun identifier(): String {
            return "Bucket3_MissedCoveragein6of12"
        }
    },
    SCRUBBING_APPLIED_2 {
        override fun identifier(): String {
            return "Bucket3_ScrubbingAppliedin2of12"
        }
    },
    SCRUBBING_APPLIED_6 {
        override fun identifier(): String {
            return "Bucket3_ScrubbingAppliedin6of12"
        }
    },
    PRESSURE_APPLIED_2 {
        override fun identifier(): String {
            return "Bucket3_PressureAppliedin2of12"
        }
    },
    PRESSURE_APPLIED_6 {
        override fun identifier(): String {
            return "Bucket3_PressureAppliedin6of12"
        }
    },
    /**
     * Written without the underscore used in BUCKET3_DEFAULT_CARD, but its string follows the same
     * pattern, Bucket4_DefaultCard.
     */
    BUCKET4_DEFAULTCARD {
        override fun identifier(): String {
            return "Bucket4_DefaultCard"
        }
    },
    IRREGULAR_BRUSHER {
        override fun identifier(): String {
            return "Bucket4_IrregularBrusher"
        }
    },
    AVG_FREQ_AND_DURATION_LESS_THAN_2 {
        override fun identifier(): String {
            return "Bucket4_AvgFrequencyandAvgDuration_LessThan2"
        }
    },
    AVG_FREQ_LESS_THAN_2 {
        override fun identifier(): String {
            return "Bucket4_AvgFrequency_LessThan2"
        }
    },

    AVG_DURATION_LESS_THAN_2 {
        override fun identifier(): String {
            return "Bucket4_AvgDuration_LessThan2"
        }
    },

    /**
     * The name says MORE while the string says GreaterThan2.
     */
    AVG_FREQ_AND_DURATION_MORE_THAN_2 {
        override fun identifier(): String {
            return "Bucket4_AvgFrequencyandAvgDuration_GreaterThan2"
        }
    },

    APPLIED_PRESSURE {
        override fun identifier(): String {
            return "Bucket4_AppliedPressure"
        }
    },

    APPLIED_SCRUBBING {
        override fun identifier(): String {
            return "Bucket4_AppliedScrubbing"
        }
    },

    MISSED_MOLARS {
        override fun identifier(): String {
            return "Bucket4_MissedMolars"
        }
    },

    MISSED_FRONT_UPPER_TEETH {
        override fun identifier(): String {
            return "Bucket4_MissedFrontUpperTeeth"
        }
    },

    MISSED_FRONT_LOWER_TEETH {
        override fun identifier(): String {
            return "Bucket4_MissedFrontLowerTeeth"
        }
    },

    NO_IMU_APPLIED_PRESSURE {
        override fun identifier(): String {
            return "Bucket4_NoIMU_AppliedPressure"
        }
    },

    NO_IMU_APPLIED_SCRUBBING {
        override fun identifier(): String {
            return "Bucket4_NoIMU_AppliedScrubbing"
        }
    },
    NO_IMU_MISSED_COVERAGE {
        override fun identifier(): String {
            return "Bucket4_NoIMU_MissedCoverage"
        }
    },
    OFFLINE_BRUSHER {
        override fun identifier(): String {
            return "Bucket4_OfflineBrusher"
        }
    },
    /**
     * A separate string from PERFECT_BRUSHING, which uses the Bucket3_ prefix.
     */
    PERFECT_BRUSHING_SESSION {
        override fun identifier(): String {
            return "Bucket4_PerfectBrushingSession"
        }
    },

    /**
     * Weekly identifiers form four metric groups of five: frequency, pressure, scrubbing and
     * duration. The NO_DATA name says DAY_1_7, but its string says Day1 only.
     */
    WEEKLY_DAY_1_7_NO_DATA_FREQUENCY {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay1_NoData_Frequency"
        }
    },
    WEEKLY_DAY_1_6_CROSS_THRESHOLD_FREQUENCY {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay1to6_CrossedthresholdFrequency"
        }
    },
    WEEKLY_DAY_1_6_NOT_CROSS_THRESHOLD_FREQUENCY {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay1to6_DidNotCrossedthresholdFrequency"
        }
    },
    WEEKLY_DAY_7_CROSS_THRESHOLD_FREQUENCY {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay7_CrossedthresholdFrequency"
        }
    },
    /**
     * NO_CROSS in the name maps to DidNotCross in the string.
     */
    WEEKLY_DAY_7_NO_CROSS_THRESHOLD_FREQUENCY {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay7_DidNotCrossthresholdFrequency"
        }
    },
    WEEKLY_DAY_1_7_NO_DATA_PRESSURE {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay1_NoData_Pressure"
        }
    },
    WEEKLY_DAY_1_6_CROSS_THRESHOLD_PRESSURE {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay1to6_CrossedthresholdPressure"
        }
    },
    WEEKLY_DAY_1_6_NOT_CROSS_THRESHOLD_PRESSURE {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay1to6_DidNotCrossedthresholdPressure"
        }
    },
    WEEKLY_DAY_7_CROSS_THRESHOLD_PRESSURE {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay7_CrossedthresholdPressure"
        }
    },
    WEEKLY_DAY_7_NO_CROSS_THRESHOLD_PRESSURE {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay7_DidNotCrossthresholdPressure"
        }
    },
    WEEKLY_DAY_1_7_NO_DATA_SCRUBBING {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay1_NoData_Scrubbing"
        }
    },
    WEEKLY_DAY_1_6_CROSS_THRESHOLD_SCRUBBING {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay1to6_CrossedthresholdScrubbing"
        }
    },
    WEEKLY_DAY_1_6_NOT_CROSS_THRESHOLD_SCRUBBING {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay1to6_DidNotCrossedthresholdScrubbing"
        }
    },
    WEEKLY_DAY_7_CROSS_THRESHOLD_SCRUBBING {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay7_CrossedthresholdScrubbing"
        }
    },
    WEEKLY_DAY_7_NO_CROSS_THRESHOLD_SCRUBBING {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay7_DidNotCrossthresholdScrubbing"
        }
    },
    WEEKLY_DAY_1_7_NO_DATA_DURATION {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay1_NoData_Duration"
        }
    },
    WEEKLY_DAY_1_6_CROSS_THRESHOLD_DURATION {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay1to6_CrossedthresholdDuration"
        }
    },
    WEEKLY_DAY_1_6_NOT_CROSS_THRESHOLD_DURATION {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay1to6_DidNotCrossedthresholdDuration"
        }
    },
    WEEKLY_DAY_7_CROSS_THRESHOLD_DURATION {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay7_CrossedthresholdDuration"
        }
    },
    WEEKLY_DAY_7_NO_CROSS_THRESHOLD_DURATION {
        override fun identifier(): String {
            return "ProgressReport_WeekViewDay7_DidNotCrossthresholdDuration"
        }
    },
    /**
     * These jaw-based bucket 3 strings end in _1Jaw or _2Jaw rather than a count of twelve.
     */
    PRESSURE_APPLIED_1_JAW {
        override fun identifier(): String {
            return "Bucket3_PressureAppliedin_1Jaw"
        }
    },
    PRESSURE_APPLIED_2_JAW {
        override fun identifier(): String {
            return "Bucket3_PressureAppliedin_2Jaw"
        }
    },
    SCRUBBING_APPLIED_1_JAW {
        override fun identifier(): String {
            return "Bucket3_ScrubbingAppliedin_1Jaw"
        }
    },
    SCRUBBING_APPLIED_2_JAW {
        override fun identifier(): String {
            return "Bucket3_ScrubbingAppliedin_2Jaw"
        }
    },
    MISSED_COVERAGE_1_JAW {
        override fun identifier(): String {
            return "Bucket3_MissedCoveragein_1Jaw"
        }
    },
    MISSED_COVERAGE_2_JAW {
        override fun identifier(): String {
            return "Bucket3_MissedCoveragein_2Jaw"
        }
    },
    /**
     * Returns the same string as PERFECT_BRUSHING. A search over values() by string therefore
     * finds PERFECT_BRUSHING first.
     */
    OFFLINE_PERFECT_BRUSHING {
        override fun identifier(): String {
            return "Bucket3_PerfectBrushingSession"
        }
    },
    /**
     * Shares its string with BRUSHED_LESS_THAN_1_MIN, so the two match identically by identifier.
     */
    OFFLINE_BRUSHED_LESS_THAN_1_MIN {
        override fun identifier(): String {
            return "Bucket3_BrushingDuration_lessthan1min"
        }
    }
    /**
     * Closes the constant list. Any members later added to the enum body go after it.
     */
    ;
}

/*
 * Maps a card's rule-category string to an enum constant that carries two background colour
 * resources, one returned when the Xian-onboarded flag is true and one otherwise; only SCRUBBING
 * has a different colour for each case.
 */
package com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui

import androidx.annotation.ColorRes
import com.philips.cdp.ohc.pririren.R

/**
 * Rule category of a bucket 3 card, with the card background colours.
 */
enum class RuleCategory(val type: String, private val bgColor: Int, private val bgColorXian: Int) {
    DEFAULT("Default", R.color.bucket3_card_bg_Default, R.color.bucket3_card_bg_Default),
    NO_SESSION("NoSync", R.color.bucket3_card_bg_NoSync, R.color.bucket3_card_bg_NoSync),
    PRESSURE(
        "Pressure",
        R.color.bucket3_card_bg_Pressure,
        R.color.bucket3_card_bg_Pressure
    ),
    SCRUBBING(
        "Scrubbing",
        R.color.bucket3_card_bg_Scrubbing,
        R.color.bucket3_card_bg_XianScrubbing
    ),
    COVERAGE(
        "Coverage",
        R.color.bucket3_card_bg_Coverage,
        R.color.bucket3_card_bg_Coverage
    ),
    RECOMMENDATION(
        "Recommendation",
        R.color.bucket3_card_bg_Recommendation,
        R.color.bucket3_card_bg_Recommendation
    ),
    DURATION(
        "Duration",
        R.color.bucket3_card_bg_Duration,
        R.color.bucket3_card_bg_Duration
    ),
    /**
     * The type string contains a space, so fromType matches this constant only for exactly
     * "Perfect Brushing".
     */
    PERFECT(
        "Perfect Brushing",
        R.color.bucket3_card_bg_Perfect,
        R.color.bucket3_card_bg_Perfect
    );

    companion object {
        // Unknown types fall back to DEFAULT
        fun fromType(type: String): RuleCategory {
            // A linear, case-sensitive search on type; for example "Coverage" gives COVERAGE,
            // while "coverage" gives DEFAULT.
            return entries.find { it.type == type } ?: DEFAULT
        }
    }

    /**
     * Returns a colour resource id, not a resolved colour, so the caller must resolve it against a
     * context.
     */
    @ColorRes
    fun getColor(isXianOnboared: Boolean): Int {
        return if (isXianOnboared) bgColorXian else bgColor
    }

}

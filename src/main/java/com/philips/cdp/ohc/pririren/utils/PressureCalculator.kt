/*
 * Turns a pressure count over a duration into a ratio, where purpose 2 uses the larger multiplier.
 */
package com.philips.cdp.ohc.pririren.utils

object PressureCalculator {
    private const val HIGH_MODE_MULTIPLIER = 100f
    private const val NORMAL_MODE_MULTIPLIER = 10f

    fun calculatePressureRatio(
        pressureCount: Int,
        duration: Int,
        purpose: Int
    ): Float {
        if (pressureCount <= 0 || duration <= 0) return 1f
        val multiplier = if (purpose == 2) {
            HIGH_MODE_MULTIPLIER
        } else {
            NORMAL_MODE_MULTIPLIER
        }
        // Float division: count 30 over duration 120 gives 1 - 30/1200 = 0.975 for purpose 1 and
        // 0.9975 for purpose 2.
        return 1f - (pressureCount / (duration * multiplier))
    }
}

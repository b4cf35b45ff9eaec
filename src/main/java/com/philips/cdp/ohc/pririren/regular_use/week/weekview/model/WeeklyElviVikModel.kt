/*
 * Holds a name string resource id, sessions left and percentage used.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview.model

data class WeeklyElviVikModel(
    val elviVikNameStringId: Int,
    val elviVikSessionCountLeft: Int,
    val elviVikPercentageUsed: Float
)

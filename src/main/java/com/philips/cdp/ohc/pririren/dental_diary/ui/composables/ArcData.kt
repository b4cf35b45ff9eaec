/*
 * Holds one arc's start angle, sweep and count; default sweep 120 from 0.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

data class ArcData(
    val startAngle: Float = 0f,
    val sweep: Float = 120f,
    val count: Int = 0,
    val isSingle: Boolean = false,
)

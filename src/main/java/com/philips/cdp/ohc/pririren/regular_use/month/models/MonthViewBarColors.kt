/*
 * Each bar colour wraps an Android color resource id, not an ARGB value.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.models

import com.philips.cdp.ohc.pririren.R

enum class MonthViewBarColors(val color: Int) {
    GREEN(R.color.progressGreen),
    LIGHT_GREEN(R.color.progressLightGreen),
    WHITE(R.color.white),
    BLACK(R.color.black)
}

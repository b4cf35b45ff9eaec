/*
 * Ties each week view colour name to its Android colour resource.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview.model

import com.philips.cdp.ohc.pririren.R

enum class WeekViewModelColors(val color: Int) {
    GREEN(R.color.progressGreen),
    AMBER(R.color.progressAmber)
}

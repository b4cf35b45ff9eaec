/*
 * Holds one row of the start-location table, linking molar index, segment index, label view and
 * strings.
 */
package com.philips.cdp.ohc.pririren.brushing.setting.molar_location

import androidx.annotation.IdRes
import androidx.annotation.StringRes

data class MolarSettingsInfo(
    val molarIndex: Int, val mmSegmentIndex: Int,
    @IdRes val molarViewId: Int,
    @StringRes val descTextId: Int,
    @StringRes val analyticsTextId: Int
)

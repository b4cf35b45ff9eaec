/*
 * Where a card tap leads: a fragment by default, with no extra Bundle.
 */
package com.philips.cdp.ohc.pririren.home.product_card

import android.os.Bundle

data class NavigationInfo(
    val className: String,
    val navigationType: NavigationType = NavigationType.FRAGMENT,
    val extraData: Bundle? = null
)

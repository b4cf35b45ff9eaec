/*
 * Holds one policy page's service ID, title resource and load flag.
 */
package com.philips.cdp.ohc.pririren.onboarding.extendedprivacy

import androidx.annotation.StringRes

data class BrowserModel(
    val serviceID: String,
    @StringRes
    val titleId: Int,
    var pageLoadStatus: Boolean = false
)

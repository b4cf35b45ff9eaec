/*
 * Describes the product card shown when a new brush should be connected. It supplies the title,
 * the button text and a chevron icon, plus a navigation target that opens OnBoardingActivity with
 * the DEVICE_SWITCHING onboarding path. Every other card property keeps the ProductCardState
 * default.
 */
package com.philips.cdp.ohc.pririren.home.product_card.states

import android.os.Bundle
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.product_card.NavigationInfo
import com.philips.cdp.ohc.pririren.home.product_card.NavigationType
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath

class ConnectBrushState : ProductCardState() {
    private val _connectTextRes: Int = R.string.CONNECT_NEW_BRUSH
    private val _getStartedTextRes: Int = R.string.ONBG_GET_STARTED
    private val _chevronIconRes: Int = R.drawable.chevron

    /**
     * A new NavigationInfo and Bundle are built on every read. The extra is stored under the plain
     * string key "OnBoardingPath", so whatever reads it has to use exactly that key.
     */
    override val navigationTarget: NavigationInfo
        get() = NavigationInfo(
            OnBoardingActivity::class.java.name,
            NavigationType.ACTIVITY, Bundle().apply {
                putSerializable(
                    "OnBoardingPath",
                    OnBoardingPath.DEVICE_SWITCHING
                )
            }
        )

    override val titleResId: Int get() = _connectTextRes

    override val buttonTextRes: Int get() = _getStartedTextRes

    override val buttonIconRes: Int get() = _chevronIconRes
}

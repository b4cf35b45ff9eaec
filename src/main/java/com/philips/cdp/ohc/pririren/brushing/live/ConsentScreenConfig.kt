/*
 * Describes the content of a permission consent screen as Android resource ids: colours, an icon,
 * title, description and button strings, plus a privacy-notice flag. Being sealed, it has exactly
 * the two variants shown, one for Bluetooth and one for Nearby Devices. In both variants,
 * updatedBackgroundColor equals backgroundColor and canShowPrivacyNotice is false.
 */
package com.philips.cdp.ohc.pririren.brushing.live

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.philips.cdp.ohc.pririren.R

/**
 * The fields hold resource ids, not resolved values, so a Context is needed to turn them into
 * colours, drawables or text.
 */
sealed class ConsentScreenConfig(
    @param:ColorRes val backgroundColor: Int,
    @param:DrawableRes val icon: Int,
    @param:StringRes val titleText: Int,
    @param:StringRes val description: Int,
    @param:StringRes val buttonText: Int,
    @param:ColorRes val updatedBackgroundColor: Int,
    val canShowPrivacyNotice: Boolean
) {
    /**
     * Bluetooth consent screen configuration.
     */
    class BluetoothConsentConfig : ConsentScreenConfig(
        backgroundColor = R.color.bluetooth_bg,
        icon = R.drawable.bluetooth_in_app,
        titleText = R.string.BLUETOOTH_CONSENT_HEADING,
        description = R.string.BLUETOOTH_CONSENT_CONTENT,
        buttonText = R.string.BLUETOOTH_CONSENT_BUTTON,
        updatedBackgroundColor = R.color.bluetooth_bg,
        canShowPrivacyNotice = false
    )

    /**
     * Nearby Devices consent screen configuration.
     */
    class NearbyConsentConfig : ConsentScreenConfig(
        backgroundColor = R.color.nearby_permission_bg,
        icon = R.drawable.nearby_logo,
        titleText = R.string.NEARBY_CONSENT_PERMISSION_HEADING,
        description = R.string.NEARBY_CONSENT_PERMISSION_CONTENT,
        buttonText = R.string.ALLOW,
        updatedBackgroundColor = R.color.nearby_permission_bg,
        canShowPrivacyNotice = false
    )
}

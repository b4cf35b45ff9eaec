/*
 * Picks the help image for the troubleshoot screen from the stored device type, reading
 * preferences again on every access of heroDrawable.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class TroubleshootImageProvider(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val context: Context
) : BaseViewModel() {

    val heroDrawable: Drawable?
        get() = when {
            // Osaka is checked first, so it wins if both checks pass. Anything else yields null,
            // which the screen treats as no image.
            PreferenceUtils.isOsaka(sharedPreferencesHelper) -> ContextCompat.getDrawable(context, R.drawable.osaka_cropped)
            PreferenceUtils.isOslo(sharedPreferencesHelper) -> ContextCompat.getDrawable(context, R.drawable.oslo_cropped)
            else -> null
        }
}

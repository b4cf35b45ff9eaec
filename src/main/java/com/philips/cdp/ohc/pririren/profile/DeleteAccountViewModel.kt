/*
 * Supplies the text for the deletion request screen. The China variant is chosen when the stored
 * country code equals CN in any case, otherwise the default. It also exposes the user's email or
 * mobile number to fill in.
 */
package com.philips.cdp.ohc.pririren.profile

import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class DeleteAccountViewModel(
    private val coCoManager: CoCoManager,
    private var sharedPreferencesHelper: SharedPreferencesHelper
) : BaseViewModel() {

    /**
     * Read from preferences on every access, so a changed country code shows on the next read.
     */
    private val isChinaRegion: Boolean
        get() = sharedPreferencesHelper.generalPreference.countryCode.equals("CN", ignoreCase = true)

    val deleteAccountTextResId: Int
        get() = if (isChinaRegion) R.string.DELETE_ACCOUNT_TEXT_CHINA else R.string.DELETE_ACCOUNT_TEXT

    val emailOrMobileNumber: String
        get() = coCoManager.plfPim.emailOrMobileNumber
}

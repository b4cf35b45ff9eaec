/*
 * Reads the stored country code from general preferences on every call and compares it ignoring
 * case, so "jp" or "Cn" also match.
 */
package com.philips.cdp.ohc.pririren.utils

import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class CountryChecker(private val preferencesHelper: SharedPreferencesHelper) {

    fun isJapan(): Boolean =
        "JP".equals(
            preferencesHelper.generalPreference.countryCode,
            ignoreCase = true,
        )

    fun isChina(): Boolean =
        preferencesHelper.generalPreference
            .countryCode
            .equals("CN", ignoreCase = true)

    companion object
}

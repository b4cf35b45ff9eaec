package com.philips.cdp.ohc.pririren.utils

import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class CountryChecker(private val preferencesHelper: SharedPreferencesHelper) {

    /**
     * The comparison ignores case, so "jp" and "JP" both match.
     */
    fun isJapan(): Boolean =
        "JP".equals(
            preferencesHelper.generalPreference.getCountryCode(),
            ignoreCase = true,
        )

    fun isChina(): Boolean =
        preferencesHelper.generalPreference
            .getCountryCode()
            .equals("CN", ignoreCase = true)

    companion object
}

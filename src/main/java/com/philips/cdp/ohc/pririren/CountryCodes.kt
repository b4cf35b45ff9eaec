/*
 * Holds a fixed array of two-letter country codes and a separate default list that contains only
 * "US". Both are built once, when the object is first used.
 */
package com.philips.cdp.ohc.pririren

object CountryCodes {
    val countryCodes: Array<String>
    val defaultCountries: ArrayList<String>
    private val extraCountries = ArrayList<String>()

    init {
        countryCodes = arrayOf(
            "CA", "CN", "GB", "US", "HK", "TW", "JP", "IE", "MO", "BE",
            "NL", "FR", "LU", "IT", "ES", "AU", "NZ", "SE", "SG", "DK",
            "NO", "FI", "AT", "DE", "CH", "RU", "UA", "HU", "LT", "LV",
            "PL", "EE", "SI", "BG", "RO", "HR", "SK", "CZ", "AE", "KW",
            "KR", "SA", "MX", "PT", "MY", "GR", "TH", "ID", "IL", "RS",
            "TR", "ZA", "KZ", "VN"
        )
        // This is a mutable list, so callers can add to or change the defaults.
        defaultCountries = arrayListOf("US")
    }
}

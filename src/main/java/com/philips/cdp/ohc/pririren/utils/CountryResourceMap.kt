/*
 * Maps two-letter country codes to the string resource IDs of their display names. The table is
 * filled once in the init block and is only read afterwards. getCountryEntry resolves a single
 * code and falls back to US, while filterCountries keeps the codes from a list that have an entry,
 * sorted by code. Lookups are case-sensitive, so "us" finds nothing.
 */
package com.philips.cdp.ohc.pririren.utils

import com.philips.cdp.ohc.pririren.CountryCodes
import com.philips.cdp.ohc.pririren.R
import java.util.HashMap
import java.util.TreeMap

class CountryResourceMap {
    /**
     * Keys are the upper-case codes written in init, and no code outside init adds or removes
     * entries.
     */
    private val countryNameResIds: HashMap<String, Int> = HashMap()
    private val defaultCountryCode = "US"
    /**
     * Returns the code with its resource ID, or the default code with the US resource when the
     * code is unknown. For example, "DE" gives ("DE", USR_Country_DE) and "XX" gives ("US",
     * USR_Country_US). The elvis fallback only takes effect if init has no US entry.
     */
    fun getCountryEntry(countryCode: String): Pair<String, Int> {
        val resId = countryNameResIds[countryCode]
        return if (resId != null) {
            countryCode to resId
        } else {
            defaultCountryCode to (countryNameResIds[defaultCountryCode]
                ?: R.string.USR_Country_US)
        }
    }

    /**
     * Codes with no entry are dropped without notice. The TreeMap orders the result by code, not
     * by the order of countryList or by display name, and a code listed twice appears once. An
     * empty list gives an empty map.
     */
    fun filterCountries(countryList: Array<String> = CountryCodes.countryCodes): TreeMap<String, Int> {
        val filteredCountries = TreeMap<String, Int>()
        for (countryCode in countryList) {
            val resId = countryNameResIds[countryCode]
            if (resId != null) {
                filteredCountries[countryCode] = resId
            }
        }
        return filteredCountries
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so countryNameResIds
     * already exists here. A newly supported country needs a line here and a matching string
     * resource.
     */
    init {
        countryNameResIds["GB"] = R.string.USR_Country_GB
        countryNameResIds["IN"] = R.string.USR_Country_IN
        countryNameResIds["US"] = R.string.USR_Country_US
        countryNameResIds["SA"] = R.string.USR_Country_SA
        countryNameResIds["BG"] = R.string.USR_Country_BG
        countryNameResIds["CZ"] = R.string.USR_Country_CZ
        countryNameResIds["DK"] = R.string.USR_Country_DK
        countryNameResIds["DE"] = R.string.USR_Country_DE
        countryNameResIds["GR"] = R.string.USR_Country_GR
        countryNameResIds["AR"] = R.string.USR_Country_AR
        countryNameResIds["ES"] = R.string.USR_Country_ES
        countryNameResIds["MX"] = R.string.USR_Country_MX
        countryNameResIds["EE"] = R.string.USR_Country_EE
        countryNameResIds["IR"] = R.string.USR_Country_IR
        countryNameResIds["AF"] = R.string.USR_Country_AF
        countryNameResIds["CA"] = R.string.USR_Country_CA
        countryNameResIds["FI"] = R.string.USR_Country_FI
        countryNameResIds["FR"] = R.string.USR_Country_FR
        countryNameResIds["HR"] = R.string.USR_Country_HR
        countryNameResIds["HU"] = R.string.USR_Country_HU
        countryNameResIds["ID"] = R.string.USR_Country_ID
        countryNameResIds["IT"] = R.string.USR_Country_IT
        countryNameResIds["KR"] = R.string.USR_Country_KR
        countryNameResIds["LT"] = R.string.USR_Country_LT
        countryNameResIds["LV"] = R.string.USR_Country_LV
        countryNameResIds["MG"] = R.string.USR_Country_MG
        countryNameResIds["MK"] = R.string.USR_Country_MK
        countryNameResIds["NO"] = R.string.USR_Country_NO
        countryNameResIds["NL"] = R.string.USR_Country_NL
        countryNameResIds["PL"] = R.string.USR_Country_PL
        countryNameResIds["PT"] = R.string.USR_Country_PT
        countryNameResIds["BR"] = R.string.USR_Country_BR
        countryNameResIds["RO"] = R.string.USR_Country_RO
        countryNameResIds["RU"] = R.string.USR_Country_RU
        countryNameResIds["SK"] = R.string.USR_Country_SK
        countryNameResIds["SI"] = R.string.USR_Country_SI
        countryNameResIds["AL"] = R.string.USR_Country_AL
        countryNameResIds["RS"] = R.string.USR_Country_RS
        countryNameResIds["SE"] = R.string.USR_Country_SE
        countryNameResIds["TH"] = R.string.USR_Country_TH
        countryNameResIds["TR"] = R.string.USR_Country_TR
        countryNameResIds["UA"] = R.string.USR_Country_UA
        countryNameResIds["VN"] = R.string.USR_Country_VN
        countryNameResIds["CN"] = R.string.USR_Country_CN
        countryNameResIds["HK"] = R.string.USR_Country_HK
        countryNameResIds["TW"] = R.string.USR_Country_TW
        countryNameResIds["JP"] = R.string.USR_Country_JP
        countryNameResIds["EE"] = R.string.USR_Country_EE
        countryNameResIds["IL"] = R.string.USR_Country_IL
        countryNameResIds["IE"] = R.string.USR_Country_IE
        countryNameResIds["GD"] = R.string.USR_Country_GD
        countryNameResIds["KZ"] = R.string.USR_Country_KZ
        countryNameResIds["MY"] = R.string.USR_Country_MY
        countryNameResIds["BR"] = R.string.USR_Country_BR
        countryNameResIds["MO"] = R.string.USR_Country_MO
        countryNameResIds["BE"] = R.string.USR_Country_BE
        countryNameResIds["LU"] = R.string.USR_Country_LU
        countryNameResIds["AU"] = R.string.USR_Country_AU
        countryNameResIds["NZ"] = R.string.USR_Country_NZ
        countryNameResIds["SG"] = R.string.USR_Country_SG
        countryNameResIds["AT"] = R.string.USR_Country_AT
        countryNameResIds["CH"] = R.string.USR_Country_CH
        countryNameResIds["AE"] = R.string.USR_Country_AE
        countryNameResIds["KW"] = R.string.USR_Country_KW
        countryNameResIds["ZA"] = R.string.USR_Country_ZA
    }
}

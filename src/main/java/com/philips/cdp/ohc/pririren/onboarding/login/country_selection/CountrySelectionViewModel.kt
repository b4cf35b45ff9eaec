/*
 * Lets the country selection screen look up a country pair and the filtered country list through
 * its own CountryResourceMap, and saves the chosen home country through the injected PlfAppInfra.
 */
package com.philips.cdp.ohc.pririren.onboarding.login.country_selection

import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.utils.CountryResourceMap
import java.util.TreeMap

class CountrySelectionViewModel(private val plfAppInfra: PlfAppInfra) : ViewModel() {
    private val countryDictionary = CountryResourceMap()

    fun getCountryPair(countryCode: String) = countryDictionary.getCountryEntry(countryCode)

    fun getCountryList(): TreeMap<String, Int> = countryDictionary.filterCountries()

    fun setHomeCountry(homeCountry: String) = plfAppInfra.setHomeCountry(homeCountry)
}

/*
 * Gives the menu view model a concrete open type that adds no behaviour of its own. It passes its
 * five dependencies straight to MenuFragmentViewModel, so it builds exactly the base menu unless a
 * further subclass overrides it.
 */
package com.philips.cdp.ohc.pririren.menu

import com.philips.cdp.ohc.handlefeature.FeatureProvider
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.utils.CountryChecker
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

open class DefaultMenuFragmentViewModel(
    sharedPreferencesHelper: SharedPreferencesHelper,
    featureProvider: FeatureProvider,
    productConfig: CategoryProductInfo,
    applicationCache: ApplicationCache,
    countryHelper: CountryChecker
) : MenuFragmentViewModel(sharedPreferencesHelper, featureProvider, productConfig, applicationCache, countryHelper) {

}

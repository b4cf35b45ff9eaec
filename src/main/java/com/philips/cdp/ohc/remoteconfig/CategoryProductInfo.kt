/*
 * Contract for reading product names by category and the country-based and regional product
 * details; each result may be null.
 */
package com.philips.cdp.ohc.remoteconfig

import com.philips.cdp.ohc.pririren.productconfigutil.CountryBasedProductDetails

interface CategoryProductInfo {
    fun getProductNames(
        category: Int,
        countryBasedProductDetails: CountryBasedProductDetails?
    ): List<String>?

    fun getProductDetails(): CountryBasedProductDetails?

    fun getRegionalProductDetails(): CountryBasedProductDetails?
}

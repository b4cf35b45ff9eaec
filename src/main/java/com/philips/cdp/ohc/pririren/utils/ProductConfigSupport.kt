/*
 * Reads two flags from a product's regional details. Missing details count as help and support
 * enabled and cloud supported.
 */
package com.philips.cdp.ohc.pririren.utils

import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo

object ProductConfigSupport {

    fun isHelpAndSupportEnabled(productConfig: CategoryProductInfo): Boolean {
        return productConfig.getRegionalProductDetails()?.isHelpAndSupport ?: true
    }

    fun hasProductConfig(productConfig: CategoryProductInfo): Boolean = productConfig.getRegionalProductDetails() != null

    fun isPhCloudUnsupported(productConfig: CategoryProductInfo): Boolean {
        // Null details or a true flag give false.
        return !(productConfig.getRegionalProductDetails()?.isPhCloudSupported ?: true)
    }

}

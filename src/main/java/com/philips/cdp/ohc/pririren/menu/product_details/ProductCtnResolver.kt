/*
 * Picks the product CTN for the onboarded device from the regional product configuration.
 * getSelectedCtn loads the regional CTN set, and the onboarding flag then selects one per-device
 * resolver. Most resolvers read a default entry, Cairo looks entries up by the stored model name,
 * and Viking may use a medium entry. isOutsideChina is a separate check on config and country
 * code.
 */
package com.philips.cdp.ohc.pririren.menu.product_details

import android.content.Context
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.productconfig.ProductCTN

class ProductCtnResolver(
    private val context: Context,
    private val preferences: SharedPreferencesHelper,
    private val productConfig: CategoryProductInfo
) {

    /**
     * The model name saved during onboarding picks the CTN; a missing Cairo entry yields null.
     */
    private fun resolveCairo1Ctn(productCtn: ProductCTN): String? =
        productCtn.cairo1ProductCtn?.getSelectedModelCTN(preferences.onboardingPreference.deviceModelName)

    private fun resolveCairo2Ctn(productCtn: ProductCTN): String? =
        productCtn.cairo2ProductCtn?.getSelectedModelCTN(preferences.onboardingPreference.deviceModelName)

    private fun resolveOsakaCtn(productCtn: ProductCTN): String? =
        productCtn.osakaProductCtn?.default

    /**
     * A cached medium device with a medium entry gets medium; a medium device without one, or any
     * other device, gets default.
     */
    private fun resolveVikingCtn(productCtn: ProductCTN): String? {
        return if (isMediumDevice()) {
            if (productCtn.vikingProductCtn?.medium == null) {
                productCtn.vikingProductCtn?.default
            } else {
                productCtn.vikingProductCtn?.medium
            }
        } else {
            productCtn.vikingProductCtn?.default
        }
    }

    /**
     * Null when getRegionalProductDetails returns null or has no productCtns.
     */
    private fun fetchProductCtn(): ProductCTN? =
        productConfig.getRegionalProductDetails()?.productCtns

    // The onboarded device is stored as a single-bit flag.
    private fun resolveCtnForDevices(productCtn: ProductCTN): String? {
        // Only exact values match, so 0, 2 or a combination such as 5 (1 plus 4) fall to else and
        // give null.
        return when (preferences.onboardingPreference.devicesOnboarded) {
            1 -> resolvePririrenCtn(productCtn)
            4 -> resolveShanghaiCtn(productCtn)
            8 -> resolveVikingCtn(productCtn)
            16 -> resolveOsakaCtn(productCtn)
            32 -> resolveXianCtn(productCtn)
            64 -> resolveCairo1Ctn(productCtn)
            128 -> resolveCairo2Ctn(productCtn)
            else -> null
        }
    }

    private fun resolveShanghaiCtn(productCtn: ProductCTN): String? =
        productCtn.shanghaiProductCtn?.default

    private fun resolvePririrenCtn(productCtn: ProductCTN): String? =
        productCtn.pririrenProductCtn?.default

    private fun resolveXianCtn(productCtn: ProductCTN): String? =
        productCtn.xianProductCtn?.default

    private fun isMediumDevice(): Boolean {
        // No cached device counts as not medium.
        val device = UtilityAppContext.getApplicationCache().device ?: return false
        return Device.getDeviceType(device.modelNumber).equals("medium", ignoreCase = true)
    }

    fun isOutsideChina(): Boolean {
        val countryCode = preferences.generalPreference.countryCode
        // A null country code does not equal CN, so it counts as outside.
        return !ProductConfigSupport.isPhCloudUnsupported(productConfig) &&
                !"CN".equals(countryCode, ignoreCase = true)
    }

    /**
     * Null if no CTN set loaded, the flag matched nothing, or the chosen entry is absent.
     */
    fun getSelectedCtn(): String? = fetchProductCtn()?.let { resolveCtnForDevices(it) }
}

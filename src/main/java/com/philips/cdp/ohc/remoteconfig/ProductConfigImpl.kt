/*
 * Supplies product catalogue details by reading the PRODUCT_CONFIG object from remote config and
 * falling back to bundled asset JSON when it is absent. getProductDetails reads the default remote
 * config and falls back to Config_Default.json. getRegionalProductDetails reads the stored country
 * code, tries that country's remote config, then ProductsConfiguration_<country>.json, then the US
 * file. getProductNames then picks one name list by category from details passed in by the caller.
 * Instances come only from create, typed as CategoryProductInfo.
 */
package com.philips.cdp.ohc.remoteconfig

import android.content.Context
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.productconfigutil.CountryBasedProductDetails
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.io.Serializable

/**
 * Helper class for getting product config from firebase.
 */
class ProductConfigImpl private constructor(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val remoteConfig: RemoteConfig,
    private val context : Context
) : CategoryProductInfo, Serializable {

    companion object{
        /**
         * Only way to build an instance, since the constructor is private; the caller gets back
         * just the CategoryProductInfo view.
         */
        fun create(
            sharedPreferencesHelper: SharedPreferencesHelper,
            remoteConfig: RemoteConfig,
            context: Context
        ) : CategoryProductInfo {
            return ProductConfigImpl(sharedPreferencesHelper, remoteConfig, context)
        }

    }


    //load country based product details from local
    private fun loadLocalProductConfig(country: String): CountryBasedProductDetails {
        // For country "DE" this gives "ProductsConfiguration_DE.json", so the code must match the
        // asset's file-name suffix exactly.
        val productConfigName = String.format("ProductsConfiguration_%s.json", country)
        var configFile = UtilityHelpers.readAssetFile(productConfigName, context)
        // A null read is treated as a missing asset, so a country with no bundled file falls back
        // to the US catalogue.
        if (configFile == null)
            configFile = UtilityHelpers.readAssetFile("ProductsConfiguration_US.json", context)
        PririrenLog.v(
            "RemoteConfig",
            "Fetched default product config from local" + configFile
        )
        // The asset text is parsed directly as CountryBasedProductDetails, so the file must hold
        // the product-config shape itself, with no PRODUCT_CONFIG wrapper.
        return Gson().fromJson(configFile, CountryBasedProductDetails::class.java)
    }

    private fun loadDefaultLocalConfig(): CountryBasedProductDetails {
        val localConfig = UtilityHelpers.readAssetFile("Config_Default.json", context)
        val configFile = localConfig ?: UtilityHelpers.readAssetFile("Config_Default.json", context)
        PririrenLog.v(
            "RemoteConfig",
            "Fetched default config file from local"
        )
        return Gson().fromJson(configFile, CountryBasedProductDetails::class.java)
    }


    private fun fetchRemoteProductConfig(country: String): CountryBasedProductDetails {
        val countryBasedConfig = remoteConfig.getCountryConfig(country)
        // A missing country config and a country config without PRODUCT_CONFIG both lead to the
        // local asset fallback below.
        if (countryBasedConfig != null && countryBasedConfig.has("PRODUCT_CONFIG")) {
            PririrenLog.v(
                "RemoteConfig",
                "Fetched product config from firebase"
            )
            // The JSONObject is turned back into a string because Gson parses text here, not the
            // JSONObject.
            return Gson().fromJson(
                countryBasedConfig.getJSONObject("PRODUCT_CONFIG").toString(),
                CountryBasedProductDetails::class.java
            )
        }
        // If firebase has no country specific product config than load default from local
        return loadLocalProductConfig(country)
    }

    override fun getProductDetails(): CountryBasedProductDetails {
        // Uses the country-independent remote config, unlike getRegionalProductDetails, which uses
        // the per-country config.
        val defaultConfig = remoteConfig.getDefaultConfig()
        if (defaultConfig != null && defaultConfig.has("PRODUCT_CONFIG")) {
            PririrenLog.v(
                "RemoteConfig",
                "Fetched default product config from firebase"
            )
            return Gson().fromJson(
                defaultConfig.getJSONObject("PRODUCT_CONFIG").toString(),
                CountryBasedProductDetails::class.java
            )
        }
        // If firebase has no product config than load default config from local
        return loadDefaultLocalConfig()
    }

    override fun getProductNames(
        category: Int,
        countryBasedProductDetails: CountryBasedProductDetails?
    ): List<String>? {
        var names: List<String>? = null

        // If the caller passes null details, productConfig is null and every branch below leaves
        // names null.
        val productConfig = countryBasedProductDetails?.getShopForProducts()

        // category is an enum ordinal, so 0 selects the first InAppPurchaseCategory constant; a
        // value outside the enum's range throws ArrayIndexOutOfBoundsException.
        when (PririrenConstants.InAppPurchaseCategory.values()[category]) {
            PririrenConstants.InAppPurchaseCategory.PRIRIREN_CONNECTED_PRODUCTS -> if (productConfig != null) names =
                productConfig.getPririrenConnectedProducts()

            PririrenConstants.InAppPurchaseCategory.TOOTH_BRUSH_HEADS -> if (productConfig != null) names =
                productConfig.getToothbrushHeads()

            PririrenConstants.InAppPurchaseCategory.FRESH_BREATH -> if (productConfig != null) names =
                productConfig.getFreshBreath()

            PririrenConstants.InAppPurchaseCategory.ELECTRIC_TOOTH_BRUSHES -> if (productConfig != null) names =
                productConfig.getElectricToothbrushes()

            PririrenConstants.InAppPurchaseCategory.AIR_FLOSS -> if (productConfig != null) names =
                productConfig.getAirFloss()

            PririrenConstants.InAppPurchaseCategory.TEETH_WHITENING -> if (productConfig != null) names =
                productConfig.getTeethWhitening()

            PririrenConstants.InAppPurchaseCategory.ZALVORIA_FOR_KIDS -> if (productConfig != null) names =
                productConfig.getZalvoriaForKids()
        }

        // Null means either no details were given or the matching list was null in the parsed
        // config.
        return names

    }

    override fun getRegionalProductDetails(): CountryBasedProductDetails {
        // The country code is read from preferences on each call, so a changed country is used on
        // the next call.
        return fetchRemoteProductConfig(
            sharedPreferencesHelper.generalPreference.countryCode
        )
    }

}

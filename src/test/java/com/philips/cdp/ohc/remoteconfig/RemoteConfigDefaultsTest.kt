package com.philips.cdp.ohc.remoteconfig

import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.utility.helper.PririrenConstants.InAppPurchaseCategory
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import com.philips.cdp.ohc.pririren.productconfigutil.CountryBasedProductDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Before Firebase has fetched anything (this machine is offline), the app runs on the defaults it ships. */
@RunWith(AppHostRunner::class)
class RemoteConfigDefaultsTest {

    @Test
    fun unfetchedConfigFallsBackToTheShippedDefaults() {
        val remoteConfig = RemoteConfig.getInstance()
        assertNull(remoteConfig.getDefaultConfig())
        assertNull(remoteConfig.getCountryConfig("US"))
        assertEquals(2L, remoteConfig.getTeaserScreenVersion())
        assertEquals(null, remoteConfig.getVersionByType("unknown"))

        // the product configuration, as the app's Koin hands it out, comes from the Config_Default.json asset
        val productConfig = GlobalContext.get().get<CategoryProductInfo>()
        val shipped = Gson().fromJson(UtilityHelpers.readAssetFile("Config_Default.json", ApplicationProvider.getApplicationContext()),
            CountryBasedProductDetails::class.java)
        val details = productConfig.getProductDetails()
        assertEquals(Gson().toJson(shipped), Gson().toJson(details))
        assertEquals(listOf<String>(), productConfig.getProductNames(InAppPurchaseCategory.TOOTH_BRUSH_HEADS.ordinal, details))
        // a country without its own asset reads the US one
        assertTrue(productConfig.getRegionalProductDetails()?.getShopForProducts() != null)
    }
}

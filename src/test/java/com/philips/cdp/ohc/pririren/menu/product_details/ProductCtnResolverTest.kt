/*
 * Tests how ProductCtnResolver picks a product CTN from the stored onboarded-device value and a
 * hand-built configuration, and how it decides that the user is outside China. It also tests how
 * DartUtils handles dart handle lists parsed from JSON. config wraps one
 * CountryBasedProductDetails, or null, in a CategoryProductInfo whose product details and regional
 * details are the same object. A null therefore leaves both missing. Preferences and the
 * application cache are shared singletons, so each test sets the values it reads right before
 * asserting. The dart test clears the cached device in a finally block so a failing assertion does
 * not leave it set.
 */
package com.philips.cdp.ohc.pririren.menu.product_details

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.productconfigutil.CountryBasedProductDetails
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.productconfig.ProductCTN
import com.philips.cdp.ohc.utility.productconfig.Pririren
import com.philips.cdp.ohc.utility.productconfig.Shanghai
import com.philips.cdp.ohc.utility.productconfig.Viking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * UtilityAppContext is the application class, the same class whose static getApplicationCache the
 * dart test writes to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class ProductCtnResolverTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = SharedPreferencesHelper.getInstance(context)

    /**
     * getProductNames gives null for any category; only the two detail getters carry the
     * configuration.
     */
    private fun config(details: CountryBasedProductDetails?) = object : CategoryProductInfo {
        override fun getProductNames(category: Int, countryBasedProductDetails: CountryBasedProductDetails?) = null
        override fun getProductDetails() = details
        override fun getRegionalProductDetails() = details
    }

    /**
     * Each family has a default CTN; only Viking also has a medium one, which the value 8 below
     * does not reach without a cached handle.
     */
    private val details = CountryBasedProductDetails().apply {
        setProductctn(ProductCTN().apply {
            setPririren(Pririren().apply { default = "HX9924/11" })
            setShanghai(Shanghai().apply { default = "HX6851/29" })
            setViking(Viking().apply { default = "HX9996/12"; medium = "HX9996/13" })
        })
    }

    @Test
    fun ctnFollowsTheOnboardedDevice() {
        val resolver = ProductCtnResolver(context, preferences, config(details))
        // 1 resolves to the Pririren default and 4 to the Shanghai default.
        preferences.onboardingPreference.devicesOnboarded = 1
        assertEquals("HX9924/11", resolver.getSelectedCtn())
        preferences.onboardingPreference.devicesOnboarded = 4
        assertEquals("HX6851/29", resolver.getSelectedCtn())
        // With no connected handle cached, a Viking is not a medium one and takes the default CTN.
        preferences.onboardingPreference.devicesOnboarded = 8
        assertEquals("HX9996/12", resolver.getSelectedCtn())
        // Combined flags, devices with no entry and missing regional details give no CTN.
        preferences.onboardingPreference.devicesOnboarded = 9
        assertNull(resolver.getSelectedCtn())
        preferences.onboardingPreference.devicesOnboarded = 16
        assertNull(resolver.getSelectedCtn())
        // Resetting to 1, a value that resolved above, leaves the missing details as the only
        // reason for the null.
        preferences.onboardingPreference.devicesOnboarded = 1
        assertNull(ProductCtnResolver(context, preferences, config(null)).getSelectedCtn())
    }

    @Test
    fun outsideChinaNeedsCloudSupportAndANonChineseCountry() {
        // The flag is set on the shared details object that config hands to the resolver.
        details.isPhCloudSupported = true
        val resolver = ProductCtnResolver(context, preferences, config(details))
        preferences.generalPreference.countryCode = "NL"
        assertTrue(resolver.isOutsideChina())
        // Lowercase "cn" still counts as China, so the country check ignores case.
        preferences.generalPreference.countryCode = "cn"
        assertFalse(resolver.isOutsideChina())
        preferences.generalPreference.countryCode = "NL"
        // The flag changes after the resolver was built, and the answer follows it, so the flag is
        // read from the details on each call.
        details.isPhCloudSupported = false
        assertFalse(resolver.isOutsideChina())
    }

    /** A country's product configuration as the remote config hands it over, with the given dart handles. */
    private fun dartCountry(handles: String) = Gson().fromJson(
        """{"dart":{"enable":true,"supportedHandles":[$handles]}}""", CountryBasedProductDetails::class.java
    )

    @Test
    fun dartHandlesListedTwiceOrWithoutADartModelStillGiveTheDartSettings() {
        // HX1 is listed twice with different dart models, A then B.
        val twice = config(dartCountry("""{"modelId":"HX1","dartModelId":"A"},{"modelId":"HX1","dartModelId":"B"}"""))
        assertTrue(DartUtils.isHandleSupportedByDart(twice, "HX1"))
        // A model missing from the list is not supported.
        assertFalse(DartUtils.isHandleSupportedByDart(twice, "HX3"))
        val noDartModel = config(dartCountry("""{"modelId":"HX2"}"""))
        assertTrue(DartUtils.isHandleSupportedByDart(noDartModel, "HX2"))
        // The reorder setup names the connected handle's dart model: the later entry for a model listed twice.
        val cache = UtilityAppContext.getApplicationCache()
        // With HX1 as the cached handle, the result comes from the second HX1 entry.
        cache.device = Device().apply { modelNumber = "HX1" }
        try {
            assertEquals("B", DartUtils.getDartSettingsForModel(twice))
        } finally {
            cache.device = null
        }
    }
}

/*
 * Exercises DrsAvailabilityChecker against a Koin module whose CategoryProductInfo returns
 * whatever country details the test last parsed, and against the device in the application cache.
 * The first test goes from no configuration, through disabled and enabled, to a handle list
 * checked against the cached device's model. The second checks the count read back from the DRS
 * preferences and the state recorded for a paused subscription. tearDown clears the cached device
 * and stops Koin so neither carries into the next test.
 */
package com.philips.cdp.ohc.pririren.amazondrs

import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.SubscriptionStatus
import com.philips.cdp.ohc.pririren.productconfigutil.CountryBasedProductDetails
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * When the brush head screens and the reorder flow treat replenishment as offered, and the DRS state
 * the reorder flow records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class DrsAvailabilityCheckerTest {

    /**
     * The module's object reads this on every call, so country() can change the answer after
     * start() without restarting Koin.
     */
    private var details: CountryBasedProductDetails? = null
    private val cache get() = UtilityAppContext.getApplicationCache()

    private fun country(json: String) {
        details = Gson().fromJson(json, CountryBasedProductDetails::class.java)
    }

    private fun start() {
        startKoin {
            modules(module {
                single<CategoryProductInfo> {
                    object : CategoryProductInfo {
                        override fun getProductNames(category: Int, countryBasedProductDetails: CountryBasedProductDetails?) = null
                        override fun getProductDetails() = details
                        override fun getRegionalProductDetails() = details
                    }
                }
            })
        }
    }

    @After
    fun tearDown() {
        cache.device = null
        stopKoin()
    }

    @Test
    fun offeredOnlyWhenTheCountryEnablesItForTheCachedHandle() {
        start()
        // With no details at all, the checker reports replenishment as not offered.
        assertFalse(DrsAvailabilityChecker.isDrsAvailable(null))

        country("""{"drs":{"enable":false}}""")
        assertFalse(DrsAvailabilityChecker.isDrsAvailable(null))

        country("""{"drs":{"enable":true}}""")
        assertTrue(DrsAvailabilityChecker.isDrsAvailable(null))

        // With a handle list and no cached device, it is not offered; the cached "hx991x" then
        // matches "HX991X", so the handle comparison ignores case.
        country("""{"drs":{"enable":true,"supportedHandles":["HX991X"]}}""")
        assertFalse(DrsAvailabilityChecker.isDrsAvailable(null))
        cache.device = Device().apply { modelNumber = "hx991x" }
        assertTrue(DrsAvailabilityChecker.isDrsAvailable(null))
        cache.device = Device().apply { modelNumber = "HX6800" }
        assertFalse(DrsAvailabilityChecker.isDrsAvailable(null))
    }

    @Test
    fun pausedSubscriptionIsRecordedAsTheLastState() {
        val drs = SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).drsPreference
        drs.drsElviVikCount = 4
        // getAvailableCount reads drsElviVikCount back from the same preferences.
        assertEquals(4, DrsAvailabilityChecker.getAvailableCount())

        DrsAvailabilityChecker.handleSubscriptionPaused()
        assertEquals(SubscriptionStatus.DRS_PAUSED.ordinal, drs.drsLastState)
    }
}

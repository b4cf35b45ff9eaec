/*
 * Builds a PathSelectorViewModel on the process-wide preferences and an anonymous
 * CategoryProductInfo whose product details can be changed between calls. The view model is then
 * fed event-bus events, and the main looper is idled after each step so values posted to the main
 * thread land before they are read.
 */
package com.philips.cdp.ohc.pririren.onboarding.pathSelector

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.productconfigutil.CountryBasedProductDetails
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import eventbus.EventBusResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs under Robolectric with a plain Application as the app class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PathSelectorViewModelTest {

    @Test
    fun openingThePathSelectorResetsOnboardedDevicesAndTracksTheCountrysCloudSupport() {
        // SharedPreferencesHelper is process-wide, so the 3 set here is the count the view model's
        // constructor finds.
        val preferences = SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext<Context>())
        preferences.onboardingPreference.devicesOnboarded = 3
        // Both getters return this one object, so later setPhCloudSupported calls change what the
        // view model reads next.
        val details = CountryBasedProductDetails().apply { setPhCloudSupported(false) }
        val config = object : CategoryProductInfo {
            override fun getProductNames(category: Int, countryBasedProductDetails: CountryBasedProductDetails?): List<String>? = null
            override fun getProductDetails(): CountryBasedProductDetails? = details
            override fun getRegionalProductDetails(): CountryBasedProductDetails? = details
        }

        // Creating the view model resets devicesOnboarded from 3 to 0 and publishes the loaded
        // value; idling flushes what it posted.
        val viewModel = PathSelectorViewModel(preferences, config)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, preferences.onboardingPreference.devicesOnboarded)
        // With cloud support off the value is true, and after support turns on and the load-finish
        // event arrives it is false, so it tracks the opposite of the cloud flag.
        assertEquals(true, viewModel.getCountryLoaded().value)

        // Another event leaves the value; the country's load finishing re-reads the configuration.
        details.setPhCloudSupported(true)
        // ON_BOARDING_STATE causes no re-read, so the old true stays although the details now say
        // supported.
        viewModel.onEventReceived(EventBusResponse(EventBusKey.ON_BOARDING_STATE, null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.getCountryLoaded().value)
        // Only HOME_COUNTRY_LOAD_FINISH makes the view model read the configuration again.
        viewModel.onEventReceived(EventBusResponse(EventBusKey.HOME_COUNTRY_LOAD_FINISH, null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.getCountryLoaded().value)
    }
}

package com.philips.cdp.ohc.pririren.coco.plf

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.appinfra.AppInfra
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home country that the login screen's country selection sets is the country code the rest of
 * the app reads, and survives into the next start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlfAppInfraTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun selectedHomeCountryBecomesTheAppsCountryCode() {
        val preferences = SharedPreferencesHelper.getInstance(context)
        PlfAppInfraImpl.getInstance(preferences, AppInfra(context)).setHomeCountry("DE")
        assertEquals("DE", preferences.generalPreference.countryCode)

        var homeCountry: String? = null
        PlfAppInfraImpl.getInstance(preferences, AppInfra(context)).getHomeCountry { homeCountry = it }
        assertEquals("DE", homeCountry)
    }
}

/*
 * Feeds two referrer responses into one handler, persists them on detach and reads them into a
 * fresh handler from the preferences. The second response carries only subgroup2, so subgroup1
 * keeps A1 while subgroup2 becomes B3. The new handler sees these values only through what detach
 * wrote to the context's preferences.
 */
package com.philips.cdp.ohc.pririren.welcomeinsurance

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsuranceReferrerHandlerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun referrerSubgroupsPersistOnDetachAndAbsentKeysKeepEarlierValues() {
        val handler = InsuranceReferrerHandler()
        handler.handleResponse(JSONObject("""{"subgroup1":"A1","subgroup2":"B2"}"""))
        handler.handleResponse(JSONObject("""{"subgroup2":"B3"}"""))
        handler.detach(context)

        val restored = InsuranceReferrerHandler()
        restored.loadFromPreferences(context)
        assertEquals("A1", restored.getSubgroup1())
        assertEquals("B3", restored.getSubgroup2())
    }
}

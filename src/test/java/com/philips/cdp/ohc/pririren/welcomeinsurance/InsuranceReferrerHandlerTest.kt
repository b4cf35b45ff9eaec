package com.philips.cdp.ohc.pririren.welcomeinsurance

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The insurer link's sub groups outlive the splash screen, and a later link changes only the ones it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsuranceReferrerHandlerTest {

    @Test
    fun subGroupsOfTheLinkAreRestoredAndOnlyNamedOnesChange() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val fromLink = InsuranceReferrerHandler()
        fromLink.handleResponse(JSONObject().put("subgroup1", "north").put("subgroup2", "gold"))
        fromLink.detach(context)

        val restored = InsuranceReferrerHandler()
        restored.loadFromPreferences(context)
        assertEquals("north", restored.getSubgroup1())
        assertEquals("gold", restored.getSubgroup2())

        restored.handleResponse(JSONObject().put("subgroup1", "south"))
        assertEquals("south", restored.getSubgroup1())
        assertEquals("gold", restored.getSubgroup2())
    }
}

/*
 * Reads the general configuration and the category configuration through ConfigInterface, with
 * Retrofit pointed at the local backend instead of APIClient.BASE_URL_CONFIG. Both bodies are
 * taken as raw strings and parsed by hand. The general one uses JSONObject, with Gson for its
 * issue-device block, and the categories are parsed with Gson into CategoryConfig.
 */
package com.philips.cdp.ohc.pririren.backend.communication.auroracloud

import android.app.Application
import app.categories.CategoryConfig
import backend.server.LocalBackend
import cairo.devices.CairoIssueDevices
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.auroracloud.retrofit.APIClient
import com.philips.cdp.ohc.pririren.backend.communication.auroracloud.retrofit.ConfigInterface
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The general configuration and the home screen categories through the app's Retrofit client, from
 * the local backend. (ApiRequest itself reads them from a fixed address, APIClient.BASE_URL_CONFIG.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigInterfaceTest {
    private lateinit var config: ConfigInterface

    @Before
    fun setUp() {
        // LocalBackend.start() returns the base address. The trailing slash is added because
        // Retrofit requires a base URL to end in one.
        config = APIClient().getRetrofitInstance(LocalBackend.start() + "/").create(ConfigInterface::class.java)
    }

    @After
    fun tearDown() = LocalBackend.stop()

    @Test
    fun generalConfigHoldsCountryVersionsAndIssueDevices() {
        val json = JSONObject(config.config.execute().body()!!.string())
        val us = json.getJSONObject("Configurations").getJSONObject("US")
        // PrivacyVersion arrives as a string and is compared as a number, so both "2" and "2.0"
        // pass.
        assertEquals(2.0, us.getString("PrivacyVersion").toDouble(), 0.0)
        assertTrue(us.getString("DeleteAccount").toBoolean())
        val devices = Gson().fromJson(json.getJSONObject("cairoIssueDevicesV2").toString(), CairoIssueDevices::class.java)
        // The V2 issue-device block is parsed into CairoIssueDevices. An empty scan list is
        // expected, and a missing list fails on the !! operator.
        assertEquals(0, devices.scanIssueDevices!!.size)

        val categories = Gson().fromJson(config.categoryConfig.execute().body()!!.string(), CategoryConfig::class.java)
        // Every category must target Android and carry an id.
        assertTrue(categories.categories!!.all { it.platform == "Android" && it.id != null })
    }
}

/*
 * Checks that AEMConfig, sending its requests through an ApiRequest, answers per-country lookups
 * through a callback against the local backend. fetch turns that callback into a blocking call
 * with a latch, so the test can read each country's values in order.
 */
package com.philips.cdp.ohc.pririren.config

import backend.server.LocalBackend
import com.philips.cdp.ohc.pririren.backend.communication.auroracloud.ApiRequest
import com.philips.cdp.ohc.remoteconfig.CountryConfigStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The general config: fetched once from the config server, read per country. */
class AEMConfigTest {

    private fun fetch(config: AEMConfig, country: String): CountryConfigStore.CountryConfig? {
        val done = CountDownLatch(1)
        var result: CountryConfigStore.CountryConfig? = null
        // The callback may run on another thread, so the latch, counted down only after result is
        // set, is what makes result readable here.
        config.getConfiguration(country) { result = it; done.countDown() }
        // The await's boolean is ignored, so after 20 s without a callback this returns whatever
        // result holds, null if nothing arrived.
        done.await(20, TimeUnit.SECONDS)
        return result
    }

    @Test
    fun readsEachCountrysVersionsAndSwitches() {
        // Started before any fetch so the config requests below have a server to answer them.
        LocalBackend.start()
        val config = AEMConfig(ApiRequest())
        val cn = fetch(config, "CN")!!
        assertEquals("3.0", cn.getTitle())
        assertEquals("2.0", cn.getSubtitle())
        assertEquals("false", fetch(config, "NL")!!.getLinkUrl())
        // A country code the config has no entry for comes back as null, not as an empty config.
        assertNull(fetch(config, "XX"))
    }
}

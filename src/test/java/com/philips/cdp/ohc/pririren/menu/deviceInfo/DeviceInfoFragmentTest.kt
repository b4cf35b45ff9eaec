package com.philips.cdp.ohc.pririren.menu.deviceInfo

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import devicecontrol.DeviceInfoConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The menu's device information screen: what it shows about the handle in the application cache,
 * and "--" for each value while no handle is cached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class DeviceInfoFragmentTest {

    private val cache get() = UtilityAppContext.getApplicationCache()

    @Before
    fun setUp() {
        // As the menu module builds it.
        startKoin { modules(module { factory { DeviceInfoConfig(applicationCache = cache) } }) }
    }

    @After
    fun tearDown() {
        cache.device = null
        stopKoin()
    }

    private fun open(): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DeviceInfoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheCachedHandle() {
        cache.device = Device().apply {
            modelNumber = "HX991X"
            serialNumber = "SN-0042"
            version = "1.2.3 build7"
        }
        val view = open()
        assertEquals("Osaka", view.text(R.id.idDeviceInfoTxt11))
        assertEquals("SN-0042", view.text(R.id.textview1))
        assertEquals("1.2.3 build7", view.text(R.id.deviceFwVersion))
        assertEquals("HX991X", view.text(R.id.deviceModelNumber))
    }

    @Test
    fun showsDashesWithoutAHandleOrForValuesItDidNotReport() {
        var view = open()
        listOf(R.id.idDeviceInfoTxt11, R.id.textview1, R.id.deviceFwVersion, R.id.deviceModelNumber)
            .forEach { assertEquals("--", view.text(it)) }

        cache.device = Device().apply { modelNumber = "HX991X" }
        view = open()
        assertEquals("--", view.text(R.id.textview1))
        assertEquals("--", view.text(R.id.deviceFwVersion))
    }
}

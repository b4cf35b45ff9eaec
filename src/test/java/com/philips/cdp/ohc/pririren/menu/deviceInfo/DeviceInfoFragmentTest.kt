/*
 * Checks what DeviceInfoFragment shows for the Device held in the application cache. The test sets
 * or clears that device, opens the screen by class name through MenuScreenHost, and reads four
 * TextViews by id. With no device cached, each of the four shows "--". With a device that has only
 * a model number, the serial and firmware fields still show "--". Teardown clears the cached
 * device and stops Koin.
 */
package com.philips.cdp.ohc.pririren.menu.deviceInfo

import android.view.View
import android.widget.TextView
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

/**
 * The menu's device information screen: what it shows about the handle in the application cache,
 * and "--" for each value while no handle is cached.
 */
@RunWith(AppHostRunner::class)
class DeviceInfoFragmentTest {

    /**
     * A getter, so each use reads UtilityAppContext's current cache.
     */
    private val cache get() = UtilityAppContext.getApplicationCache()

    @Before
    fun setUp() = MenuScreenHost.startKoin()

    @After
    fun tearDown() {
        // Clears the cached device, so it can't carry over into a later test that expects none.
        cache.device = null
        stopKoin()
    }

    /** The menu's "Device info" item opens the screen by its class name. */
    private fun open(): View =
        MenuScreenHost.open<DeviceInfoFragment>(DeviceInfoFragment::class.java.name).requireView()

    /**
     * Reads the text of the TextView with the given id as a plain String.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheCachedHandle() {
        // The device is cached before open(), and the fields are read straight after the screen is
        // made.
        cache.device = Device().apply {
            modelNumber = "HX991X"
            serialNumber = "SN-0042"
            version = "1.2.3 build7"
        }
        val view = open()
        // idDeviceInfoTxt11 is expected to show this name, although none of the fields set above
        // holds it.
        assertEquals("Osaka", view.text(R.id.idDeviceInfoTxt11))
        assertEquals("SN-0042", view.text(R.id.textview1))
        assertEquals("1.2.3 build7", view.text(R.id.deviceFwVersion))
        assertEquals("HX991X", view.text(R.id.deviceModelNumber))
    }

    @Test
    fun showsDashesWithoutAHandleOrForValuesItDidNotReport() {
        // This first open happens with no device cached, so all four fields are expected to read
        // "--".
        var view = open()
        listOf(R.id.idDeviceInfoTxt11, R.id.textview1, R.id.deviceFwVersion, R.id.deviceModelNumber)
            .forEach { assertEquals("--", view.text(it)) }

        // Only the model number is set. Serial and firmware are left empty, which is the case
        // where the screen falls back to "--".
        cache.device = Device().apply { modelNumber = "HX991X" }
        // open() builds a new host activity by default, so this screen is made after the new
        // device is cached.
        view = open()
        assertEquals("--", view.text(R.id.textview1))
        assertEquals("--", view.text(R.id.deviceFwVersion))
    }
}

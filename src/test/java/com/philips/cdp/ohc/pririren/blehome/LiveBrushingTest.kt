package com.philips.cdp.ohc.pririren.blehome

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments.FirstBrushingIntroJetPackFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragment
import com.philips.cdp.ohc.pririren.views.pelverix.LiveBrushingPelveRixView
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import java.util.concurrent.CopyOnWriteArrayList
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile
import org.junit.After
import app.ble.gatt.AdvertisementData
import bluetooth.BluetoothSharedInstance
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CentralManager
import com.philips.connectivity.bluetooth.api.Peripheral
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.handle.StandInHandle
import standin.handle.StandInRadio

/**
 * Live brushing from the home activity (the app's BleActivity) with the stand-in handle in range:
 * the app's scan finds the onboarded handle; when the session starts the brushing screen opens (the
 * first-brushing intro for a user's first session), and the live screen for a later one, once the app
 * has connected to the handle. The analysis library's natives are its stand-in's (standin/watson); the
 * backend stand-in serves the content the home screen asks for.
 */
@RunWith(AppHostRunner::class)
class LiveBrushingTest {
    /** The phone's radio, with the handle in range, is up before the app's central. */
    private val phone = StandInRadio.Phone()

    @Before
    fun setUp() {
        // the home screen reads the brush-head names of the product configuration the start brings
        val config = runCatching {
            ApplicationProvider.getApplicationContext<Context>().assets.open("ProductsConfiguration_US.json").reader().readText()
        }.getOrDefault("")
        assumeTrue("ProductsConfiguration_US.json with ElvivikName", "\"ElvivikName\"" in config)
        val handle = phone.handle
        // the phone has Bluetooth LE; the user allowed Bluetooth and it is on
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        // an onboarded user with the handle
        val cache = UtilityAppContext.getApplicationCache()
        cache.profile = Profile().apply { id = "1"; name = "Alex" }
        cache.device = Device().apply {
            id = handle.address; profileId = "1"; modelNumber = "HX9996"; serialNumber = "S-1"; version = "1.0"
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun await(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condition()
    }

    /** What the app's central reports: the handles its scans found. */
    private val found = CopyOnWriteArrayList<String>()

    private fun startHome(): HomeActivity {
        BluetoothSharedInstance.getCentral().addListener(object : CentralManager.CentralManagerListener {
            override fun onPeripheralDiscovered(peripheral: Peripheral, advertisementData: AdvertisementData) {
                found += peripheral.address
            }
            override fun onScanStarted() {}
            override fun onScanStopped() {}
            override fun onError(error: BLEError, description: String?) {}
        })
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // the app's scan found the onboarded handle and stopped
        assertTrue(await { phone.handle.address in found && !phone.central.scanning })
        return activity
    }

    @Test
    fun sessionStartOpensTheBrushingScreen() {
        val activity = startHome()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)

        // the brushing routine state reports the session start: a user's first session opens the
        // first-brushing intro
        activity.launchBrushModalView()
        assertTrue(await { stack.getTopFragment() is FirstBrushingIntroJetPackFragment })
        stack.popFragment()

        // once a session is stored online, the next one opens live brushing, which stays while the
        // app holds the handle it connected to after the scan
        assertTrue(await { activity.getViewModel<BleActivityViewModel>().handleConnectedLiveData.value == true })
        SharedPreferencesHelper.getInstance(activity).syncPreference.incrementOnlineStoredSessionsCount()
        activity.launchBrushModalView()
        assertTrue(await { stack.getTopFragment() is BrushingFragment })
    }

    @Test
    fun liveBrushingGuidesThroughTheMouthSegments() {
        // a signed-in user with a session stored before: the handle's start opens live brushing
        AppUser.signIn()
        SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext()).syncPreference.incrementOnlineStoredSessionsCount()
        startHome()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        assertTrue(await { phone.handle.isSubscribed(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE) })
        phone.handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(2))
        assertTrue(await { stack.getTopFragment() is BrushingFragment })

        // in clean mode the mouth map gets the mode's segments to guide through
        val map = (stack.getTopFragment() as BrushingFragment).requireView().findViewById<LiveBrushingPelveRixView>(R.id.pelveRixView)
        val segments = LiveBrushingPelveRixView::class.java.getDeclaredField("brushingSegments").apply { isAccessible = true }
        assertTrue(await { segments.get(map) != null })
    }
}

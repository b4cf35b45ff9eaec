package com.philips.cdp.ohc.pririren.blehome

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments.FirstBrushingIntroJetPackFragment
import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragment
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import java.security.Provider
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile
import backend.server.LocalBackend
import org.junit.After
import app.ble.gatt.AdvertisementData
import bluetooth.BluetoothSharedInstance
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CentralManager
import com.philips.connectivity.bluetooth.api.Peripheral
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import standin.handle.StandInRadio

/**
 * Live brushing from the home activity (the app's BleActivity) with the stand-in handle in range:
 * the app's scan finds the onboarded handle; when the session starts the brushing screen opens (the
 * first-brushing intro for a user's first session), and the live screen for a later one, once the app
 * has connected to the handle. The analysis library's natives are its stand-in's (standin/watson); the
 * backend stand-in serves the content the home screen asks for, through the
 * platform's TLS (without Conscrypt).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// a sandbox of its own (the analysis package instrumented too), so its stand-in radio is its own
@Config(application = HostApp::class, instrumentedPackages = ["com.philips.cdp.ohc.watson"])
class LiveBrushingTest {
    companion object {
        /** Conscrypt as an earlier test class left it in the process's providers, put back after. */
        private var conscrypt: Pair<Provider, Int>? = null

        /** The process's handler of uncaught exceptions, put back after the app's Crashlytics took it. */
        private var uncaught: Thread.UncaughtExceptionHandler? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            uncaught = Thread.getDefaultUncaughtExceptionHandler()
            val position = Security.getProviders().indexOfFirst { it.name == "Conscrypt" }
            if (position >= 0) {
                conscrypt = Security.getProviders()[position] to position + 1
                Security.removeProvider("Conscrypt")
            }
            LocalBackend.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            LocalBackend.stop()
            conscrypt?.let { Security.insertProviderAt(it.first, it.second) }
            Thread.setDefaultUncaughtExceptionHandler(uncaught)
        }
    }

    @Before
    fun setUp() {
        // as on Android, an uncaught exception of another thread is logged (Crashlytics would end the JVM)
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> Log.e("LiveBrushingTest", "uncaught in $thread", e) }
        // the home screen reads the brush-head names of the product configuration the start brings
        val config = runCatching {
            ApplicationProvider.getApplicationContext<Context>().assets.open("ProductsConfiguration_US.json").reader().readText()
        }.getOrDefault("")
        assumeTrue("ProductsConfiguration_US.json with ElvivikName", "\"ElvivikName\"" in config)
        // the phone's radio, with the handle in range, is up before the app's central
        val handle = StandInRadio.handle
        // the user allowed Bluetooth and it is on
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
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
        assertTrue(await { StandInRadio.handle.address in found && !StandInRadio.central.scanning })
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
}

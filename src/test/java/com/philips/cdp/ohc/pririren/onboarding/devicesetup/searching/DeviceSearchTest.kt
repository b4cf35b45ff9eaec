package com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.brushing.SessionManager2
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.blehome.HandleUserTest
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.connected.ConnectDeviceFragment
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The device search of onboarding, as a new user meets it after choosing the connected brush: the
 * search screen finds the stand-in handle in range, connects to it, and the flow moves on to the
 * connected screen.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceSearchTest : HandleUserTest() {
    @Test
    fun theSearchConnectsTheHandleInRangeAndMovesOnToTheConnectedScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // a new user at the path selector: no handle onboarded yet
        UtilityAppContext.getApplicationCache().device = null
        val onboarding = SharedPreferencesHelper.getInstance(app).onboardingPreference
        onboarding.onboardingNewCurrentState = OnBoardingStates.PATH_SELECTOR.state
        onboarding.onBoardingCurrentPath = OnBoardingPath.DEVICE_CONNECTION.name
        val controller = Robolectric.buildActivity(OnBoardingActivity::class.java,
            Intent(app, OnBoardingActivity::class.java).putExtra("launchFromConsent", false)).setup()
        val screen = { controller.get().supportFragmentManager.findFragmentById(R.id.container) }

        MenuScreenHost.tapText(controller.get().window.decorView, app.getString(R.string.PATH_SELECTOR_CONNECT))
        assertTrue("${screen()}", await { screen() is SearchingDeviceFragment })

        // The scan ends a second after it heard the one handle in range: the phone's clock runs on
        // until the app connects.
        val mainLooper = shadowOf(Looper.getMainLooper())
        assertTrue(await {
            if (handle.connectionState == PlatformPeripheral.ConnectionState.Disconnected) mainLooper.idleFor(Duration.ofMillis(100))
            handle.connectionState == PlatformPeripheral.ConnectionState.Connected
        })
        assertTrue("${screen()}", await { screen() is ConnectDeviceFragment })
        assertEquals(OnBoardingStates.DEVICE_SELECTED.state, onboarding.onboardingNewCurrentState)
        assertEquals(handle.address, UtilityAppContext.getApplicationCache().zalvoriaDevice?.address)
        // A new BLE session (as the search screen starts one) releases the connector in use, and its handle.
        get<SessionManager2>(SessionManager2::class.java).reinitializeConnection()
        assertTrue(await { handle.connectionState == PlatformPeripheral.ConnectionState.Disconnected })
        controller.pause().stop().destroy()
    }
}

package com.philips.cdp.ohc.pririren.blehome

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile
import com.philips.cdp.ohc.watson.WatsonAnalysisResponse
import com.philips.cdp.ohc.watson.model.WatsonAnalysisResult
import com.philips.cdp.ohc.watson.model.WatsonSmResult
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import standin.handle.StandInHandle
import standin.handle.StandInRadio

/**
 * The user of the handle tests, with the app started as on a device (AppHostRunner): the phone has Bluetooth LE
 * and its radio with the stand-in handle in range, Bluetooth on and allowed; the profile is stored as sign-up
 * stored it, and the stand-in handle onboarded as this user's device. The tests run in a sandbox of their own
 * (@GraphicsMode NATIVE on each class): after them, DentalDiaryTest's home in the default sandbox never showed a
 * logged flossing (the moment was stored); what process state carries over is not traced yet.
 */
abstract class HandleUserTest {
    protected val phone = StandInRadio.Phone()
    protected val handle = phone.handle
    /** The activities this test's app opened and left open, destroyed after it as HomeAppHost.closeHome does. */
    private val opened = mutableListOf<Activity>()

    @Before
    fun setUpUser() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { opened += activity }
            override fun onActivityDestroyed(activity: Activity) { opened -= activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val cache = UtilityAppContext.getApplicationCache()
        cache.profile = Profile().apply { id = "1"; name = "Alex" }
        // the user's profile is stored, as sign-up stored it
        val stored = CountDownLatch(1)
        UtilityAppContext.getTaskHandler().profileContainerHelper.storeProfile(cache.profile, { _, _ -> stored.countDown() },
            app.contentResolver, app)
        assertTrue(await { stored.count == 0L })
        cache.device = Device().apply {
            id = handle.address; profileId = "1"; modelNumber = "HX9996"; serialNumber = "S-1"; version = "1.0"
        }
        // signed in, as onboarding leaves the user (home asks a signed-out user to sign in again before a session)
        AppUser.signIn()
        // home has started with this app version before: its first start's tasks (the data purge) are done, since their
        // dialog's dismissal resumes the connection, which races the handle's connecting (see the connector's onZalvoriaHandleReady)
        SharedPreferencesHelper.getInstance(app).dynamicStreamPreference.apply {
            setDialogSeenTime("MET_POST_SUNSET", System.currentTimeMillis())
            setAppVersionCode(238)
        }
    }

    /**
     * Destroys the activities still open (not stopped first, as HomeAppHost.closeHome explains), so that none of their
     * view models and observers runs in a later test of the same sandbox; then ends Koin.
     */
    @After
    fun endKoin() {
        opened.toList().forEach { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
        stopKoin()
    }

    /**
     * The user's handle is a Cairo, of the kind with handle controls and motion sensing ([model], onboarded as [flag];
     * its feature set in handle_feature.json), paired with the phone as that kind is.
     */
    protected fun ownsACairo(model: String, flag: Int) {
        handle.setValue(StandInHandle.DEVICE_INFORMATION, StandInHandle.MODEL_NUMBER, model.toByteArray())
        UtilityAppContext.getApplicationCache().device!!.modelNumber = model
        SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext()).onboardingPreference.devicesOnboarded = flag
    }

    /** Waits until the app follows the handle's state and brushing time, as it does once connected. */
    protected fun awaitFollowingTheHandle() = assertTrue(await {
        handle.isSubscribed(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE) &&
            handle.isSubscribed(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME)
    })

    /** The analysis library reports a segment's result, through its callback as its natives do. */
    protected fun analysisReports(subSegment: Int, scrubbing: Boolean) {
        val result = WatsonAnalysisResult().apply {
            this.subSegment = subSegment
            smResult = WatsonSmResult().apply { isScrubbingDetected = scrubbing }
        }
        WatsonAnalysisResponse::class.java.getDeclaredMethod("onProcessDone", WatsonAnalysisResult::class.java)
            .apply { isAccessible = true }.invoke(null, result)
    }

    /** Runs the main looper until [condition] holds (at most 30 s: the app's connection steps are slow on a loaded machine). */
    protected fun await(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condition()
    }
}

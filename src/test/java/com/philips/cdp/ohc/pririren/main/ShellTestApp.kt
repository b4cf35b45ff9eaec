package com.philips.cdp.ohc.pririren.main

import android.content.pm.PackageManager
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.philips.c2me.dataact.FakeAndroidKeyStore
import com.philips.cdp.ohc.cbt.scanner.CBTCentralWrapper
import com.philips.cdp.ohc.cbt.scanner.CBTScanner
import com.philips.cdp.ohc.pririren.ZalvoriaApplication
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.connectivity.android.common.ContextProviderInitializer
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import rules.RulesEngine

/**
 * The app as the home shell finds it, until ZalvoriaApplication.onCreate runs to its end here: its
 * onCreate up to Koin (UtilityAppContext's part, then Module.initKoin), a handset with Bluetooth LE
 * and a keystore, the manifest's providers, and what onboarding leaves: onboarding complete, the
 * profile and the handle in the application cache, the onboarded handle type (Shanghai, code 4).
 */
class ShellTestApp : ZalvoriaApplication() {
    override fun onCreate() {
        startProcess()
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        FakeAndroidKeyStore.install()
        // The manifest's providers that the shell reaches, as Android creates them before onCreate
        // (once a process: the libraries keep them in static state).
        Robolectric.setupContentProvider(ContextProviderInitializer::class.java)
        // Crashlytics (started with Firebase) ends the process on an uncaught exception unless a
        // default handler was there before it: print it instead, the test JVM goes on.
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}"); e.printStackTrace() }
        // A new process's Firebase: an earlier test's app (and its remote-config defaults) goes.
        FirebaseApp.clearInstancesForTest()
        com.google.firebase.remoteconfig.internal.ConfigCacheClient.clearInstancesForTest()
        com.google.firebase.remoteconfig.internal.ConfigStorageClient.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
        if (!WorkManager.isInitialized()) WorkManager.initialize(this, Configuration.Builder().build())
        MethodHandles.privateLookupIn(UtilityAppContext::class.java, MethodHandles.lookup())
            .findSpecial(UtilityAppContext::class.java, "onCreate", MethodType.methodType(Void.TYPE), UtilityAppContext::class.java)
            .invoke(this as UtilityAppContext)
        Module.initKoin(this)
        // The steps of onCreate that the shell's screens rely on.
        PayersConfig.init(this)
        GlobalContext.get().get<CoCoManager>().initializeCoCos()
        SharedPreferencesHelper.getInstance(this).onboardingPreference.run {
            setOnBoardingComplete(true)
            devicesOnboarded = 4
        }
        UtilityAppContext.getApplicationCache().profile = Profile().apply { id = "profile-1" }
        UtilityAppContext.getApplicationCache().device = Device().apply {
            modelNumber = "HX992X"
            serialNumber = "SN-0042"
            version = "1.2.3"
        }
    }

    companion object {
        private val singletons = listOf(RulesEngine::class.java, CBTScanner::class.java, CBTCentralWrapper::class.java,
            Class.forName("bluetooth.BluetoothSharedInstance"), RemoteConfig::class.java).map { it.getDeclaredField("instance") } +
            SharedPreferencesHelper::class.java.getDeclaredField("sharedPreferencesHelper")

        init {
            singletons.forEach { it.isAccessible = true }
        }
        private var saved: List<Any?>? = null

        /** Sets aside the singletons the Bluetooth central, the rules engine, remote config and the preferences keep, as a new process starts without them. */
        private fun startProcess() {
            if (saved == null) saved = singletons.map { it.get(null) }
            singletons.forEach { it.set(null, null) }
        }

        /** Ends the test app's process-wide state (Koin, those singletons), giving other tests back theirs. */
        fun endProcess() {
            stopKoin()
            saved?.let { values -> singletons.zip(values).forEach { (field, value) -> field.set(null, value) } }
            saved = null
        }
    }
}

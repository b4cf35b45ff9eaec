package com.philips.cdp.ohc.pririren.blehome

import android.content.Context
import android.content.pm.PackageManager
import org.robolectric.Shadows.shadowOf
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.philips.cdp.ohc.pririren.config.AEMCacheConfigHelper
import com.philips.cdp.ohc.pririren.config.RemoteConfigHelper
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * What the app's start gives the brushing jobs: the phone's Bluetooth LE, Firebase and WorkManager
 * (started from the manifest's providers on a device) before the application class runs, and after it
 * the registrations BleActivityViewModel waits on (RemoteConfigHelper, AEMCacheConfigHelper) until the
 * app's modules hold them.
 */
object HostSetup {
    fun beforeApp(context: Context) {
        // the phone has Bluetooth LE
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    fun afterApp() {
        loadKoinModules(module {
            single { RemoteConfigHelper(get()) }
            single { AEMCacheConfigHelper(get(), get()) }
        })
    }
}

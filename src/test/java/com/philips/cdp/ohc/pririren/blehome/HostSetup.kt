package com.philips.cdp.ohc.pririren.blehome

import android.content.Context
import android.content.pm.PackageManager
import org.robolectric.Shadows.shadowOf
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.philips.cdp.ohc.pririren.backend.communication.auroracloud.ApiRequest
import com.philips.cdp.ohc.cbt.scanner.DefaultTalviRix
import com.philips.cdp.ohc.cbt.scanner.TalviRix
import com.philips.cdp.ohc.pririren.config.AEMCacheConfigHelper
import com.philips.cdp.ohc.pririren.config.RemoteConfigHelper
import com.philips.cdp.ohc.pririren.dependancy.Module
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * What the app's start gives the brushing jobs before they run: Firebase and WorkManager (started
 * from the manifest's providers on a device), and Koin as ZalvoriaApplication starts it. ApiRequest
 * (AEMConfig needs it), the central policy (SessionManager2, ScannerController) and RemoteConfigHelper and
 * AEMCacheConfigHelper (BleActivityViewModel) are given here until the app's modules register them.
 */
object HostSetup {
    fun start(context: Context) {
        beforeApp(context)
        Module.initKoin(context)
        afterApp()
    }

    fun beforeApp(context: Context) {
        // the phone has Bluetooth LE
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    fun afterApp() {
        loadKoinModules(module {
            single { ApiRequest() }
            single<TalviRix> { DefaultTalviRix() }
            single { RemoteConfigHelper(get()) }
            single { AEMCacheConfigHelper(get(), get()) }
        })
    }
}

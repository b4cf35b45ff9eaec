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
import com.philips.cdp.ohc.pririren.dependancy.Module
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * What the app's start gives the brushing jobs before they run: Firebase and WorkManager (started
 * from the manifest's providers on a device), and Koin as ZalvoriaApplication starts it. ApiRequest
 * (AEMConfig needs it) and the central policy (SessionManager2, ScannerController) are given here until
 * the global module registers them.
 */
object HostSetup {
    fun start(context: Context) {
        // the phone has Bluetooth LE
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        Module.initKoin(context)
        loadKoinModules(module {
            single { ApiRequest() }
            single<TalviRix> { DefaultTalviRix() }
        })
    }
}

package com.philips.cdp.ohc.pririren.blehome

import android.util.Log
import com.philips.cdp.ohc.pririren.ZalvoriaApplication

/**
 * The app's application class, started as the device starts it: the manifest's providers (Firebase,
 * WorkManager) and the phone's radio first, then ZalvoriaApplication.onCreate, which starts Koin.
 * Until onCreate runs to its end, the rest of it is skipped where it stops, and the registrations it
 * waits on are added after it.
 */
class HostApp : ZalvoriaApplication() {
    override fun onCreate() {
        HostSetup.beforeApp(this)
        try {
            super.onCreate()
        } catch (e: Exception) {
            Log.w("HostApp", "onCreate stopped: $e")
        }
        HostSetup.afterApp()
    }
}

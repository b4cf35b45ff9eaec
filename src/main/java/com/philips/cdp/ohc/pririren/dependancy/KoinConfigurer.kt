package com.philips.cdp.ohc.pririren.dependancy

import android.content.Context
import com.philips.cdp.ohc.pririren.payers.depedency.PayersModule
import com.philips.ohc.multiplatform.getAllModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/** Sets up Koin with the application context and the app, multiplatform and payers modules. */
internal class KoinConfigurer(private val applicationContext: Context) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        // Must run before any definition calls androidContext(), which fails when no context is
        // registered.
        koinApplication.androidContext(applicationContext)
        // All three module lists are loaded into one Koin application, so their definitions can
        // depend on each other through get().
        koinApplication.modules(Module.allModules + getAllModules() + PayersModule.getAllModules())
    }
}

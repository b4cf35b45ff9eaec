/*
 * Declares a Koin module that holds one shared HandleDetailsManager instance.
 */
package com.philips.cdp.ohc.pririren.dependancy

import com.philips.cdp.ohc.pririren.utils.AppServices
import handle.details.HandleDetailsManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val handleInfoSyncModule = module {
    // The backend service is built from the Android context, so Koin must be started with
    // androidContext.
    single { HandleDetailsManager(get(), AppServices.getBackendService(androidContext())) }
}

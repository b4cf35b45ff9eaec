/*
 * Declares a Koin module that holds one shared NebraskaElviVikResolver wrapped around a
 * NebraskaInfoDictionary.
 */
package com.philips.cdp.ohc.pririren.dependancy

import app.elvivik.nebraska.NebraskaElviVikResolver
import app.elvivik.nebraska.NebraskaInfoDictionary
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val nebraskaModule = module {
    single {
        // The dictionary reads the package name and resources from the Koin Android context and
        // takes one further dependency from Koin.
        NebraskaElviVikResolver(
            NebraskaInfoDictionary(
                androidContext().packageName,
                androidContext().resources,
                get()
            )
        )
    }
}

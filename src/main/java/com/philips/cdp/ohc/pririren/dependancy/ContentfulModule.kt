/*
 * Koin bindings for the Contentful content classes, each declared single so it is built once and
 * shared, with Dispatchers.IO handed to the helper.
 */
package com.philips.cdp.ohc.pririren.dependancy

import org.koin.dsl.module
import com.philips.cdp.ohc.pririren.ContentFulHelper
import com.philips.cdp.ohc.pririren.contentful.ContentFul
import com.philips.cdp.ohc.pririren.contentful.source.ContentFulSource
import com.philips.cdp.ohc.pririren.contentful.source.VaultSource
import org.koin.android.ext.koin.androidContext
import kotlinx.coroutines.Dispatchers

val contentfulModules = module(false) {
    // androidContext() resolves only when Koin was started with an Android context registered;
    // otherwise building this entry fails.
    single { VaultSource.getInstance(androidContext()) }
    single { ContentFulSource.getInstance(get(),get()) }
    single { ContentFul.getInstance(get(),get())}
    single { ContentFulHelper(get(), get(), get(),Dispatchers.IO) }
}

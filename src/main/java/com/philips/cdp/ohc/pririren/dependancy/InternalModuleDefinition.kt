/*
 * Declares a Koin module that supplies ContentViewModel as a view model.
 */
package com.philips.cdp.ohc.pririren.dependancy

import contentful.viewmodel.ContentViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val internal = module {
    // Both injected arguments come from Koin, and work runs on Dispatchers.Default.
    viewModel { ContentViewModel(get(), get(), Dispatchers.Default) }
}

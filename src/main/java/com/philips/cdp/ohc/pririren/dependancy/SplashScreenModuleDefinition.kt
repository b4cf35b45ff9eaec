/*
 * Declares a Koin module that supplies SplashScreenActivityViewModel as a view model.
 */
package com.philips.cdp.ohc.pririren.dependancy

import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenActivityViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val splashScreenModule = module {
    // Two dependencies are resolved from Koin, and the dispatcher is fixed here to
    // Dispatchers.Default.
    viewModel { SplashScreenActivityViewModel(get(), get(), Dispatchers.Default) }
}

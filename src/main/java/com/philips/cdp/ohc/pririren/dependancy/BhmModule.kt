/*
 * Declares the Koin module BHM, which registers factory definitions for four view models and one
 * controller. Each get() resolves one constructor argument by type from the Koin graph when the
 * object is created.
 */
package com.philips.cdp.ohc.pririren.dependancy

import com.philips.cdp.ohc.pririren.bhm.BhmViewModel
import com.philips.cdp.ohc.pririren.bhm.BrushReplacementController
import com.philips.cdp.ohc.pririren.bhm.DrsBhmViewModel
import com.philips.cdp.ohc.pririren.bhm.SmartBhmViewModel
import com.philips.cdp.ohc.pririren.bhm.dashboard.DashboardViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

val BHM = module {
    // A factory builds a new instance on every request, so callers never share one.
    factory {
        BhmViewModel(get(), Dispatchers.Main)
    }
    factory {
        SmartBhmViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        BrushReplacementController(
            get(),
            get(),
            get(),
            get()
        )
    }
    factory {
        DashboardViewModel(
            get(),
            get(),
            get()
        )
    }

    factory {
        DrsBhmViewModel()
    }
}

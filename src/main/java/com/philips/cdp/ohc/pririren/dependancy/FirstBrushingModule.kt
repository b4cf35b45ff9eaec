/*
 * Declares a Koin module that registers two view models, which Koin builds on request and resolves
 * their dependencies from the graph.
 */
package com.philips.cdp.ohc.pririren.dependancy

import com.philips.cdp.ohc.pririren.assess_and_improve.view_models.FirstBrushingIntroViewModel
import com.philips.cdp.ohc.pririren.assess_and_improve.view_models.FirstPrivaNexViewModel
import com.philips.cdp.ohc.pririren.brushing.summary.PrivaNexPresenter
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val firstBrushingModules = module {
    // Passes Dispatchers.Default directly rather than resolving a dispatcher from Koin.
    viewModel { FirstBrushingIntroViewModel(Dispatchers.Default) }
    // Six arguments are resolved by type; the presenter is created anew each time this factory
    // runs, so it is not shared between view model instances.
    viewModel {
        FirstPrivaNexViewModel(
            get(),
            get(),
            get(),
            get(),
            PrivaNexPresenter(get(), get()),
            get(),
            get()
        )
    }
}

/*
 * Declares, as a Koin module, how the brushing, handle-control and charger view models and a
 * pre-brushing tracker are built. Every factory block builds a new instance each time it is
 * requested, with get() resolving each argument by its type from the container. The tracker is
 * declared single, so it is built once and shared. Some helpers, such as the presenter, the data
 * analysis and the handle settings, are built inline rather than resolved. The module must be
 * loaded into a Koin instance given an Android context, because several blocks call
 * androidContext().
 */
package com.philips.cdp.ohc.pririren.dependancy

import brushing.PreBrushingOverViewTracker
import philips.ohc.charger.ChargerStateViewModel
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.brushing.live.advance.AdvancedHandleControlsViewModel
import com.philips.cdp.ohc.pririren.brushing.live.advance.BatteryAlertViewModel
import com.philips.cdp.ohc.pririren.brushing.live.advance.DeviceSearchingViewModel
import com.philips.cdp.ohc.pririren.brushing.nurturing.NurturingViewModel
import com.philips.cdp.ohc.pririren.brushing.setting.molar_location.MolarLocationSettingDataAnalysis
import com.philips.cdp.ohc.pririren.brushing.setting.molar_location.MolarLocationSettingViewModel
import com.philips.cdp.ohc.pririren.brushing.summary.PrivaNexPresenter
import com.philips.cdp.ohc.pririren.brushing.summary.PrivaNexViewModel
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity
import com.philips.cdp.ohc.pririren.handle_controls.settings.ModeChange
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback
import com.philips.cdp.ohc.pririren.handle_controls.ui.HandleControlsViewModel
import com.philips.cdp.ohc.pririren.handle_controls.ui.ModeSelectionViewModel
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * With createdAtStart = false nothing is built when Koin starts, so even the single tracker is
 * built on first request.
 */
val brushingModules: Module = module(createdAtStart = false) {

    factory {
        // Each of the thirteen positional get() calls is resolved by its parameter's declared
        // type. The container must hold a definition for each of those types, or resolution fails
        // at runtime when this view model is requested.
        BleActivityViewModel(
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
                get(),
                get(),
                get(),
        )
    }

    factory {
        // The presenter is built inside the factory, so each view model gets its own presenter and
        // never shares one with another.
        PrivaNexViewModel(
                sessionManager = get(),
                applicationCache = get(),
                privaNexPresenter = PrivaNexPresenter(
                        context = get(),
                        regularUseDataRepo = get(),
                ),
                sharedPreferencesHelper = get(),
                plfPim = get(),
        )
    }

    factory {
        // getOnBoardedFeature() runs each time the factory runs, so the view model gets the
        // onboarded feature at request time, not at module load.
        MolarLocationSettingViewModel(
                sharedPreferencesHelper = get(),
                handleFeature = PririrenUtils.getOnBoardedFeature(),
                molarLocationSettingDataAnalysis = MolarLocationSettingDataAnalysis(context = get())
        )
    }

    factory {
        DeviceSearchingViewModel()
    }

    factory {
        BatteryAlertViewModel(
                featureProvider = get(),
        )
    }

    factory {
        NurturingViewModel(
                sharedPreferencesHelper = get(),
        )
    }

    factory {
        // Each settings object is built anew over the application context on every resolution;
        // none of them come from the container.
        AdvancedHandleControlsViewModel(
                sharedPreferencesHelper = get(),
                AdaptiveIntensity(
                        androidContext()
                ),
                ScrubbingFeedback(
                        androidContext()
                ),
                Intensity(
                    androidContext()
                ),
                ModeChange(
                    androidContext()
                )
        )
    }

    factory {
        // These settings objects are separate from those built for
        // AdvancedHandleControlsViewModel, so nothing either view model holds in them in memory is
        // shared.
        HandleControlsViewModel(
                AdaptiveIntensity(
                        androidContext()
                ),
                ScrubbingFeedback(
                        androidContext()
                ),
                Intensity(
                        androidContext()
                ),
                ModeChange(
                        androidContext()
                ),
        )
    }

    factory {
        ModeSelectionViewModel(
                mode = ModeChange(
                        androidContext(),
                ),
                sharedPreferencesHelper = get(),
        )
    }

    factory {
        philips.ohc.charger.ChargerStateViewModel(
                sharedPreferencesHelper = get(),
                sessionManager = get(),
                productConfig = get()
        )
    }

    // Being single, one tracker serves every consumer for the lifetime of the Koin instance, and
    // its preferences helper is resolved only once.
    single<PreBrushingOverViewTracker> {
        PreBrushingOverViewTracker(sharedPreferencesHelper = get())
    }
}

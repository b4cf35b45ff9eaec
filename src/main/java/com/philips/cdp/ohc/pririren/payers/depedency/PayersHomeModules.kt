/*
 * Registers the payers home screen's presenters and view models on the Koin module handed to
 * invoke. Presenters are added as factories and view models through the viewModel DSL. Their
 * dependencies (preferences helper, payers preference storage, content model containers, Context)
 * are all resolved from the same started graph. So invoke must run while the module is being
 * built, before Koin starts.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import android.content.Context
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.handlefeature.FeatureProvider
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.menu.DefaultMenuFragmentViewModel
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.CardModelContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.GaldaLioGroupModelContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayerStreakDetailContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayersGreetingDetailsContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayersGreetingTitleContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.TwiceHabitModelContainer
import com.philips.cdp.ohc.pririren.payers.home.PayersMenuViewModel
import com.philips.cdp.ohc.pririren.payers.home.dp_panel.presenter.DpPanelPresenter
import com.philips.cdp.ohc.pririren.payers.home.greeting_panel.presenters.PayersGreetingPresenter
import com.philips.cdp.ohc.pririren.payers.home.oral_care.presenters.GaldaLioContentPanelPresenter
import com.philips.cdp.ohc.pririren.payers.home.presenters.TwiceHabitPresenter
import com.philips.cdp.ohc.pririren.payers.insurance.consent.ConsentViewModel
import com.philips.cdp.ohc.pririren.utils.CountryChecker
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import toothbrush.card.ConnectToothbrushPresenter
import payers.NoDataSyncPresenter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Being a (Module) -> Unit, this object can serve as a Koin module body (PayersModule's home
 * module runs it; the home and retailer view models are defined there). Each get() resolves by
 * the type named in its cast, and a type with no definition fails only when that component is
 * first requested.
 */
internal object PayersHomeModules : (Module) -> Unit {
    override fun invoke(module: Module) {
        // with(module) makes each factory and viewModel call below register on the module passed
        // in.
        with(module) {
            // As a factory, each request builds a fresh greeting presenter, so no presenter state
            // carries over between screens. The Context resolves only if some other module defines
            // one.
            factory { PayersGreetingPresenter(
                    get() as Context,
                    get() as CoCoManager , get() as SharedPreferencesHelper,
                    get() as PayersGreetingDetailsContainer,
                    get() as PayersGreetingTitleContainer,
                    get() as  PayerStreakDetailContainer
            ) }
            // The SharedPreferencesHelper passed to this and the other definitions is whatever
            // instance its own definition yields, not one created here.
            factory { TwiceHabitPresenter(get()as SharedPreferencesHelper, get() as TwiceHabitModelContainer) }
            factory { DpPanelPresenter(get() as PayersPreferenceStorage, get() as InsuranceViewModelContainer, get() as SharedPreferencesHelper) }
            factory {
                GaldaLioContentPanelPresenter(get() as SharedPreferencesHelper, get() as PayersPreferenceStorage, get() as GaldaLioGroupModelContainer)
            }
            // This and the next factory take the same three dependencies in the same order. If
            // either constructor changes, only its own get() list needs updating.
            factory {
                ConnectToothbrushPresenter(get() as CardModelContainer,
                    get() as SharedPreferencesHelper,
                    get() as PayersPreferenceStorage)
            }
            factory {
                NoDataSyncPresenter(get() as CardModelContainer,
                        get() as SharedPreferencesHelper,
                        get() as PayersPreferenceStorage)
            }
            // This and the next definition share an identical five-argument dependency list.
            // Unlike the factory presenters above, these instances are held by the requesting
            // owner's ViewModelStore, so they survive configuration changes.
            viewModel { PayersMenuViewModel(get() as SharedPreferencesHelper, get() as FeatureProvider,
                    get() as CategoryProductInfo, get() as ApplicationCache, get() as CountryChecker) }
            viewModel { DefaultMenuFragmentViewModel(get() as SharedPreferencesHelper, get() as FeatureProvider,
                    get() as CategoryProductInfo, get() as ApplicationCache, get() as CountryChecker) }
            // The consent view model depends only on the payers preference storage.
            viewModel { ConsentViewModel(get() as PayersPreferenceStorage) }
        }
    }
}

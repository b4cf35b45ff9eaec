/*
 * Registers the onboarding dependencies in a Koin module: the onboarding flow, its navigator and
 * the BLE session facade are shared singletons, and every view model, helper and strategy is
 * created fresh on each request. Requests flow downward: a view model asks for the navigator,
 * which reuses the one OnBoardingFlow, while consent and privacy objects build on each other
 * through factories. Types such as SharedPreferencesHelper, CoCoManager, CategoryProductInfo and
 * PlfAppInfra are requested here but defined nowhere in this module, so another loaded module must
 * supply them or resolution fails when the first definition needing them is requested.
 */
package com.philips.cdp.ohc.pririren.dependancy

import android.content.ContentResolver
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.analytics.firebase.FirebaseAnalyticsHelper
import app.brushing.SessionManager2
import app.splash.DeltaDentalHandleConnectHelper
import partner.PartnerHandleConnectCallback
import app.consent2.ConsentScreensFactory
import kotlinx.coroutines.Dispatchers
import app.onboarding2.OnBoardingFlow
import app.onboarding2.OnBoardingStateRules
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.ServiceUrlViewModel
import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.CocoStatus
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.coco.plf.PlfCatk
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.datarestore.DataRestorePresenter
import com.philips.cdp.ohc.pririren.onboarding.datarestore.DataRestoreViewModel
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble.BleSessionFacade
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble.BleViewModel
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble.DeviceSessionFacade
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.connected.ConnectDeviceViewModel
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching.SearchingViewModel
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot.TroubleshootImageProvider
import com.philips.cdp.ohc.pririren.onboarding.extendedprivacy.BrowserViewModel
import com.philips.cdp.ohc.pririren.onboarding.getStarted.OnboardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.getStarted.WelcomeViewModel
import com.philips.cdp.ohc.pririren.onboarding.getStarted.GetStartedViewModel
import com.philips.cdp.ohc.pririren.onboarding.locationforbgsync.LocationViewModel
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.connected.SyncViewModel
import com.philips.cdp.ohc.pririren.onboarding.login.LoginViewModel
import com.philips.cdp.ohc.pririren.onboarding.login.country_selection.CountrySelectionViewModel
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingNavigator
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingNavigatorImpl
import com.philips.cdp.ohc.pririren.onboarding.pathSelector.PathSelectorViewModel
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.BaseConsentViewModel
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.ConsentStoreViewModel
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.handler.ConsentScreenBuilder
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.strategy.UserPrivacyStrategy
import com.philips.cdp.ohc.pririren.payers.insurance.consent.PayersConsentsStoreHandlerCreator
import com.philips.cdp.ohc.pririren.profile.PreferredNameViewModel
import com.philips.cdp.ohc.pririren.utils.CountryResourceMap
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import permissions.LocationPermissionHandler
import permissions.LocationProviderHelper
import permissions.NearbyDevicePermissionHandler

/**
 * Definitions resolve lazily, so a missing dependency surfaces only when a class that needs it is
 * first requested, not when the module loads.
 */
val onBoardingModules = module {
    // One OnBoardingFlow per Koin container; its OnBoardingStateRules is built inline and not
    // registered, so the rules are reachable only through this flow.
    single {
        OnBoardingFlow(
            OnBoardingStateRules(
                get<SharedPreferencesHelper>(),
                get<ApplicationCache>(),
                get<CategoryProductInfo>(),
                get<CoCoManager>(),
            ),
        )
    }
    // Bound to the OnBoardingNavigator interface, so callers must request that type; asking for
    // OnBoardingNavigatorImpl directly finds no definition. It reuses the OnBoardingFlow
    // singleton, so the navigator and any other consumer of the flow share one state.
    single<OnBoardingNavigator> { OnBoardingNavigatorImpl.create(get<SharedPreferencesHelper>(), get<OnBoardingFlow>()) }
    factory { ServiceUrlViewModel(get<SharedPreferencesHelper>()) }
    // A factory, so each get returns a new handler; the BLE facade below keeps whichever instance
    // it received when it was first created.
    factory { LocationPermissionHandler() }
    // Single, so every consumer shares one facade. The location helper, nearby-device handler and
    // DeviceSessionFacade are built inline and not registered, so they exist only inside this
    // facade.
    single<BleSessionFacade>() {
        BleSessionFacade(
            get<Context>(),
            LocationProviderHelper(androidContext()),
            get<LocationPermissionHandler>(),
            NearbyDevicePermissionHandler(),
            DeviceSessionFacade(get<SessionManager2>()),
        )
    }
    // Receives the shared navigator, so screens driven by different instances of this view model
    // still move through the same flow.
    factory<OnBoardingViewModel>() {
        OnBoardingViewModel(
            get<OnBoardingNavigator>(),
            get<PlfAppInfra>(),
            get<ApplicationCache>(),
            get<SharedPreferencesHelper>(),
            get<CategoryProductInfo>(),
            get<CoCoManager>(),
        )
    }
    factory<WelcomeViewModel>() {
        WelcomeViewModel()
    }
    factory<GetStartedViewModel>() { GetStartedViewModel() }
    factory<LocationViewModel>() { LocationViewModel() }
    factory<SyncViewModel>() { SyncViewModel() }
    factory<OnboardingViewModel>() {
        OnboardingViewModel(
            get<ZalvoriaConsentManager>(),
            get<SharedPreferencesHelper>(),
            get<CategoryProductInfo>(),
        )
    }
    factory<PathSelectorViewModel> {
        PathSelectorViewModel(
            get<SharedPreferencesHelper>(),
            get<CategoryProductInfo>(),
        )
    }
    factory<BleViewModel> { BleViewModel() }
    // Passes two lambdas instead of ready objects: nothing is built until the view model calls
    // one. Each call then creates a new helper bound to a Handler on the main looper, so its
    // messages run on the UI thread whatever thread makes the call, and resolves the Context at
    // that moment.
    factory<SearchingViewModel> { SearchingViewModel(get<SharedPreferencesHelper>(), {
        DeltaDentalHandleConnectHelper(
            Handler(Looper.getMainLooper())).sendHandleConnect(
            get<Context>()
        )
    }, {PartnerHandleConnectCallback(
        Handler(Looper.getMainLooper())).sendHandleConnect(get<Context>())},
    ) }
    factory<ConnectDeviceViewModel>() { ConnectDeviceViewModel(get<SharedPreferencesHelper>()) }
    // CountryResourceMap is constructed directly rather than resolved, so each LoginViewModel gets
    // its own map.
    factory<LoginViewModel> {
        LoginViewModel(
            get<CoCoManager>(),
            get<ContentResolver>(),
            get<PlfAppInfra>(),
            CountryResourceMap(),
            get<SharedPreferencesHelper>(),
            get<CocoStatus>(),
            get<CategoryProductInfo>(),
        )
    }
    factory<BaseConsentViewModel> {
        BaseConsentViewModel(
            get<CocoStatus>(),
        )
    }
    // The IO dispatcher is handed in as a constructor argument rather than chosen inside the
    // class.
    factory<ConsentStoreViewModel> {
        ConsentStoreViewModel(
            get<SharedPreferencesHelper>(),
            Dispatchers.IO,
        )
    }
    // A factory, so each UserPrivacyStrategy below receives its own builder; androidContext()
    // requires the application context to have been registered when Koin started.
    factory<ConsentScreenBuilder> {
        ConsentScreenBuilder(
            androidContext(),
            get<SharedPreferencesHelper>(),
            get<ZalvoriaConsentManager>(),
            get<CoCoManager>(),
            ConsentScreensFactory(),
            get<FirebaseAnalyticsHelper>(),
        )
    }
    // Resolving this pulls in a new ConsentScreenBuilder and, through it, the
    // ZalvoriaConsentManager, FirebaseAnalyticsHelper and PayersConsentsStoreHandlerCreator
    // definitions, so all of them must be registered somewhere.
    factory<UserPrivacyStrategy> {
        UserPrivacyStrategy(
            get<ConsentScreenBuilder>(),
            get<PayersConsentsStoreHandlerCreator>(),
            get<SharedPreferencesHelper>(),
            get<PlfCatk>(),
            get<CoCoManager>(),
        )
    }

    factory<BrowserViewModel>() {
        BrowserViewModel(
            get<SharedPreferencesHelper>(),
        )
    }

    factory<PreferredNameViewModel>() {
        PreferredNameViewModel(
            get<SharedPreferencesHelper>(),
            get<CategoryProductInfo>(),
        )
    }

    // The presenter and its DataRestoreManager are created per view model and not shared, so
    // restore state held in them does not outlive the view model.
    factory<DataRestoreViewModel> {
        DataRestoreViewModel(
            DataRestorePresenter(
                get<SharedPreferencesHelper>(),
                DataRestoreManager(
                    get<Context>(),
                    null,
                    get<SharedPreferencesHelper>(),
                ),
            ),
            get<SharedPreferencesHelper>(),
            get<TaskHandler>(),
            get<ContentResolver>(),
        )
    }
    // Gets a new provider on every request.
    factory<TroubleshootImageProvider>() {
        TroubleshootImageProvider(
            get<SharedPreferencesHelper>(),
            get<Context>(),
        )
    }
    factory<CountrySelectionViewModel>() {
        CountrySelectionViewModel(
            get<PlfAppInfra>(),
        )
    }
}

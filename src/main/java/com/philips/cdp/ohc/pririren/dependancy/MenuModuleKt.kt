/*
 * Declares a Koin module that wires the menu screens' view models and the helpers they need. Koin
 * resolves definitions only when something asks for them, so the order of entries here does not
 * matter, and types not defined here, such as SharedPreferencesHelper or ApplicationCache, must
 * come from other modules loaded into the same container or the lookup fails when the view model
 * is created. View models are factories, so each injection builds a new one. ProductCtnResolver,
 * FirmwareRepository, the IO CoroutineScope and the data-extraction controller are singles shared
 * by every consumer.
 */
package com.philips.cdp.ohc.pririren.dependancy

import android.content.ContentResolver
import android.content.Context

import com.philips.cdp.ohc.handlefeature.FeatureProvider
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartManualConnectSetUpHelper
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.data_extraction.manager.DataExtractionController
import com.philips.cdp.ohc.pririren.data_extraction.manager.DataExtractionManager
import com.philips.cdp.ohc.pririren.gdpr.ConsentBaseViewModel
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.home.presenters.Bucket2TutorialsPresenter
import com.philips.cdp.ohc.pririren.menu.MenuFragmentViewModel
import com.philips.cdp.ohc.pririren.menu.content_library.ContentLibraryViewModel
import com.philips.cdp.ohc.pririren.menu.dpvisit.CalendarEventReader
import com.philips.cdp.ohc.pririren.menu.dpvisit.MyDPAppointmentsViewModel
import com.philips.cdp.ohc.pririren.menu.guided_brushing_settings.GuidedSettingsViewModel
import com.philips.cdp.ohc.pririren.menu.product_details.ProductCtnResolver
import com.philips.cdp.ohc.pririren.menu.product_details.ProductDetailViewModel
import com.philips.cdp.ohc.pririren.menu.product_details.firmware_update.FirmwareRepository
import com.philips.cdp.ohc.pririren.menu.product_details.firmware_update.FirmwareUpdateViewModel
import com.philips.cdp.ohc.pririren.menu.settings.SettingsViewModel
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble.DeviceSessionFacade
import com.philips.cdp.ohc.pririren.utils.CountryChecker
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVikContainerHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

import devicecontrol.DeviceInfoConfig
import app.brushing.SessionManager2
import app.elvivik.nebraska.NebraskaElviVikResolver
import usecase.MomentFilterUseCase
import usecase.MomentUseCase
import inappnotifications.NotificationController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val menuModules = module {
    factory {
        MenuFragmentViewModel(
            sharedPreferencesHelper = get<SharedPreferencesHelper>(),
            featureProvider = get<FeatureProvider>(),
            productConfig = get<CategoryProductInfo>(),
            applicationCache = get<ApplicationCache>(),
            countryHelper = get<CountryChecker>()
        )
    }
    factory {
        // The CalendarEventReader is built here from the Context rather than taken from the
        // container, so each view model gets its own reader.
        MyDPAppointmentsViewModel(
            contentResolver = get<ContentResolver>(),
            sharedPreferencesHelper = get<SharedPreferencesHelper>(),
            inAppNotificationManager = get<NotificationController>(),
            calendarManager = CalendarEventReader(get<Context>())
        )
    }

    // The DataExtractionController requested here resolves to the DataExtractionManager single
    // declared at the end of this module.
    factory {
        SettingsViewModel(
            productConfig = get<CategoryProductInfo>(),
            applicationCache = get<ApplicationCache>(),
            dataExtractionService = get<DataExtractionController>(),
            sessionManager = get<SessionManager2>()
        )
    }

    // The feature is read from PririrenUtils at each creation rather than from the container, so
    // every new view model takes the value current at that moment.
    factory {
        GuidedSettingsViewModel(
            handleFeature = PririrenUtils.getOnBoardedFeature(),
            dataCoreManager = get(),
            taskHandler = get(),
            applicationCache = get(),
            resolver = get()
        )
    }

    factory {
        // A new DeviceSessionFacade wraps the shared SessionManager2 for each view model, so any
        // state the facade holds is not shared between consent screens.
        ConsentBaseViewModel(
            sessionManagerHelper = DeviceSessionFacade(get<SessionManager2>()),
            zalvoriaConsentManger = get(),
            sharedPreferencesHelper =get(),
            appInfra = get()
        )
    }

    // Registered as a factory, so each request gets a new config built around the
    // ApplicationCache.
    factory {
        DeviceInfoConfig(applicationCache = get())
    }

    // One resolver is kept for the whole container and reused by every ProductDetailViewModel.
    // androidContext() works only if a Context was supplied when Koin was started.
    single {
        ProductCtnResolver(
            context = androidContext(),
            preferences = get<SharedPreferencesHelper>(),
            productConfig = get<CategoryProductInfo>()
        )
    }

    // All eleven dependencies are fetched by explicit type, so a missing definition for any one of
    // them stops the view model from being created.
    factory {
        ProductDetailViewModel(
            sessionManager = get<SessionManager2>(),
            sharedPreferencesHelper = get<SharedPreferencesHelper>(),
            applicationCache = get<ApplicationCache>(),
            elviVikHelper = get<ElviVikContainerHelper>(),
            inAppNotificationManager = get<NotificationController>(),
            taskHandler = get<TaskHandler>(),
            nebraskaInfo = get<NebraskaElviVikResolver>(),
            registerProductHelper = get<ProductCtnResolver>(),
            productConfig = get<CategoryProductInfo>(),
            dartManualConnectSetUpHelper = get<DartManualConnectSetUpHelper>(),
            coCoManager = get<CoCoManager>()
        )
    }

    // Kept as a single so every consumer shares one repository instance built from the application
    // Context.
    single {
        FirmwareRepository(
            context = androidContext(),
            sharedPreferencesHelper = get<SharedPreferencesHelper>()
        )
    }

    factory {
        // Each argument is resolved by the type of its constructor parameter, because no type is
        // named at the call.
        FirmwareUpdateViewModel(
            sessionManager = get(),
            applicationCache = get(),
            firmwareUpdatePresenter = get(),
            sharedPreferencesHelper = get(),
            inAppNotificationManager = get()
        )
    }

    factory {
        ContentLibraryViewModel(
            tutorialsPresenter = get(),
            sharedPreferencesHelper = get()
        )
    }

    // Any request for a plain CoroutineScope gets this one instance, and work launched on it runs
    // on the IO dispatcher.
    single {
        CoroutineScope(Dispatchers.IO)
    }

    // Bound under the DataExtractionController type, so asking for that type yields this manager;
    // its MomentUseCase and MomentFilterUseCase come from other modules.
    single<DataExtractionController> {
        DataExtractionManager(
            context = androidContext(),
            coCoManager = get(),
            momentUseCase = get<MomentUseCase>(),
            applicationCache = get(),
            momentFilterUseCase = get<MomentFilterUseCase>(),
            sharedPreferencesHelper = get(),
            productConfig = get()
        )
    }
}

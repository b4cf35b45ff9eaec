/*
 * Wires the home screen's dependencies into one Koin module: navigation, a shared upload
 * presenter, a blocking-task controller, an ML download service and four view models. Each single
 * is created on its first lookup and then reused, so one DataCoreUploadPresenter reaches both the
 * home and blocking-task view models. LocaleUploadPresenter, BrushingDataPurgePresenter,
 * VersionConfig and MandatoryAppUpgrade are built inline, so each view model gets its own copy.
 * Each get() must find a matching definition in the started Koin graph, or building that view
 * model fails at runtime.
 */
package com.philips.cdp.ohc.pririren.dependancy

import android.content.ContentResolver
import app.blocking.BlockingTaskController
import app.blocking.BlockingTaskControllerImpl
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.remoteconfig.ConfigProvider
import com.philips.cdp.ohc.pririren.ContentFulHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartDisablePendingSetUpHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartManualConnectSetUpHelper
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.CocoStatus
import com.philips.cdp.ohc.pririren.config.ConfigFactory
import com.philips.cdp.ohc.pririren.config.VersionConfig
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.main.BottomNavViewModel
import com.philips.cdp.ohc.pririren.main.HomeActivityViewModel
import com.philips.cdp.ohc.pririren.main.HomeBlockingTaskActivityViewModel
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.main.HomePopupNotificationActivityViewModel
import com.philips.cdp.ohc.pririren.main.HomeVentureActivityViewModel
import com.philips.cdp.ohc.pririren.main.presenters.BrushingDataPurgePresenter
import com.philips.cdp.ohc.pririren.main.presenters.DataCoreUploadPresenter
import com.philips.cdp.ohc.pririren.main.presenters.LocaleUploadPresenter
import com.philips.cdp.ohc.pririren.upgrade.MandatoryAppUpgrade
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import app.pytorch.MlDownloadService
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import popup.PopupNotificationView
import app.brushing.SessionManager2

val homeActivityModules: Module = module {
    single { HomeNavigation() }
    // This is a single, so the home and blocking-task view models share one presenter wrapping one
    // DataCoreManager.
    single {
        val dataCoreManager: DataCoreManager = get()
        DataCoreUploadPresenter(dataCoreManager)
    }
    // The instance is bound to the interface type, so callers must ask for BlockingTaskController
    // rather than the Impl class.
    single<BlockingTaskController> { BlockingTaskControllerImpl.createInstance() }
    // A factory gives a new service on every lookup, built with the Context that androidContext()
    // takes from Koin start-up; if none was supplied, it throws.
    factory { MlDownloadService(androidContext()) }
    viewModel {
        val dataCoreUploadPresenter: DataCoreUploadPresenter = get()
        // The arguments are positional, so their order must match the constructor; the inline
        // LocaleUploadPresenter gets Dispatchers.IO.
        HomeActivityViewModel(
            dataCoreUploadPresenter,
            LocaleUploadPresenter(
                get<SharedPreferencesHelper>(),
                get<DataCoreManager>(),
                Dispatchers.IO),
            get<ZalvoriaConsentManager>(),
            get<MlDownloadService>(),
            get<SharedPreferencesHelper>(),
            get<CocoStatus>(),
            get<ContentFulHelper>(),
            get<DartDisablePendingSetUpHelper>(),
            get<DartManualConnectSetUpHelper>(),
            get<CoCoManager>(),
            get<CategoryProductInfo>(),
        )
    }
    viewModel {
        // The last two arguments, Dispatchers.IO and then Dispatchers.Default, must keep the
        // constructor's parameter order.
        HomeBlockingTaskActivityViewModel(
            BrushingDataPurgePresenter(
                get<TaskHandler>(),
                get<ContentResolver>()),
            get<SharedPreferencesHelper>(),
            get<BlockingTaskController>(),
            VersionConfig(
                get<SharedPreferencesHelper>(),
                get<ConfigFactory>()),
            get<HomeVentureActivityViewModel>(),
            MandatoryAppUpgrade(Dispatchers.IO),
            get<SessionManager2>(),
            get<CoCoManager>(),
            get<DataCoreUploadPresenter>(),
            get<ZalvoriaConsentManager>(),
            get<CategoryProductInfo>(),
            get<ConfigProvider>(),
            Dispatchers.IO,
            Dispatchers.Default,
        )
    }
    viewModel {
        HomePopupNotificationActivityViewModel(
            get<PopupNotificationView>())
    }
    viewModel { BottomNavViewModel() }
}

package com.philips.cdp.ohc.pririren.dependancy

import android.content.ContentResolver
import app.analytics.firebase.FirebaseAnalyticsHelper
import app.brushing.SessionManager2
import com.philips.cdp.ohc.cbt.scanner.DefaultTalviRix
import com.philips.cdp.ohc.cbt.scanner.TalviRix
import com.philips.cdp.ohc.handlefeature.FeatureProvider
import com.philips.cdp.ohc.pririren.AppStatusObserver
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.LoginSessionHelper
import com.philips.cdp.ohc.pririren.backend.communication.auroracloud.ApiRequest
import com.philips.cdp.ohc.pririren.config.AEMConfig
import com.philips.cdp.ohc.pririren.config.ConfigFactory
import com.philips.cdp.ohc.pririren.config.GeneralConfig
import com.philips.cdp.ohc.pririren.elvivik.ElviVikManager
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.insights.DayChangeBroadcastReceiver
import com.philips.cdp.ohc.pririren.utils.CountryChecker
import com.philips.cdp.ohc.remoteconfig.ProductConfigImpl
import com.philips.cdp.ohc.remoteconfig.PromotionConfigImpl
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import rules.RulesEngine
import session.cache.OnlineSessionDataUpdater
import zalvoria.ble.ScannerController

/**
 * The app-wide objects that the feature modules and the application resolve with get() and
 * inject(). Each is the same instance the rest of the code reaches through its own getInstance,
 * UtilityAppContext or the application.
 */
val globalModule = module {
    single { SharedPreferencesHelper.getInstance(androidContext()) }
    single<ContentResolver> { androidContext().contentResolver }
    single<TaskHandler> { UtilityAppContext.getTaskHandler() }
    single { UtilityAppContext.getApplicationCache() }
    factory { get<TaskHandler>().elviVikContainerHelper }
    factory { get<TaskHandler>().insuranceContainerHelper }
    single { RemoteConfig.getInstance() }
    single { ProductConfigImpl.create(get(), get(), androidContext()) }
    single { PromotionConfigImpl.create(get(), get()) }
    single { FeatureProvider.getInstance() }
    single { CountryChecker(get()) }
    single { ApiRequest() }
    single { AEMConfig(get()) }
    single { ConfigFactory(get(), get(), get(), Dispatchers.IO) }
    single { GeneralConfig(get()) }
    single { AppStatusObserver(androidContext()) }
    single { LoginSessionHelper(androidContext()) }
    single { DataCoreManager(androidContext()) }
    single { ElviVikManager(androidContext()) }
    single { ZalvoriaConsentManager.sharedInstance }
    single { FirebaseAnalyticsHelper(androidContext(), get(), get()) }
    single<TalviRix> { DefaultTalviRix() }
    single { ScannerController(androidContext(), get()) }
    single { SessionManager2(androidContext(), get(), get(), get()) }
    single { OnlineSessionDataUpdater(androidContext(), get()) }
    single { DayChangeBroadcastReceiver(androidContext()) }
    single { RulesEngine.initialize(androidContext()); RulesEngine.getInstance() }
}

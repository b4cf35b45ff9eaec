/*
 * Holds the app's Koin wiring in one object: initKoin starts the global Koin container, allModules
 * lists the app's Koin modules, and dependencies lets code outside Koin fetch shared services. The
 * holder's properties resolve from the global Koin context on first read. So initKoin must have
 * run before any of them is read. A read made earlier throws instead of returning a value.
 */
package com.philips.cdp.ohc.pririren.dependancy

import app.analytics.firebase.FirebaseAnalyticsHelper
import android.content.Context
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.remoteconfig.ConfigProvider
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartDisableSetUpHelper
import com.philips.cdp.ohc.pririren.backend.communication.LoginSessionHelper
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.CocoStatus
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.coco.plf.PlfCatk
import com.philips.cdp.ohc.pririren.coco.plf.PlfPim
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.InsightContainerHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import handle.details.HandleDetailsManager
import app.elvivik.nebraska.NebraskaElviVikResolver
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.module.Module as KoinModule
import org.koin.dsl.module
import zalvoria.ble.ScannerController

object Module {

    /**
     * Created eagerly when Module is first touched, but that is harmless before startKoin. Each
     * inject delegate is lazy, so building the holder asks Koin for nothing.
     */
    val dependencies = ModuleDependencies()

    // Callers reach the object as Module.instance (a static field for the Java callers).
    @JvmField val instance = this

    /**
     * Each property is a lazy Koin lookup, resolved once on first read and then cached in this
     * holder. Whether two reads from different holders share one object depends on how the type is
     * declared in its Koin module. A type with no definition fails on first read, not when the
     * holder is built.
     */
    class ModuleDependencies : KoinComponent {
        val mainPresenter by inject<HomeNavigation>()
        val regularUseReport by inject<RegularUseDataRepo>()
        val handleDetailsManager by inject<HandleDetailsManager>()
        val elviVikResolver by inject<NebraskaElviVikResolver>()
        val sharedPreferencesHelper by inject<SharedPreferencesHelper>()
        val coCoManager by inject<CoCoManager>()
        val plfAppInfra by inject<PlfAppInfra>()
        val plfCatk by inject<PlfCatk>()
        val plfPim by inject<PlfPim>()
        val cocoStatus by inject<CocoStatus>()
        val loginSessionHelper by inject<LoginSessionHelper>()
        val remoteConfig by inject<CategoryProductInfo>()
        val remoteConfigProvider by inject<ConfigProvider>()
        val insightContainerHelper by inject<InsightContainerHelper>()
        val zalvoriaConsents by inject<ZalvoriaConsentManager>()
        val scannerController by inject<ScannerController>()
        val dartDisableSetUpHelper by inject<DartDisableSetUpHelper>()
        val firebaseAnalyticsHelper by inject<FirebaseAnalyticsHelper>()
    }

    // Starts Koin with the application context, the app modules and the multiplatform and payer
    // modules (KoinConfigurer). Koin allows only one started application per process, so a second
    // call throws; call it once, at application start.
    fun initKoin(applicationContext: Context) = startKoin(KoinConfigurer(applicationContext))

    /**
     * Calls buildModules on every read, so each access returns a newly built list.
     */
    val allModules: List<KoinModule>
        get() = buildModules()

    private fun buildModules(): List<KoinModule> {
        // Entries are in alphabetical order. The trailing comma lets a new entry be added without
        // editing the line before it.
        return listOf(
            BHM,
            brushingModules,
            coachingModule,
            contentfulModules,
            dartModule,
            dbContainerModules,
            dentalDiaryModules,
            expandedContentModel,
            firstBrushingModules,
            globalModule,
            handleInfoSyncModule,
            homeActivityModules,
            homeModules,
            internal,
            menuModules,
            nebraskaModule,
            notification,
            onBoardingModules,
            platformModules,
            regularUseModules,
            splashScreenModule,
            userRegistrationModule,
        )
    }
}

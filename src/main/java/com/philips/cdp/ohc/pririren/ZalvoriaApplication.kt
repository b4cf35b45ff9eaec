/*
 * Sets up the app process when Android starts it, choosing which services to start from the home
 * country and from cloud support. Every injected manager is a lazy Koin delegate, so onCreate
 * starts Koin before any of them is read. Two region flags and the cloud check decide whether
 * Firebase tracing, crash tracking, Apptentive, analytics consent sync and Firebase Remote Config
 * start. Theme, fonts, network listening, config fetches, cache clearing and the ML model download
 * run on every launch. The class also hands the Bluetooth library a shared central manager, and
 * resetApp re-initialises per-user state.
 */
package com.philips.cdp.ohc.pririren

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.multidex.MultiDex
import sharedlib.PlatformInitializer
import sharedlib.SharedLibConfiguration
import com.philips.cdp.ohc.handlefeature.FeatureProvider
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.elvivik.ElviVikManager
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.config.GeneralConfig
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.gdpr.DataSharingConsent
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.splash_screen.tencent_privacy_policy.TermsAcceptanceChecker
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.uid.thememanager.AccentRange
import com.philips.platform.uid.thememanager.ColorRange
import com.philips.platform.uid.thememanager.ContentColor
import com.philips.platform.uid.thememanager.NavigationColor
import com.philips.platform.uid.thememanager.UIDHelper
import app.ble.DebugLog
import com.philips.platform.uid.thememanager.ThemeConfiguration
import app.pytorch.MlDownloadService
import apptentive.ApptentiveHelper
import session.cache.OnlineSessionDataUpdater
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import app.brushing.SessionManager2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import app.resources2.FirebaseTraceHelper
import bluetooth.BluetoothSharedInstance
import com.philips.cdp.ohc.cbt.scanner.CBTCentralWrapper
import com.philips.cdp.ohc.cbt.scanner.TalviRix
import com.philips.connectivity.bluetooth.api.CentralManager
import com.philips.connectivity.bluetooth.api.CentralManagerProvider

/**
 * Being open, with applyTheme and resetApp open too, lets a subclass replace the theme or extend
 * the reset.
 */
open class ZalvoriaApplication : Hilt_ZalvoriaApplication(), CentralManagerProvider {

    /**
     * Each inject() delegate here resolves on first access, so none of these properties may be
     * read before Module.initKoin runs in onCreate.
     */
    val sessionManager: SessionManager2 by inject()

    private val coCoManager: CoCoManager by inject()

    private val plfAppInfra: PlfAppInfra by inject()

    private val categoryProductInfo: CategoryProductInfo by inject()

    private val generalConfig: GeneralConfig by inject()

    val sharedPreferencesHelper: SharedPreferencesHelper by inject()

    private val mlDownloadService: MlDownloadService by inject()

    private val appStatusObserver: AppStatusObserver by inject()

    val onlineSessionDataUpdater: OnlineSessionDataUpdater by inject()

    val dataCoreManager: DataCoreManager by inject()

    val elviVikManager: ElviVikManager by inject()

    private val contentFulHelper: ContentFulHelper by inject()

    /**
     * Handed to CBTCentralWrapper when centralManager is first read; the wrapper it returns is
     * discarded and the shared central is returned instead.
     */
    private val talviRix: TalviRix by inject()

    /** The app's central, with its device profiles, for the Bluetooth library's periodic scan work (ScanWorker). */
    override val centralManager: CentralManager
        get() = CBTCentralWrapper.getOrCreateInstance(this, talviRix).let { BluetoothSharedInstance.getCentral() }

    /**
     * One flag feeds PririrenLog, DebugLog, AnalyticsTracker and the shared library configuration,
     * so it switches logging for all of them together.
     */
    private var loggingEnabled = false

    /**
     * Fonts are injected and UIDHelper is configured before setTheme, so the blue DLS theme
     * applies with very dark navigation and content colors.
     */
    protected open fun applyTheme() {
        UIDHelper.injectCalligraphyFonts()
        val colorRange = ThemeConfiguration(
            this,
            ColorRange.GROUP_BLUE,
            NavigationColor.VERY_DARK,
            ContentColor.VERY_DARK,
            AccentRange.BLUE
        )
        UIDHelper.init(colorRange)
        setTheme(R.style.Theme_DLS_Blue_UltraLight)
    }

    private fun initAemConfig() {
        // The fetch runs in the process lifecycle scope, so it lives as long as the process. The
        // callback is empty, so only the fetch's own effects count.
        generalConfig.fetchGeneralConfig(ProcessLifecycleOwner.get().lifecycle.coroutineScope) {
            //intentionally left empty
        }
    }

    private fun initDynamicStreamTimestamps() {
        // -1L marks timestamps that were never set. On first launch, both the rule availability
        // time and the weekly session time get toStartOfDay of now; later launches leave them
        // unchanged.
        if (sharedPreferencesHelper.dynamicStreamPreference
                .dynamicStreamRulesAvailableTimeStamp == -1L
        ) {
            sharedPreferencesHelper.dynamicStreamPreference
                .setDynamicStreamRulesAvailableTimeStamp(
                    PririrenDateUtils.toStartOfDay(
                        DateTime.now().millis
                    )
                )
            sharedPreferencesHelper.dynamicStreamPreference
                .setSessionTimeForWeekRules(PririrenDateUtils.toStartOfDay(DateTime.now().millis))
        }
    }

    private fun initFirebaseTrace() {
        FirebaseTraceHelper.initFirebasePerformance(UtilityAppContext.getAppContext())
        FirebaseTraceHelper.startTrace("app_init")
    }

    private fun initFirebaseRemoteConfig() {
        // The callback is empty; the category config is saved through the shared preferences
        // helper passed in.
        RemoteConfig.getInstance().saveDynamicCategoryConfig(this.sharedPreferencesHelper) {
            //intentionally left empty
        }
    }

    private fun initViewPump() {
        // Every inflated view gets centralesansbook.ttf unless its fontPath attribute names
        // another font.
        val calligraphyInterceptor = CalligraphyInterceptor(
            CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/centralesansbook.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        )

        ViewPump.init(ViewPump.builder().addInterceptor(calligraphyInterceptor).build())
    }

    private fun initNetworkChangeListener() {
        // Each time the network becomes available, the home country is requested again with an
        // empty callback, so the call matters only for its effect inside plfAppInfra.
        plfAppInfra.registerNetworkChangeListener { isNetworkAvailable ->
            logMessage("Network change ...")
            if (isNetworkAvailable) {
                plfAppInfra.getHomeCountry {}
            }
        }
    }

    private fun isCloudUnsupported(): Boolean {
        return ProductConfigSupport.isPhCloudUnsupported(categoryProductInfo)
    }

    /**
     * The dispatcher is a parameter so that a caller can replace IO; Glide's disk cache clear must
     * not run on the main thread.
     */
    private fun clearGlideCache(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        if (sharedPreferencesHelper.generalPreference.canClearGlideCache()) {
            ProcessLifecycleOwner.get().lifecycle.coroutineScope.launch(dispatcher) {
                    logMessage("Clear cache .... start")
                    com.bumptech.glide.Glide.get(applicationContext).clearDiskCache()
                    // The flag is cleared only after the disk cache clear returns, so an
                    // interrupted clear leaves the flag set and the next launch tries again.
                    sharedPreferencesHelper.generalPreference.setClearGlideCache(false)
                    logMessage("Clear cache .... end")
            }
        }
    }

    // Check if the country is supported by Tencent and if Tencent flow is enabled
    private fun getTencentCountrySupportParameters(): Pair<Boolean, Boolean> {
        var isTencentCountry = false
        var isTencentFlowSupported = false

        // The pair holds the callback's results only if getHomeCountry invokes it before
        // returning. Otherwise both stay false, which lets the Firebase, Apptentive and analytics
        // branches in onCreate run.
        plfAppInfra.getHomeCountry { homeCountry ->
            isTencentCountry = TermsAcceptanceChecker.isCountryInRegion(homeCountry)
            isTencentFlowSupported =
                TermsAcceptanceChecker.shouldShowPrivacyPolicy(sharedPreferencesHelper, homeCountry)
        }

        return Pair(isTencentCountry, isTencentFlowSupported)
    }

    override fun attachBaseContext(base: Context) {
        // Logging is switched here, before onCreate, so output from the earliest start-up steps
        // already follows the flag.
        super.attachBaseContext(base)
        PririrenLog.enableLogging(loggingEnabled)
        DebugLog.setEnabled(loggingEnabled)
        MultiDex.install(this)
    }

    override fun onCreate() {
        logMessage("ZalvoriaApplication created ...")
        super.onCreate()

        // Koin has to start here, because the next statement reads plfAppInfra and
        // isCloudUnsupported then reads categoryProductInfo, both of them injected.
        Module.initKoin(this)

        val (isTencentCountry, isTencentFlowSupported) = getTencentCountrySupportParameters()

        // Firebase tracing starts only for cloud-supported products outside the region, and crash
        // tracking then follows the stored Firebase consent.
        if (!isCloudUnsupported() && !isTencentCountry) {
            initFirebaseTrace()
            CrashLogger.setTrackingEnabled(sharedPreferencesHelper.consentPreference.firebaseConsent)
        }

        PayersConfig.init(this)
        coCoManager.initializeCoCos()

        // Apptentive is registered only when the product supports the cloud and the region's
        // privacy-policy flow does not apply.
        if (!isCloudUnsupported() && !isTencentFlowSupported) {
            ApptentiveHelper.register(this, ApptentiveHelper.getConfiguration())
        }

        initNetworkChangeListener()

        ProcessLifecycleOwner.get().lifecycle.addObserver(appStatusObserver)

        // The empty global handler discards RxJava errors that have no subscriber to receive them.
        // RxJava would otherwise pass them to the thread's uncaught exception handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { }
        // GlobalScope ties this work to no lifecycle, so it can run for as long as the process
        // does.
        contentFulHelper.start(GlobalScope)

        if (!isTencentFlowSupported) {
            AnalyticsTracker.initContext(this, loggingEnabled)
            DataSharingConsent.syncPrivacyConsent()
        }

        // This comes after the consent sync, so for cloud-unsupported products the disable call is
        // the last data-sharing call made during start-up.
        if (isCloudUnsupported()) DataSharingConsent.disableDataSharing()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The theme is applied before ViewPump is set up, and both happen before any activity
        // inflates views.
        applyTheme()
        initViewPump()

        if (!isTencentCountry) {
            // Firebase is initialised explicitly, and remote config is called only inside the same
            // branch, so it never runs in a launch where Firebase was skipped.
            com.google.firebase.FirebaseApp.initializeApp(this)
            initFirebaseRemoteConfig()
        }

        initAemConfig()
        // The instance is fetched only so that the singleton is created during start-up; the
        // returned value is discarded.
        FeatureProvider.getInstance()
        initDynamicStreamTimestamps()
        clearGlideCache()

        PlatformInitializer.initialize(SharedLibConfiguration(enableLogs = loggingEnabled))
        mlDownloadService.downloadModels(false)
    }

    open fun resetApp() {
        // Reset re-requests the home country, reinitialises PIM, clears the utility task handler
        // and cache, and resets the session manager's states, in that order.
        plfAppInfra.getHomeCountry {}
        coCoManager.plfPim.initializePIM()
        UtilityAppContext.resetTaskHandler()
        UtilityAppContext.resetCache()
        sessionManager.resetStates()
    }

    protected fun logMessage(message: String) {
        // Every message is tagged with TAG and written at info level through PririrenLog, which
        // attachBaseContext switched on or off.
        PririrenLog.i(TAG, message)
    }

    companion object {
        private const val TAG = "ZalvoriaApplication"
    }
}

/*
 * Decides when to resynchronise content through the ContentFul client and runs that work on
 * coroutines launched in a caller-supplied scope. start does nothing while the last job is active.
 * Otherwise it either re-selects the vault locale from the locales ContentFul reports and then
 * syncs, or syncs directly when the stored vault DB version is not 24 or the last sync is at least
 * six hours old. Each sync first obtains the home country from PlfAppInfra, then calls
 * contentFul.sync; one failure triggers a retry, and success records the sync time and version in
 * preferences.
 */
package com.philips.cdp.ohc.pririren

import com.contentful.java.cda.CDAArray
import com.contentful.java.cda.CDALocale
import com.contentful.java.cda.CDAResource
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.contentful.ContentFul
import com.philips.cdp.ohc.pririren.contentful.SpaceConstants
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import eventbus.postEvent
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * This class controls start of Sync from ContentFul. It catches errors and
 * re try for the catched error.
 */
class ContentFulHelper(
    private var contentFul: ContentFul,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val plfAppInfra: PlfAppInfra,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Checked in retrySync against 1 and only ever incremented here, so one retry is allowed over
     * this instance's lifetime.
     */
    private var retryCount = 0

    /**
     * Holds the most recently launched coroutine; isSyncRunning reads it so that start ignores
     * calls while it is active.
     */
    private var syncJob: Job? = null

    /**
     * Assigned in start before either launch site can run.
     */
    private lateinit var scope: CoroutineScope
    
    companion object {
        private const val SYNC_INTERVAL_HOURS = 6
    }

    fun start(scope: CoroutineScope) {
        if (isSyncRunning()) {
            return
        }
        this.scope = scope
        // The locale check takes priority: when it holds, the sync starts only from the
        // locale-selection callback, whatever the age of the last sync.
        if (needsLocaleUpdate()) {
            initCountryDetail {
                fetchHomeCountry()
            }
        } else if (needsVaultDbUpgrade() || isSyncStale(System.currentTimeMillis(), sharedPreferencesHelper.contentfulPreference.lastContentFulSync)) {
            fetchHomeCountry()
        }
    }

    private fun mapLanguageTag(deviceLanguage: String): String {
        var deviceLanguage = deviceLanguage
        // zh-CN becomes zh-Hans and zh-TW becomes zh-Hant-TW; any tag containing "pt" becomes
        // pt-PT, so pt-BR maps to pt-PT; other tags are returned unchanged.
        if (deviceLanguage.equals("zh-CN", ignoreCase = true)) deviceLanguage = "zh-Hans" else if (deviceLanguage.equals("zh-TW", ignoreCase = true)) deviceLanguage =
            "zh-Hant-TW" else if (deviceLanguage.contains("pt")) deviceLanguage = "pt-PT"
        return deviceLanguage
    }

    private fun isSyncStale(currentTimestamp: Long, lastContentFulSync: Long): Boolean {
        // Example: 425 minutes logs "7 hr 5 min ago" and returns true, because 425 >= 6 * 60 =
        // 360.
        val minutes: Long = PririrenDateUtils.getMinutesBetween(currentTimestamp, lastContentFulSync)
        log("ContentFul Last Sync: " + minutes / 60 + " hr " + minutes % 60 + " min ago, threshold " + SYNC_INTERVAL_HOURS + " hours")
        return minutes >= SYNC_INTERVAL_HOURS * 60L
    }

    private fun fetchHomeCountry() {
        log("Contentful sync fetch home country")
        // The sync launches only when this callback delivers the home country.
        plfAppInfra.getHomeCountry { homeCountry: String ->
            log("Contentful sync Home Country $homeCountry")
            syncFromContentFul(homeCountry)
        }
    }

    private fun initCountryDetail(onCountryInitFinish: () -> Unit) {
        log("country changed ... Init Contentful local")
        // This job is later replaced in syncJob by the sync job that the completion callback leads
        // to.
        syncJob = scope.launch(dispatcher) {
            log("initCountryDetailFromContentFul coroutine started")
            val localesSupportedByContentFul = contentFul.localesSupportedByContentFul
            selectVaultLocale(localesSupportedByContentFul) {
                log("Contentful init Country Detail From ContentFul finished")
                // Storing the current tag lets needsLocaleUpdate return false for the same
                // language on later starts.
                sharedPreferencesHelper.generalPreference.contentfulDeviceLanguage = getDeviceLanguage()
                onCountryInitFinish()
            }
        }
    }

    private fun syncFromContentFul(homeCountry: String) {
        log("Contentful sync start...")
        syncJob = scope.launch(dispatcher) {
            contentFul.sync(false, { onSyncSuccess() }, { error -> onSyncFailure(error, homeCountry) }, homeCountry)
        }
    }

    private fun retrySync(error: Throwable, homeCountry: String): Boolean {
        return if (retryCount < 1) {
            retryCount++
            log("contentful sync retry Error log : " + error.message)
            // Relaunches with the same home country; true tells onSyncFailure that a retry has
            // started.
            syncFromContentFul(homeCountry)
            true
        } else {
            false
        }
    }

    private fun onSyncFailure(error: Throwable, homeCountry: String) {
        log("Contentful sync fail ... ")
        if(!retrySync(error, homeCountry)) {
            log("Contentful sync fail retry over... ")

            // The error message is shown only when PririrenUtils.isAppForeground() is true.
            // Otherwise a bare Throwable is used, and its message is null.
            val toShow = if (isDebugBuild()) {
                error
            } else {
                Throwable()
            }

            // In the bare Throwable case the posted message is null.
            postEvent(EventBusKey.DEBUG_TOAST, toShow.message)
        }
    }

    private fun onSyncSuccess() {
        log("Contentful sync success ... ")
        postEvent(EventBusKey.CONTENTFUL_SYNC_COMPLETE, true)
        // Cleared so that isSyncRunning reports false right after success.
        syncJob = null
        val contentfulPreference = sharedPreferencesHelper.contentfulPreference
        contentfulPreference.setLastContentFulSync(System.currentTimeMillis())
        // Writing 24 makes needsVaultDbUpgrade false until the stored version changes.
        contentfulPreference.setLastVaultSpaceDbVersion(24)
    }

    private fun selectVaultLocale(array: CDAArray?, onComplete: () -> Unit) {
        // With a null array nothing is stored and onComplete never runs, so no sync follows.
        if (array != null) {
            val deviceLanguage = getDeviceLanguage()
            log("Device language :  $deviceLanguage")
            val mappedLanguage = mapLanguageTag(deviceLanguage)
            val locales: List<CDAResource>? = array.items()
            val finalLanguageCode = locales?.let {
                val matchedLanguage: String? =
                    locales.firstOrNull { mappedLanguage.contains((it as CDALocale).code()) }
                        ?.let {
                            val matchedLanguageCode = (it as CDALocale).code()
                            log("Device language matches with the contentful locale code :  $matchedLanguageCode")
                            LocaleMapper.mapLocale(matchedLanguageCode)
                        }
                return@let matchedLanguage
            }
                ?: "en-US"

            // A second fallback: a matched code missing from SUPPORTED_LANGUAGES is also replaced
            // by en-US.
            val vaultLocale = if (SpaceConstants.SUPPORTED_LANGUAGES.contains(finalLanguageCode)) {
                finalLanguageCode
            } else {
                log("Final language $finalLanguageCode table does not exist in vault DB, so fallback to US")
                "en-US"
            }
            log("Final language : $vaultLocale, device language: $mappedLanguage")
            sharedPreferencesHelper.contentfulPreference.setLocaleForVaultDb(vaultLocale)
            onComplete()
        }
    }

    private fun getDeviceLanguage() = Locale.getDefault().toLanguageTag()

    private fun log(msg: String) {
        SyncLogger.logInfo("ContentFulHelper", msg)
    }

    private fun isDebugBuild(): Boolean = PririrenUtils.isAppForeground()

    private fun needsLocaleUpdate() : Boolean {
        // True when the device tag differs from the stored one, or when the mapped tag no longer
        // contains the stored vault locale, e.g. a stored "en-US" with device tag fr-FR.
        val noLocaleOrDifferent =
            getDeviceLanguage() != sharedPreferencesHelper.generalPreference.contentfulDeviceLanguage ||
                    !mapLanguageTag(getDeviceLanguage()).contains(
                        sharedPreferencesHelper.contentfulPreference.localeForVaultDb
                    )
        return noLocaleOrDifferent
    }

    private fun needsVaultDbUpgrade() : Boolean =
            sharedPreferencesHelper.contentfulPreference.lastVaultSpaceDbVersion != 24

    private fun isSyncRunning(): Boolean {
        log("syncJob " + syncJob + ", isActive : " + syncJob?.isActive)
        // A null job counts as not running.
        return syncJob?.isActive == true
    }
}

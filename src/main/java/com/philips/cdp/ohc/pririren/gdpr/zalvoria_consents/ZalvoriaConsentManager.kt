/*
 * Keeps per-type consent switches and a queue of consent answers, and moves those answers between
 * local stores and the platform consent manager. Switches come from the regional remote config or
 * a product JSON. Answers are posted right away only when the user is logged in with a token and
 * remote-config consent is on; otherwise they wait in pendingConsents until syncPendingConsents
 * posts them one by one. fetchConsents reads backend states and passes each type to updateConsent
 * when it matches the local state, or to handleMismatchedConsent, which queues the local value
 * instead. init must run first, because context, the helper and the preferences are lateinit.
 */
package com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents

import android.content.Context

import app.resources2.FirebaseTraceHelper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.Callback
import com.philips.cdp.ohc.pririren.LogHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartDisableSetUpHelper
import com.philips.cdp.ohc.pririren.coco.plf.PlfCatk
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.gdpr.AppResetUtil
import com.philips.cdp.ohc.pririren.gdpr.Consent
import com.philips.cdp.ohc.pririren.gdpr.ConsentResultListener
import com.philips.cdp.ohc.pririren.gdpr.ConsentStore
import com.philips.cdp.ohc.pririren.gdpr.DataSharingConsent
import com.philips.cdp.ohc.pririren.gdpr.ResetCallback
import com.philips.cdp.ohc.pririren.gdpr.TimestampedConsentStatus
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.PayersConsentStore
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface
import com.philips.platform.appinfra.consentmanager.FetchConsentsCallback
import com.philips.platform.appinfra.consentmanager.PostConsentCallback
import com.philips.platform.pif.chi.ConsentError
import com.philips.platform.pif.chi.PostConsentTypeCallback
import com.philips.platform.pif.chi.datamodel.ConsentDefinition
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus
import com.philips.platform.pif.chi.datamodel.ConsentStates

import kotlinx.coroutines.GlobalScope

import org.json.JSONException
import org.koin.java.KoinJavaComponent.inject

/**
 * Lazily created singleton whose two collaborators come from Module.dependencies rather than from
 * callers.
 */
open class ZalvoriaConsentManager private constructor(
    private val plfCatk: PlfCatk,
    private val dartDisableSetUpHelper: DartDisableSetUpHelper) {
    companion object {
        /**
         * Backing field for sharedInstance; it stays uninitialized until the getter first runs.
         */
        private lateinit var zalvoriaConsentManager: ZalvoriaConsentManager

        val sharedInstance: ZalvoriaConsentManager
            get() {
                // The first read builds the instance and later reads reuse it, so the dependencies
                // are resolved only once.
                if (!::zalvoriaConsentManager.isInitialized) {
                    zalvoriaConsentManager = ZalvoriaConsentManager(
                        Module.dependencies.plfCatk,
                        Module.dependencies.dartDisableSetUpHelper)
                }
                return zalvoriaConsentManager
            }

        // Java and Kotlin callers reach the shared instance as getInstance().
        fun getInstance(): ZalvoriaConsentManager = sharedInstance

        /**
         * Read back through isMigrationEnabled; nothing in this class writes it.
         */
        var isEnabled = false

        var isActive = false

        // Set while the data-sharing consent of onboarding still waits for the user's answer.
        private var consentPending = false

        fun setConsentPending(pending: Boolean) { consentPending = pending }

        fun isConsentPending(): Boolean = consentPending

        // The consent flow ConsentBaseViewModel enables is the migration of stored consents.
        fun isMigrationEnabled(): Boolean = isEnabled

        // Tracking counts as disabled once analytics was declined after the reconsider dialog (status 1).
        fun isTrackingDisabled(): Boolean =
            Module.dependencies.sharedPreferencesHelper.onboardingPreference.analyticsStatus == 1
    }
    /**
     * When true, the next "moment" update that is not a forced activation disables the Dart skill
     * and logs the user out instead of storing the consent, then resets this flag to false.
     */
    var pendingMigration = false
    /**
     * Set by init; the notification, store and logout paths read it and throw if init has not run.
     */
    private lateinit var context: Context
    /**
     * Set only through setLogoutListener, and read when a migration logout completes, so it must
     * be set before that path can run.
     */
    private lateinit var logoutListener: ResetCallback
    private val logTag = "ZalvoriaManager"
    /**
     * Written only inside fetchRemoteConfigConsents, and stays false until a source supplies it.
     * Most public methods return early or queue while it is false.
     */
    var remoteConfigConsentEnabled = false
        private set
    val isRemoteConfigConsentEnabled: Boolean get() = remoteConfigConsentEnabled
    /**
     * Resolved lazily through Koin on first use, so a missing binding fails at the first
     * fetchRemoteConfigConsents call, not at construction.
     */
    val remoteConfigHelper: CategoryProductInfo by inject(CategoryProductInfo::class.java)
    /**
     * Holds one status per definition, so a later answer for the same definition replaces an
     * earlier one. Because it is a HashMap, entries come out in no fixed order, not in insertion
     * order.
     */
    private val pendingConsents: HashMap<ConsentDefinition, Boolean> = HashMap()
    private val enableKey = "enable"
    private val consentsKey = "consents"
    /**
     * Maps a consent's first type string to its switch, as last read by init or refreshConsents.
     */
    private lateinit var enabledConsentsList: Map<String, Boolean>
    private lateinit var consentManagerHelper: ZalvoriaConsentHelper
    private lateinit var sharedPreferencesHelper: SharedPreferencesHelper
    /**
     * The helper is built before fetchRemoteConfigConsents because the JSON branch there calls
     * consentManagerHelper.loadProductsConfig.
     */
    fun init(context: Context) {
        this.context = context
        this.sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
        consentManagerHelper = ZalvoriaConsentHelper(context, sharedPreferencesHelper, plfCatk)
        enabledConsentsList = fetchRemoteConfigConsents()
    }

    /**
     * A consent gets a handler when its first type is a key whose value is not false. A key whose
     * parsed value is null still passes this test.
     */
    private fun applyEnabledConsents() {
        for (consent in Consent.entries) {
            if (enabledConsentsList.containsKey(consent.types[0]) && enabledConsentsList[consent.types[0]] != false) {
                consentManagerHelper.registerConsentHandler(consent)
            }
        }
    }


    /**
     * Registers "moment" without consulting the switch map.
     */
    private fun registerMomentConsent() {
        consentManagerHelper.registerConsents(mutableListOf("moment"))
    }

    /**
     * Registers only when PayersConfig.isFastConsent is set; otherwise nothing happens.
     */
    open fun registerCoachingConsent() {
        if (PayersConfig.isFastConsent) {
            PririrenLog.d("Gdpr", "[GDPR registering coaching consent")
            consentManagerHelper.registerConsents(mutableListOf("coaching"))
        }
    }

    /**
     * The switches are re-read first because that call also updates remoteConfigConsentEnabled,
     * which decides whether any registration follows.
     */
    fun refreshConsents() {
        enabledConsentsList = fetchRemoteConfigConsents()
        if (!remoteConfigConsentEnabled) {
            return
        }
        applyEnabledConsents()
        registerMomentConsent()
        registerCoachingConsent()
        refreshPayers()
    }
    /**
     * Builds a new PayersConsentStore on every call and registers its consents.
     */
    fun refreshPayers() {
        val plfPayersConsents = PayersConsentStore()
        plfPayersConsents.registerConsents()
    }

    /**
     * Picks the first usable source: the regional remoteConfigConsent map, then the product JSON
     * when PH cloud is not unsupported, and otherwise an empty map.
     */
    fun fetchRemoteConfigConsents(): Map<String, Boolean> {
        var consentEnabled: String? = null
        // The !! means a null getRegionalProductDetails() throws a NullPointerException here,
        // before any branch is chosen.
        val map = if (remoteConfigHelper.getRegionalProductDetails()!!.remoteConfigConsent != null) {
            PririrenLog.i(logTag, "[GDPR consents] remote config enabled")
            // In this branch both the enable flag and the map come from the same regional details.
            remoteConfigConsentEnabled = remoteConfigHelper.getRegionalProductDetails()!!.isRemoteConfigConsentEnabled
            remoteConfigHelper.getRegionalProductDetails()!!.remoteConfigConsent!!
        } else if (!ProductConfigSupport.isPhCloudUnsupported(remoteConfigHelper)) {
            val json = consentManagerHelper.loadProductsConfig()
            if (json != null) {
                // If "enable" is missing or not a boolean, getBoolean throws, consentEnabled stays
                // null and remoteConfigConsentEnabled keeps its earlier value. For example,
                // {"enable":true,"consents":"{\"device\":true}"} gives enabled true and
                // {device=true}.
                try {
                    remoteConfigConsentEnabled = json.getBoolean(enableKey)
                    consentEnabled = json.optString(consentsKey)
                } catch (e: JSONException) {
                    PririrenLog.printStackTrace(e)
                }
            }
            PririrenLog.v(logTag, "[GDPR consents] parsing json $consentEnabled")
            val type = object : TypeToken<Map<String, Boolean>>() {}.type
            // A missing or empty consents string gives an empty map.
            Gson().fromJson<Map<String, Boolean>>(consentEnabled, type) ?: emptyMap()
        } else {
            // This branch leaves remoteConfigConsentEnabled as it was.
            emptyMap()
        }
        return map
    }

    /**
     * Returns null when the feature is off or the stored version is at least 3. A non-empty map
     * leaves the stored version unchanged, so the same consents come back on the next call.
     * Example: stored 2 and one enabled consent with changedVersion 3 gives a one-entry map and
     * nothing is saved; stored 3 gives null and 3 is saved again.
     */
    fun getPendingConsentsForMigration(): Map<Consent, ConsentDefinition>? {
        var consentsForVersionMismatch: Map<Consent, ConsentDefinition>? = null
        if (remoteConfigConsentEnabled) {
            val consentVersionPref = sharedPreferencesHelper.consentPreference.getConsentCurrentVersion(3)
            PririrenLog.v(logTag, "GDPR version check $consentVersionPref 3")
            if (consentVersionPref < 3) {
                consentsForVersionMismatch = getChangedConsents()
                PririrenLog.v(logTag, "GDPR versions $consentsForVersionMismatch")
            }
            if (consentsForVersionMismatch.isNullOrEmpty()) {
                saveConsentVersion()
            }
        }
        return consentsForVersionMismatch
    }

    private fun saveConsentVersion() {
        PririrenLog.v(logTag,"Save latest consent version to preference ")
        sharedPreferencesHelper.consentPreference.setConsentCurrentVersion(3)
    }

    /**
     * Enabling schedules through PririrenUtils. Disabling cancels both the repeating and the
     * one-off notification for the two promotion channel types.
     */
    fun setNotificationsEnabled(enabled: Boolean) {
        if (enabled) {
            PririrenUtils.scheduleNotifications(context)
        } else {
            Notify.cancelRepeatingNotification(context, NotifyChannel.Type.BLACK_FRIDAY_SALE_PROMOTION_EARLY)
            Notify.cancelRepeatingNotification(context, NotifyChannel.Type.BLACK_FRIDAY_SALE_PROMOTION_END)
            Notify.cancelNotification(context, NotifyChannel.Type.BLACK_FRIDAY_SALE_PROMOTION_EARLY)
            Notify.cancelNotification(context, NotifyChannel.Type.BLACK_FRIDAY_SALE_PROMOTION_END)
        }
    }
    /**
     * Used for types whose backend state did not match. Coaching queues the incomplete-personal
     * flag. The other four queue their local state only when it is not inactive: true when it is
     * active, and false for any other state such as rejected.
     */
    private fun syncConsentFromState(consentType: String){
        when (consentType) {
        "coaching" -> {
            pendingConsents[Consent.COACHING.consentDefination] = consentManagerHelper.isPersonalConsentIncomplete()

        }
        "onvz" -> {
            val state = getConsentState2(consentType).consentState
            if (state != ConsentStates.inactive)
                pendingConsents[Consent.ONVZ_CONSENT.consentDefination] = state == ConsentStates.active
        }
        "bcbs" -> {
            val state = getConsentState2(consentType).consentState
            if (state != ConsentStates.inactive)
                pendingConsents[Consent.BCBS_CONSENT.consentDefination] = state == ConsentStates.active
        }
        "delta_dental" -> {
            val state = getConsentState2(consentType).consentState
            if (state != ConsentStates.inactive)
                pendingConsents[Consent.DELTADENTAL.consentDefination] = state == ConsentStates.active
        }

        "henry_schein" -> {
            val state = getConsentState2(consentType).consentState
            if (state != ConsentStates.inactive)
                pendingConsents[Consent.HENRY_SCHEIN.consentDefination] = state == ConsentStates.active
        }
    }
    }

    /**
     * Queues the current data-sharing setting as the clickStream answer.
     */
    private fun handleClickStreamUnknownState(consentType: String){
        if(consentType == "clickStream") {
            pendingConsents[Consent.CLICKSTREAM.consentDefination] =
                DataSharingConsent.isDataSharingEnabled()
            PririrenLog.v(logTag, "[GDPR handling unknow state ] $consentType ${DataSharingConsent.isDataSharingEnabled()}${pendingConsents.size}")
        }
    }

    /**
     * Device queues whether the helper reports a device consent. Personal queues the
     * incomplete-personal flag.
     */
    private fun handleDeviceOrPersonalUnknownState(consentType: String){
        when(consentType) {
            "device" -> {
                pendingConsents[Consent.DEVICE.consentDefination] = consentManagerHelper.hasDeviceConsent()
                PririrenLog.v(logTag, "[GDPR handling unknow state ] $consentType ${sharedPreferencesHelper.consentPreference.flagLaunchHandleConsent}")
            }
            "personal" -> {
                val isPersonalIncomplete= consentManagerHelper.isPersonalConsentIncomplete()
                PririrenLog.v(logTag,"[GDPR handling unknow state personal shanghai ] $consentType $isPersonalIncomplete")
                PririrenLog.v(logTag,"[GDPR handling unknow state ] $consentType $isPersonalIncomplete")
                pendingConsents[Consent.PERSONAL.consentDefination] = isPersonalIncomplete
            }
        }
    }

    /**
     * Each type matches at most one of the three handlers, so the call order does not matter. A
     * type none of them knows, such as "moment", queues nothing.
     */
    fun handleMismatchedConsent(consentType: String) {
        if (!remoteConfigConsentEnabled) return
        PririrenLog.v(logTag,"[GDPR handling unknow states] $consentType")
        handleDeviceOrPersonalUnknownState(consentType)
       handleClickStreamUnknownState(consentType)
        syncConsentFromState(consentType)
    }


    fun removePendingConsent(key: ConsentDefinition){
        pendingConsents.remove(key)
    }

    // Hears the outcome of storeConsent, whose callers pass no callback of their own.
    var postConsentCallback: PostConsentCallback? = null

    /**
     * Forwards the outcome of storeConsentDefinition to postConsentCallback. Error code 8 is also
     * written as a crash key before forwarding.
     */
    open fun storeConsent(consentDefinition: ConsentDefinition, status: Boolean){
        storeConsentDefinition(consentDefinition, status, object : PostConsentCallback {
            override fun onPostConsentSuccess() {
                PririrenLog.v(logTag,"onPostConsentSuccess")
                postConsentCallback?.onPostConsentSuccess()
            }

            override fun onPostConsentFailed(consentError: ConsentError) {
                if (consentError.errorCode == 8) {
                    CrashLogger.logKeyValue("SecureStorageError", " Consent Store Error " + consentError.error)
                }
                PririrenLog.v(logTag,"onPostConsentFailed")
                postConsentCallback?.onPostConsentFailed(consentError)
            }
        })
    }

    /**
     * When the user is not logged in with a token, or the feature is off, the answer is only
     * queued and zalvoriaCallback is never invoked.
     */
    fun storeConsentDefinition(
        consentDefinition: ConsentDefinition,
        status: Boolean,
        zalvoriaCallback: PostConsentCallback?
    ) {
        if (PririrenUtils.isUserLoggedInWithToken() && remoteConfigConsentEnabled) {
            PririrenLog.v(logTag,"[GDRP store consent]" + consentDefinition.types)
            storeConsentState(getConsentManagerInterface(), consentDefinition, status, zalvoriaCallback)
        } else {
            PririrenLog.v(logTag,"[GDRP store consent added to queue]" + consentDefinition.types)
            pendingConsents[consentDefinition] = status
        }
    }


    // Posts the queued consents one at a time; each success triggers the next.
    fun syncPendingConsents(listener: ConsentResultListener?) {
        // If the user is not logged in or the feature is off, this returns without calling the
        // listener.
        if (PririrenUtils.isUserLoggedInWithToken() && remoteConfigConsentEnabled) {
            PririrenLog.v(logTag,"[GDPR consent sync called ]${pendingConsents.size}")
            // An empty queue is also where the recursive chain ends, so the listener hears success
            // once, after the last post.
            if (pendingConsents.isEmpty()) {
                if (listener != null) listener.onConsentSuccess()
                return
            }
            // Takes whichever entry the HashMap yields first, so the posting order is arbitrary.
            val pendingConsent = pendingConsents.entries.iterator().next()
            val consentDefinition = pendingConsent.key
            val status = pendingConsent.value
            val zalvoriaCallback: PostConsentCallback = object : PostConsentCallback {
                // On failure the entry stays queued and the chain stops; the rest wait for the
                // next call.
                override fun onPostConsentFailed(consentError: ConsentError) {
                    PririrenLog.e(logTag, "[GDPR consent sync failed ] " + consentDefinition.types[0])
                    if (listener != null) listener.onConsentError(consentError)
                }

                override fun onPostConsentSuccess() {
                    // The entry is removed before recursing; without this, the same definition
                    // would be posted again forever.
                    pendingConsents.remove(consentDefinition)
                    PririrenLog.v(logTag, "[GDPR consent sync success ] " + consentDefinition.types[0])
                    PririrenLog.v(logTag, "[GDPR remanining consents to sync ] " + pendingConsents.size)
                    // Each step re-checks login and the enable flag, so a logout mid-chain stops
                    // it without notifying the listener.
                    syncPendingConsents(listener)
                }
            }
            storeConsentState(getConsentManagerInterface(), consentDefinition, status, zalvoriaCallback)
        }
    }

    open fun addPendingConsent(consentDefinition: ConsentDefinition, status: Boolean) {
        pendingConsents[consentDefinition] = status
    }

    fun clearPendingConsents(){
        pendingConsents.clear()
    }

    /**
     * The remote-config consent switches by consent type, as last fetched.
     */
    fun getFeatureToggles(): Map<String, Boolean> = enabledConsentsList

    /**
     * Includes a consent only when its switch is exactly true and showInPrivacySettings() allows
     * it; null and false are both left out.
     */
    open fun getConsentsForPrivacySettings(): List<ConsentDefinition> {
        val consents = mutableListOf<ConsentDefinition>()
        for (consent in Consent.entries) {
            if (enabledConsentsList[consent.types[0]] != null && enabledConsentsList[consent.types[0]]!! && consent.showInPrivacySettings()) {
                consents.add(consent.consentDefination)
            }
        }
        return consents
    }

    /**
     * Builds the definitions fetchConsents asks the backend for. Any consent with a "marketing"
     * type is left out, and a switch must be exactly true.
     */
    private fun collectEnabledConsentDefinitions(): List<ConsentDefinition> {
        return buildList {
            for (consent: Consent in Consent.entries) {
                if (hasMarketingType(consent).not() && enabledConsentsList[consent.types[0]] == true) {
                    add(consent.consentDefination)
                }
            }
        }
    }

    private fun hasMarketingType(consent: Consent): Boolean {
        return consent.types.contains("marketing")
    }

    /**
     * Returns the locally stored state for a type. "moment" reads the same personal consent as
     * "personal".
     */
    open fun getConsentState2(consentType: String): TimestampedConsentStatus {
        when (consentType) {
            "device" -> {
                return consentManagerHelper.getDeviceConsent()
            }
            "personal" -> {
                return consentManagerHelper.getPersonalConsent()
            }
            "moment" -> {
                return consentManagerHelper.getPersonalConsent()
            }
            "clickStream" -> {
                return consentManagerHelper.getClickstreamConsent()
            }
            else -> return getConsentByType(consentType)
        }
    }

    /**
     * Unknown types get an inactive status, which fetchConsents treats as a mismatch and
     * syncConsentFromState skips.
     */
    private fun getConsentByType(consentType: String): TimestampedConsentStatus {
        return when (consentType) {
            "delta_dental" -> consentManagerHelper.getDeltaDentalConsent()
            "coaching" -> consentManagerHelper.getCoachingConsent()
            "bcbs" -> consentManagerHelper.getBcbsConsent()
            "onvz" -> consentManagerHelper.getOnvzConsent()
            "henry_schein" -> consentManagerHelper.getHenryScheinConsent()
            else -> TimestampedConsentStatus(ConsentStates.inactive, 1)
        }
    }

   /**
    * The state encodings differ by type. delta_dental and henry_schein take DEFAULT_CONSENT_STATE
    * ordinals, bcbs and onvz take ConsentStates ordinals, and coaching takes the boolean. Each
    * branch then reports success and drops that type from the queue.
    */
   private fun applyConsentToManager(consentType: String, status: Boolean, callback: PostConsentTypeCallback?) {
        val state = toDefaultConsentState(status)
        when (consentType) {
            "delta_dental" -> {
                consentManagerHelper.setDeltaDentalConsentState(state)
                callback?.onPostConsentSuccess()
                pendingConsents.remove(Consent.DELTADENTAL.consentDefination)
            }

            "coaching" -> {
                consentManagerHelper.setCoachingConsentStatus(status)
                callback?.onPostConsentSuccess()
                pendingConsents.remove(Consent.COACHING.consentDefination)
            }

            "bcbs" -> {
                consentManagerHelper.setBcbsConsentState(toConsentStateOrdinal(status))
                callback?.onPostConsentSuccess()
                pendingConsents.remove(Consent.BCBS_CONSENT.consentDefination)
            }

            "onvz" -> {
                // The onvz value is written only when the stored state's ordinal is 1. Otherwise
                // the stored value stays, yet success is still reported and the entry is still
                // dequeued.
                if (consentManagerHelper.getOnvzConsent().consentState.ordinal == 1)
                    consentManagerHelper.setOnvzConsentState(toConsentStateOrdinal(status))
                callback?.onPostConsentSuccess()
                pendingConsents.remove(Consent.ONVZ_CONSENT.consentDefination)
            }

            "henry_schein" -> {
                consentManagerHelper.setHsConsentState(state)
                callback?.onPostConsentSuccess()
                pendingConsents.remove(Consent.HENRY_SCHEIN.consentDefination)
            }
        }
    }

   /**
    * Firebase consent is forced off in China whatever the answer. For example, status true with
    * countryCode "cn" gives analytics consent true and Firebase consent false.
    */
   private fun handleClickStreamConsent(consentType: String, status: Boolean, callback: PostConsentTypeCallback?) {
        if(consentType == "clickStream") {
            consentManagerHelper.applyAnalyticsConsent(status)
            consentManagerHelper.setFirebaseConsent(!isCountryChina() && status)
            callback?.onPostConsentSuccess()
            pendingConsents.remove(Consent.CLICKSTREAM.consentDefination)
        }
    }

    /**
     * "device" stores nothing locally; it only reports success and dequeues. "personal" reports
     * success but leaves its queue entry in place.
     */
    private fun handleMomentDeviceOrPersonalConsent(consentType: String, status: Boolean, callback: PostConsentTypeCallback?) {
        when(consentType){
            "device" ->{
                callback?.onPostConsentSuccess()
                pendingConsents.remove(Consent.DEVICE.consentDefination)
            }
            "personal" -> callback?.onPostConsentSuccess()
            "moment" -> {
                // The activation case arises only from fetchConsents, which passes a null
                // callback. It skips the migration branch and stores the personal consent even
                // when pendingMigration is set.
                val shouldPerformActivation = ((callback == null) &&
                        !status &&
                        consentManagerHelper.isDeviceOnboarded())
                if (shouldPerformActivation) {
                    logConsentAction("[GDPR consents] Force personal consent enable")
                } else if (pendingMigration) {
                    // Pending migration: disable the Dart skill and log the user out instead of storing the consent
                    updateDartHandleModel()
                    // With a null callback no logout is scheduled, but the skill is still disabled
                    // and pendingMigration is still cleared.
                    if (callback != null) scheduleLogoutCallback(callback)
                    pendingMigration = false
                    return
                }

                applyConsentToStores(status, callback)
            }
        }
    }

    /**
     * The comparison ignores case, so "cn" and "Cn" both count.
     */
    private fun isCountryChina(): Boolean =
        "CN".equals(sharedPreferencesHelper.generalPreference.countryCode, ignoreCase = true)

    /**
     * Runs in GlobalScope, so the work is not tied to the caller's lifecycle.
     */
    private fun updateDartHandleModel() {
        dartDisableSetUpHelper
            .dartDisableSkill(GlobalScope, Module.dependencies.coCoManager,
                Module.dependencies.sharedPreferencesHelper.dartPreference.dartHandleModel)
    }

    /**
     * Once logout and data clearing finish, this reports success, opens onboarding, empties the
     * queue and then notifies logoutListener.
     */
    private fun scheduleLogoutCallback(callback: PostConsentTypeCallback) {
        AppResetUtil.logOutAndClearData(context) {
            callback.onPostConsentSuccess()
            AppResetUtil.openOnboarding(context)
            clearPendingConsents()
            logoutListener.onResetComplete()
        }
    }

    /**
     * Reports success and dequeues PERSONAL, then writes the negated status to four
     * personal-consent stores. Each store call reads its own System.currentTimeMillis(), so their
     * timestamps can differ slightly.
     */
    private fun applyConsentToStores(status: Boolean, callback: PostConsentTypeCallback?) {
        callback?.onPostConsentSuccess()
        pendingConsents.remove(Consent.PERSONAL.consentDefination)

        ConsentStore.storeShanghaiPersonalConsent(context, !status,System.currentTimeMillis(),
            "10.17.2")
        ConsentStore.storePririrenPersonalConsent(context, !status,System.currentTimeMillis(),
            "10.17.2")
        ConsentStore.storeOsloVikingPersonalConsent(context, !status,System.currentTimeMillis(),
            "10.17.2")
        ConsentStore.storeOsakaPersonalConsent(context, !status,System.currentTimeMillis(),
            "10.17.2")
    }

    /**
     * All three handlers get every call, but only the one that knows the type acts, so a
     * synchronous callback fires at most once. Unknown types change nothing.
     */
    fun updateConsent(consentType: String, status: Boolean, callback: PostConsentTypeCallback?) {
        if (!remoteConfigConsentEnabled) return
        handleMomentDeviceOrPersonalConsent(consentType, status,callback)
        handleClickStreamConsent(consentType,status,callback)
        applyConsentToManager(consentType,status,callback)
    }

    /**
     * The callback runs on both success and failure of the fetch, but not when the feature is off,
     * since that returns here first.
     */
    fun fetchConsents(callback: Callback?) {
        if (!remoteConfigConsentEnabled) return

        CrashLogger.logKeyValue(
            "AuthsatkRefreshToken", "fetchConsents "
        )

        var fetchConsentsCallback: FetchConsentsCallback = object : FetchConsentsCallback {
            override fun onGetConsentsSuccess(list: List<ConsentDefinitionStatus>) {
                CrashLogger.logKeyValue(
                    "AuthsatkRefreshToken", "onGetConsentsSuccess "
                )
                LogHelper.logInfo("Platform", "[GDRP fetched consents] Fetch success")
                for (consentDefinitionStatus in list) {
                    PririrenLog.v(logTag,"[GDRP fetched consents] " + consentDefinitionStatus.consentDefinition.types[0])
                    // A backend state is applied only when it is not inactive and equals the local
                    // state; anything else re-queues the local value. Example: backend active and
                    // local rejected for bcbs queues false, while both active re-applies true.
                    if (consentDefinitionStatus.consentState != ConsentStates.inactive && consentDefinitionStatus.consentState == getConsentState2(
                            consentDefinitionStatus.consentDefinition.types[0]
                        ).consentState
                    ) {
                        PririrenLog.v(logTag,"[GDRP check fetch updates] " + consentDefinitionStatus.consentDefinition.types[0] + " " + consentDefinitionStatus.consentState)
                        // clickStream is skipped entirely unless analyticsStatus is 2, so neither
                        // branch touches it.
                        if((consentDefinitionStatus.consentDefinition.types[0] == "clickStream") &&  sharedPreferencesHelper.onboardingPreference.analyticsStatus != 2){
                            continue
                        }
                        updateConsent(consentDefinitionStatus.consentDefinition.types[0],consentDefinitionStatus.consentState == ConsentStates.active,null)
                    } else {
                        handleMismatchedConsent(consentDefinitionStatus.consentDefinition.types[0])
                        PririrenLog.v(logTag,"[GDRP handling mismatched consents] " + consentDefinitionStatus.consentDefinition.types[0])

                    }
                }
                // Runs after the loop so that crash tracking follows whatever Firebase consent the
                // clickStream update stored.
                CrashLogger.setTrackingEnabled(sharedPreferencesHelper.consentPreference.firebaseConsent)

                FirebaseTraceHelper.initFirebasePerformance(context)
                callback?.execute()
            }

            override fun onGetConsentsFailed(consentError: ConsentError) {
                LogHelper.logInfo("Platform", "[GDRP fetched consents] Fetch failed error :" + consentError.error)
                // The caller's callback runs before the failure is logged.
                callback?.execute()
                CrashLogger.logKeyValue(
                    "AuthsatkRefreshToken", "onGetConsentsFailed "
                )
                if (consentError.errorCode == 8) {
                    CrashLogger.logKeyValue("SecureStorageError", " Consent Fetch Error " + consentError.error)
                }
                }

        }
        val consentDefinitions = collectEnabledConsentDefinitions()
        fetchConsentStates(getConsentManagerInterface(), consentDefinitions, fetchConsentsCallback)
    }

    /**
     * Results are only logged; no local state or queue changes.
     */
    fun checkFetchUpdates(consentDefinitions: List<ConsentDefinition>?) {
        if (!remoteConfigConsentEnabled) return
        var fetchConsentsCallback: FetchConsentsCallback = object : FetchConsentsCallback {
            override fun onGetConsentsSuccess(list: List<ConsentDefinitionStatus>) {
                PririrenLog.v(logTag,"onGetConsentsSuccess")
            }

            override fun onGetConsentsFailed(consentError: ConsentError) {
                PririrenLog.v(logTag,"[GDPR check fetch updates] $consentError")
            }
        }
        fetchConsentStates(getConsentManagerInterface(), consentDefinitions, fetchConsentsCallback)
    }

    fun getConsentManagerInterface() : ConsentManagerInterface {
        return plfCatk.consentManagerInterface
    }

    /**
     * Always returns a map, possibly empty. A consent is included when its changedVersion is above
     * the stored version and its switch is true.
     */
    private fun getChangedConsents(): Map<Consent, ConsentDefinition>? {
        val consentsForVersionMismatch = HashMap<Consent, ConsentDefinition>()
        val currentConsentVersion =  sharedPreferencesHelper.consentPreference.getConsentCurrentVersion(3)
        for (consent in Consent.entries) {
            if (consent.changedVersion() > currentConsentVersion && enabledConsentsList[consent.types[0]] != null && enabledConsentsList[consent.types[0]]!! && enabledConsentsList.containsKey(consent.types[0])) {
                consentsForVersionMismatch[consent] = consent.consentDefination
                PririrenLog.v(logTag, "GDPR updated consents $consentsForVersionMismatch")
            }
        }
        return consentsForVersionMismatch
    }

    /**
     * Used for delta_dental and henry_schein; bcbs and onvz use toConsentStateOrdinal.
     */
    private fun toDefaultConsentState(isConsentEnabled: Boolean): Int {
        return if (isConsentEnabled)
            PririrenConstants.DEFAULT_CONSENT_STATE.CONSENT_ACCEPTED.ordinal
        else
            PririrenConstants.DEFAULT_CONSENT_STATE.CONSENT_REJECTED.ordinal
    }

    private fun toConsentStateOrdinal(isConsentEnabled: Boolean): Int {
        return if (isConsentEnabled)
            ConsentStates.active.ordinal
        else
            ConsentStates.rejected.ordinal
    }

    private fun logConsentAction(message: String) {
        PririrenLog.i(logTag, message)
    }

    fun setLogoutListener(logoutListener: ResetCallback) {
        this.logoutListener = logoutListener
    }

    /**
     * Only writes the preference flag; this class never reads it back.
     */
    fun setGdprSyncEnabled(status: Boolean){
        sharedPreferencesHelper.consentPreference.isGDPRSyncEnabled = status
    }

}

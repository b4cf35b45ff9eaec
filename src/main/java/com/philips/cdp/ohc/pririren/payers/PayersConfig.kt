/*
 * Holds the insurance-program configuration that is currently active and keeps it in step with
 * stored preferences and remote config. init stores the preferences helper and reads the active
 * program code; enabledConfiguration then fetches and parses that program's JSON on first read and
 * caches it until initConfigs clears it. enableProgram and enableConfigs switch programs by
 * writing the code to preferences and re-running initConfigs. When no program is active yet,
 * initializeAsync asks the insurance container for the user's insurances and enables each one it
 * gets back. Until init gets a non-null context, members backed by preferences do nothing or
 * report a missing program code.
 */
package com.philips.cdp.ohc.pririren.payers

import android.content.ContentResolver
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.payers.insurance.InsuranceConfiguration
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.cdp.ohc.utility.productconfig.ProductCTN
import com.philips.platform.pif.chi.datamodel.ConsentStates
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object PayersConfig {

    private const val TAG = "PayersConfig"

    @JvmStatic
    var activeProgramCode : String? = null
        private set
    // Loaded lazily from the remote configuration of the active program
    var enabledConfiguration: InsuranceConfiguration? = null
        get() {
            PririrenLog.v(TAG, "getEnabledConfiguration : $activeProgramCode")
            // A failed or empty load leaves the field null, so each later read fetches and parses
            // again until a configuration is found.
            if (field == null) {
                field = loadConfiguration(activeProgramCode)
            }
            return field
        }
        private set
    var timestamp: Long = 0
    val productCTN: ProductCTN?
        get() = enabledConfiguration?.productCTN
    /**
     * True only when programType equals FAST ignoring case, so "fast" also counts; false when no
     * configuration is loaded.
     */
    val isFastConsent: Boolean
        get() {
            val fast = "FAST"
            PririrenLog.v(TAG, " : "+ enabledConfiguration?.programType)
            return enabledConfiguration?.programType?.equals(fast,true) == true
        }
    /**
     * Also true before init has run, because the helper is then null.
     */
    val isProgramCodeMissing: Boolean
        get() = sharedPreferencesHelper?.insurancePreference?.payersProgramCode == null

    private var sharedPreferencesHelper: SharedPreferencesHelper? = null

    private class ConfigCallback(private val continuation: CancellableContinuation<Boolean>) :
        CallerDataCallback {
        /**
         * Resumes true only when the container returned at least one insurance; a null entity
         * resumes false.
         */
        override fun onContainerResponse(status: Int, entity: Any?) {
            if (entity != null) {
                continuation.resume(markOnboardingComplete(entity as ArrayList<*>))
            } else {
                continuation.resume(false)
            }
        }
    }

    /*
     Set config flag of payer included in Arraylist.
     */
    private fun markOnboardingComplete(insurances: ArrayList<*>): Boolean {
        var result = false
        // Each insurance becomes the active program in turn, so with entries A then B both are
        // marked onboarded but B is left active; an empty list leaves the result false.
        insurances.forEach { insurance ->
            val programCode = (insurance as Insurance).programCode
            enableConfigs(programCode)
            // Runs after enableConfigs so the consent type read here comes from the configuration
            // just reloaded for this program.
            initConsentStates()
            sharedPreferencesHelper?.insurancePreference?.setPayersOnBoardingComplete(programCode!!,true)
            result = true
        }
        return result
    }

    /*
     Fetch the payer configuration JSON of a program from remote config.
    */
    private fun fetchRemoteConfig(programCode: String): String {
        // For program code X1 the key is payerConfiguration_X1; PayersConsentStore finds all
        // configurations by this same prefix.
        val configName = "payerConfiguration_${programCode}"
        val value = RemoteConfig.getInstance().getProgramConfig(configName)
        return value
    }

    private fun loadConfiguration(programCode: String?): InsuranceConfiguration? {
        // A null program code skips the remote lookup and passes null on, which Gson turns into a
        // null configuration.
        val configurationValue = programCode?.let { fetchRemoteConfig(it) }
        return parseConfig(configurationValue)
    }

    /*
    Initialise consent state to inactive if not yet stored
    */
    private fun initConsentStates() {
        sharedPreferencesHelper?.preferenceStorage?.let {
            // -1 marks a key with no stored value, so an existing state, whatever it is, is never
            // overwritten.
            if (it.getInt(enabledConfiguration?.consentType,-1)==-1) {
                it.putInt(enabledConfiguration?.consentType, ConsentStates.inactive.ordinal)
            }
        }
    }

    // Secondary initialization of configuration from Disk cache
    private fun initConfigs() {
        PririrenLog.v(TAG, "initConfigs : ")
        // Clearing the cache before the code changes makes the next read of enabledConfiguration
        // load the new program.
        enabledConfiguration = null
        sharedPreferencesHelper?.insurancePreference?.let {
            // Falls back to the payer program code when no active code is stored.
            if (it.activeProgramCode==null) {
                it.activeProgramCode = it.payersProgramCode
            }
        }
        activeProgramCode = sharedPreferencesHelper?.insurancePreference?.activeProgramCode
        // Reading enabledConfiguration here, after activeProgramCode is set, triggers the load for
        // the new program; done before that assignment it would load the previous one.
        AnalyticsTracker.setFilteredTags(enabledConfiguration?.uniqueIdentifierTags)
    }

    private fun updateConsents() {
        ZalvoriaConsentManager.sharedInstance.refreshPayers()
        // Coaching consent is registered only for FAST programs.
        if (isFastConsent) {
            ZalvoriaConsentManager.sharedInstance.registerCoachingConsent()
        }
    }

    // Program Configuration activation
    fun enableConfigs(programCode: String?) {
        // Does nothing until init has supplied the preferences helper.
        sharedPreferencesHelper?.insurancePreference?.let {
            PririrenLog.v(TAG, "enableConfigs : ")
            // Clearing the payer code means the fallback in initConfigs cannot apply, so a null
            // programCode leaves no active program.
            it.clearPayersProgramCode()
            it.activeProgramCode = programCode
            initConfigs()
        }
    }

    // Enables the given program if a remote configuration exists for it
    fun enableProgram(programCode: String?): Boolean {
        // Null or empty codes, and codes with no remote JSON, are rejected before any preference
        // changes.
        if (programCode.isNullOrEmpty()) return false
        val config = fetchRemoteConfig(programCode)
        return if (config.isNotEmpty()) {
            enableConfigs(programCode)
            // Written after enableConfigs, which clears it; in the other order the code would be
            // wiped again.
            sharedPreferencesHelper?.insurancePreference?.payersProgramCode = programCode
            // Runs last so the consent refresh and the FAST check see the newly loaded
            // configuration.
            updateConsents()
            true
        } else {
            false
        }
    }

    fun parseConfig(json: String?): InsuranceConfiguration? {
        var config: InsuranceConfiguration? = null
        // Malformed JSON is logged and yields null, the same result as null or empty input.
        try {
            config = Gson().fromJson(json, InsuranceConfiguration::class.java)
        } catch (e: JsonSyntaxException) {
            PririrenLog.e(TAG, "parseConfigFromJson : "+e.message)
        }
        return config
    }

    fun init(context: Context?) {
        // A null context is ignored and leaves the helper unset.
        if (context!=null) {
            sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
            initConfigs()
        }
    }

    suspend fun initializeAsync(taskHandler: TaskHandler, contentResolver: ContentResolver): Boolean {
        return suspendCancellableCoroutine { continuation ->
            PririrenLog.v(TAG, " initBehaviour "+ activeProgramCode)
            // When a program is already active the container is not queried and the result is
            // false.
            if (activeProgramCode!=null) {
                continuation.resume(false)
            } else {
                taskHandler.getInsuranceContainerHelper().getInsuranceOfPrograms(ConfigCallback(continuation),contentResolver)
            }
        }
    }

    fun hasCoachingConsent() : Boolean {
        // Non-FAST programs report false whatever the stored coaching flag says.
        if (isFastConsent) {
            return sharedPreferencesHelper?.consentPreference?.isCoachingConsentGiven == true
        }
        return false
    }

    fun isExcludedProgram(programCode : String) : Boolean {
        // Matches either marker anywhere in the string, ignoring case; PayersConsentStore passes
        // full remote config keys here.
        if (programCode.contains("bcbs_program_code", true)) {
            return true
        } else if (programCode.contains("onvz_program_code", true)) {
            return true
        }
        return false
    }

    fun hasEnabledConfiguration(): Boolean {
        // Reading the property may fetch and parse the remote configuration as a side effect.
        return (enabledConfiguration != null)
    }

}

/*
 * Collects the consent types defined in every payer configuration in remote config and connects
 * them to the platform consent manager. payerConfigs and the derived consentDefinitions are
 * rebuilt from remote config on every read, and registerConsents turns them into one handler
 * registration backed by ConsentTypeInteractor. The interactor wraps the platform's fetch and
 * store calls so that each confirmed state is also written to ConsentPreferences and removed from
 * the holder's pending list. unregisteredConsents and updateConsentStates work only on the
 * configuration PayersConfig currently has enabled, reading and writing those same local states.
 */
package com.philips.cdp.ohc.pririren.payers

import app.notification.PayersNotifier
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.pririren.gdpr.csw2.ConsentDefinition2
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.payers.insurance.ConsentDetails
import com.philips.cdp.ohc.pririren.payers.insurance.InsuranceConfiguration
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface
import com.philips.platform.catk.ConsentInteractor
import com.philips.platform.catk.ConsentsClient
import com.philips.platform.pif.chi.ConsentError
import com.philips.platform.pif.chi.FetchConsentTypeStateCallback
import com.philips.platform.pif.chi.PostConsentTypeCallback
import com.philips.platform.pif.chi.datamodel.ConsentStates
import com.philips.platform.pif.chi.datamodel.ConsentStatus
import insurance.ConsentPreferences

class PayersConsentStore {

    private val consentsHolder = ZalvoriaConsentManager.sharedInstance
    /**
     * Fetched from the shared holder on every use rather than kept.
     */
    private val consentManager: ConsentManagerInterface
        get() = consentsHolder.getConsentManagerInterface()

    val payerConfigs :List<InsuranceConfiguration>
        get()  {
            // A linked set keeps remote config order and drops configurations that compare equal.
            val configs = mutableSetOf<InsuranceConfiguration>()
            val payerKey = "payerConfiguration_"
            val remoteConfig = RemoteConfig.getInstance().getAllConfigs()
            remoteConfig.forEach {
                if (it.key.contains(payerKey)) {
                    // Skips only this entry; the scan continues with the next key.
                    if (PayersConfig.isExcludedProgram(it.key)) return@forEach
                    else PririrenLog.v(TAG, "getConsentConfigs reg: "+ it.key)
                    val value = it.value.asString()
                    val config = value.let { json ->
                        PayersConfig.parseConfig(json)
                    }
                    // Configurations that fail to parse, or list no consents, are left out.
                    config?.consents?.let {
                        if (it.isNotEmpty()) {
                            configs.add(config)
                        }
                    }
                }
            }
            return configs.toList()
        }

    val consentDefinitions: List<ConsentDefinition2>
        get()  {
            val list = mutableListOf<ConsentDefinition2>()
            // One definition per consent detail, each with version 2, because
            // buildConsentDefinition is called here without a version.
            payerConfigs.forEach{ config ->
                config.consents?.let { details ->
                    details.forEach { consentDetail ->
                        PririrenLog.v(TAG, "getConsentList consentType: "+ consentDetail.consentType)
                        list.add(buildConsentDefinition(consentDetail.consentType))
                    }
                }
            }
            return list
        }

    val unregisteredConsents: List<ConsentDetails>?
    get() {
        // Null when no configuration is enabled or it lists no consents, as opposed to an empty
        // list, which means every consent is active.
        val consents = PayersConfig.enabledConfiguration?.consents ?: return null
        val payersConsents = mutableListOf<ConsentDetails>()
        consents.forEach { item ->
            val state = item.consentType?.let { ConsentPreferences.getConsentState(it) }
            // Anything but a stored active state counts as not given: with A active, B rejected
            // and C never stored the result is [B, C]; an item without a consent type is always
            // included.
            if ((state==null) || (state != ConsentStates.active.ordinal)) {
                payersConsents.add(item)
            }
        }
        return payersConsents
    }

    // The consents of the enabled payer configuration not yet given, or null when no configuration is enabled.
    fun getPayers(): List<ConsentDetails>? = unregisteredConsents

    private fun buildConsentDefinition(
consentType: String?, version: Int = -1): ConsentDefinition2 {
        // Only positive versions are kept: -1 and 0 both become 2, while 3 stays 3.
        val validVersion = if (version > 0) version else 2
        return ConsentDefinition2(listOf(consentType) as List<String>,validVersion)
    }

    fun toConsentDefinition(consentDetails: ConsentDetails) : ConsentDefinition2? {
        val consentType: String? = consentDetails.consentType

        // A null or empty type yields no definition; otherwise the detail's version goes through
        // the positive-version rule.
        if (!consentType.isNullOrEmpty()) {
            return buildConsentDefinition(consentDetails.consentType, consentDetails.version)
        }
        return null
    }

    fun createConsentDefinition(consentType: String?,
                                text: String?,
                                helpText: String?,
                                version: Int) : ConsentDefinition2? {
        // All three strings are required; unlike buildConsentDefinition, only -1 is replaced by 2,
        // so a version of 0 is passed through.
        if (consentType.isNullOrEmpty() || text.isNullOrEmpty() || helpText.isNullOrEmpty()) return null
        return ConsentDefinition2(text, helpText, listOf(consentType),
                                  (if (version != -1) version else 2) )
    }

    companion object {
        private const val TAG = "PayersConsentStore"
    }

    /**
     * Inner so its callbacks reach the enclosing store's consent holder and its private helpers.
     */
    inner class ConsentTypeInteractor(consentsClient: ConsentsClient) : ConsentInteractor(consentsClient) {

        private fun storeConsent(consentType: String?, value: Boolean) {
            // The pending entry is matched by a definition built with this single type and version
            // 2.
            consentsHolder.removePendingConsent(buildConsentDefinition(consentType))
            val consentState = if (value) ConsentStates.active else ConsentStates.rejected
            consentType?.let { ConsentPreferences.setConsentState(it, consentState) }
        }

        override fun fetchConsentTypeState(consentType: String?, callback: FetchConsentTypeStateCallback?) {
            super.fetchConsentTypeState(consentType, object : FetchConsentTypeStateCallback {
                override fun onGetConsentsSuccess(consentStatus: ConsentStatus?) {
                    // An inactive state is never mirrored locally; any other result, a null status
                    // included, is stored as active only when it is active and otherwise as
                    // rejected.
                    if (consentStatus?.consentState != ConsentStates.inactive) {
                        storeConsent(consentType, consentStatus?.consentState == ConsentStates.active)
                    }
                    PririrenLog.v(TAG, "fetchConsentTypeState : $consentType")
                    // The caller is told after the local copy is updated; failures are only
                    // forwarded and leave local state unchanged.
                    callback?.onGetConsentsSuccess(consentStatus)
                }

                override fun onGetConsentsFailed(error: ConsentError?) {
                    callback?.onGetConsentsFailed(error)
                }
            })
        }

        override fun storeConsentTypeState(consentType: String?, value: Boolean, version: Int, callback: PostConsentTypeCallback?) {
            super.storeConsentTypeState(consentType, value, version, object : PostConsentTypeCallback {

                override fun onPostConsentFailed(error: ConsentError?) {
                    callback?.onPostConsentFailed(error)
                }

                override fun onPostConsentSuccess() {
                    PririrenLog.i("PayersConsentStore", "onPostConsentSuccess : $consentType")
                    // Local state is written only after the platform accepts the change, then the
                    // caller is notified, and the notifier switch runs last.
                    storeConsent(consentType,value)
                    callback?.onPostConsentSuccess()
                    applyZilverenKruisPhase(consentType, value)
                }
            })
        }
    }

    private fun applyZilverenKruisPhase(consentType: String?, value: Boolean) {
        // Only this one consent type turns PayersNotifier on or off: giving it activates,
        // withdrawing it deactivates.
        if (consentType == "zilveren_kruis_phase_2") {
            if (value) {
                PayersNotifier.activate()
            } else {
                PayersNotifier.deactivate()
            }
        }
    }

    fun registerConsents() {
        // A linked set keeps first-seen order and drops a type listed by several configurations.
        val consentTypes = LinkedHashSet<String>()

        consentDefinitions.forEach { consentDefinition ->
            val consentType = consentDefinition.types[0]
            consentType?.let {
                PririrenLog.v(TAG, "registerConsent : $consentDefinition")
                consentTypes.add(it)
            }
        }
        if (consentTypes.isNotEmpty()) {
            // Deregistering first lets repeated calls replace the handler for the same types;
            // nothing is registered when no configuration defines a consent.
            consentManager.deregisterHandler(consentTypes.toList())
            consentManager.registerHandler(consentTypes.toList(),
                                           ConsentTypeInteractor(ConsentsClient.getInstance()))
        }
    }

    // Stores the given state for all consents of the enabled configuration
    fun updateConsentStates(state: ConsentStates) {
        // Does nothing without an enabled configuration; consents with no type are skipped.
        val list = PayersConfig.enabledConfiguration?.consents
        list?.forEach { item ->
            val key = item.consentType
            if (key != null) {
                ConsentPreferences.setConsentState(key, state)
            }
        }
    }
}

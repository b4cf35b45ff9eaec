/*
 * Sets up the consent toolkit from an AppInfra instance and offers consent fetch and store
 * operations over its consent manager. Construction does all the work. The init block fills the
 * caller's CatkInputs.Builder with AppInfra services, configuration values and the auth wrapper,
 * builds the inputs and hands them to CatkInitializer. The two consent methods then convert
 * between callback interfaces and Kotlin lambdas, passing the stored consent manager to the
 * imported top-level helpers.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import com.philips.cdp.ohc.pririren.coco.PlfBase
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.fetchConsentStates
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.storeConsentState
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface
import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface
import com.philips.platform.appinfra.consentmanager.FetchConsentsCallback
import com.philips.platform.appinfra.consentmanager.PostConsentCallback
import com.philips.platform.catk.CatkInitializer
import com.philips.platform.catk.CatkInputs
import com.philips.platform.catk.config.CatkConfig
import com.philips.platform.pif.chi.ConsentError
import com.philips.platform.pif.chi.datamodel.ConsentDefinition
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus

class PlfCatkImpl private constructor(private val plfCatkAuthSatkWrapper: PlfCatkAuthSatkWrapper,
                                      private val appInfra: AppInfra,
                                      private val catkBuilder: CatkInputs.Builder)
    : PlfBase(), PlfCatk {

    /**
     * Declared lateinit but assigned in the init block, so every instance returned by getInstance
     * has it set before any consent call can reach it.
     */
    override lateinit var consentManagerInterface: ConsentManagerInterface

    /**
     * CATK is set up before the consent manager is stored.
     */
    init {
        logI("Init PlfCatkImpl.....")
        initializeCATk()
        consentManagerInterface = appInfra.consentManager
    }

    companion object {
        private const val GROUP_NAME_HSDP: String = "hsdp"
        private const val GROUP_NAME_CSS: String = "css"
        private const val KEY_APP_NAME: String = "appName"
        private const val KEY_PROPOSITION_NAME: String = "propositionName"
        private const val KEY_CONSENT_CATCH_TIME_IN_MINUTE: String = "ConsentCacheTTLInMinutes"

        /**
         * Each call creates a fresh instance, so the full CATK initialization runs again with the
         * given builder.
         */
        fun getInstance(plfCatkAuthSatkWrapper: PlfCatkAuthSatkWrapper, appInfra: AppInfra, catkBuilder: CatkInputs.Builder): PlfCatk {
            return PlfCatkImpl(plfCatkAuthSatkWrapper, appInfra, catkBuilder)
        }
    }

    private fun initializeCATk() {
        // The builder comes from the caller and is filled in place; build is called only after all
        // inputs, including the configuration read below, have been set.
        catkBuilder.setLoggingInterface(appInfra.logging)
        catkBuilder.setRestInterface(appInfra.restClient)
        catkBuilder.setServiceDiscovery(appInfra.serviceDiscovery)
        catkBuilder.setTimeInterface(appInfra.time)
        catkBuilder.setConsentManager(appInfra.consentManager)
        catkBuilder.setInternationalization(appInfra.internationalization)
        catkBuilder.setCatkConfig(providesCatkConfig())
        catkBuilder.setAuthSatk(plfCatkAuthSatkWrapper)

        val inputs = catkBuilder.build()

        val catkInitializer = CatkInitializer()
        catkInitializer.initCatk(inputs)
    }

    private fun providesCatkConfig(): CatkConfig {
        val errorType = AppConfigurationInterface.AppConfigurationError()
        // The configuration must hold appName and propositionName as strings in the hsdp group and
        // the cache TTL as an Int in the css group. A missing or differently typed value makes the
        // cast throw, which aborts construction.
        val appName: String = appInfra.configInterface.getPropertyForKey(KEY_APP_NAME, GROUP_NAME_HSDP, errorType) as String
        val propositionName: String = appInfra.configInterface.getPropertyForKey(KEY_PROPOSITION_NAME, GROUP_NAME_HSDP, errorType) as String
        val consentCacheTTLinMin: Int = appInfra.configInterface.getPropertyForKey(KEY_CONSENT_CATCH_TIME_IN_MINUTE, GROUP_NAME_CSS, errorType) as Int

        return CatkConfig(appName, propositionName, consentCacheTTLinMin)
    }

    override fun fetchConsentStates(consentDefinitions: List<ConsentDefinition>,
                                    onSuccess: (List<ConsentDefinitionStatus>) -> Unit,
                                    onFail: (ConsentError) -> Unit) {
        // The member takes three arguments and the imported helper takes four, so this call
        // resolves to the top-level function and does not recurse. The anonymous callback forwards
        // each outcome unchanged to the matching lambda.
        fetchConsentStates(consentManagerInterface, consentDefinitions, object : FetchConsentsCallback {
            override fun onGetConsentsFailed(consentError: ConsentError) {
                onFail(consentError)
            }

            override fun onGetConsentsSuccess(consentList: List<ConsentDefinitionStatus>) {
                onSuccess(consentList)
            }
        })
    }

    override fun storeConsentStates(consentDefinition: ConsentDefinition,
                                    accepted: Boolean,
                                    onSuccess: () -> Unit,
                                    onFail: (ConsentError) -> Unit) {
        // By its four-argument signature this call resolves to the imported storeConsentState. Its
        // success and failure callbacks are forwarded to onSuccess and onFail with nothing added.
        storeConsentState(consentManagerInterface, consentDefinition, accepted, object : PostConsentCallback {
            override fun onPostConsentSuccess() {
                onSuccess()
            }

            override fun onPostConsentFailed(consentError: ConsentError) {
                onFail(consentError)
            }
        })
    }
}

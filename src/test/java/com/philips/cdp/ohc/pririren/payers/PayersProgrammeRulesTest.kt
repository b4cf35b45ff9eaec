/*
 * Checks PayersConfig and InsuranceValidator against one remote-config default, an ACME programme
 * with one enabled and one disabled consent, without launching any screen. setUp runs in a fixed
 * order: Koin, cleared preferences, Firebase and a cleared RemoteConfig, then the defaults
 * awaited, and only then PayersConfig.init, so init finds the new defaults. onboardedAt writes the
 * onboarding path and state straight into preferences so each rule can be checked at a chosen
 * point.
 */
package com.philips.cdp.ohc.pririren.payers

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.pif.chi.datamodel.ConsentStates
import insurance.InsuranceValidator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The payer programme's rules: which programme codes can be joined, when a member still has to
 * register (validation) and give the programme's consents, and how far along the onboarding path
 * counts as done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class PayersProgrammeRulesTest {
    private val app = ApplicationProvider.getApplicationContext<UtilityAppContext>()
    /**
     * A getter, so each use asks getInstance again.
     */
    private val prefs get() = SharedPreferencesHelper.getInstance(app)

    @Before
    fun setUp() {
        Module.initKoin(app)
        // Preferences live on within the process; clearing them starts each case with no
        // onboarding, consent or completion values.
        prefs.clear()
        FirebaseApp.initializeApp(app)
        RemoteConfig.getInstance().clearInstance()
        val task: Task<Void> = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "payerConfiguration_ACME" to """{"company":"Acme","programCode":"ACME","consents":[
                {"consentType":"acme_data","isEnabled":true},{"consentType":"acme_extra","isEnabled":false}]}"""))
        // Idles the main looper until the defaults task has completed.
        while (!task.isComplete) shadowOf(Looper.getMainLooper()).idle()
        PayersConfig.init(app)
    }

    @After
    fun stop() {
        // Clears the programme and then stops Koin, so the next setUp's initKoin can start again.
        PayersConfig.enableConfigs(null)
        stopKoin()
    }

    /**
     * Stores the path by enum name and the state by its state value, as the validator reads them.
     */
    private fun onboardedAt(path: OnBoardingPath, state: OnBoardingStates) {
        prefs.onboardingPreference.onBoardingCurrentPath = path.name
        prefs.onboardingPreference.onboardingNewCurrentState = state.state
    }

    @Test
    fun onlyAProgrammeCodeTheRemoteConfigurationKnowsCanBeJoined() {
        // Empty, null and unknown codes are all refused and leave no configuration enabled.
        assertFalse(PayersConfig.enableProgram(""))
        assertFalse(PayersConfig.enableProgram(null))
        assertFalse(PayersConfig.enableProgram("NOPE"))
        assertTrue(PayersConfig.isProgramCodeMissing)
        assertNull(PayersConfig.enabledConfiguration)

        // (Joining a known code is the programme code screen's test; it also registers the consents.)
        PayersConfig.enableConfigs("ACME")
        assertEquals("Acme", PayersConfig.enabledConfiguration?.companyName)
        // The configuration leaves validation and the payer consent on unless it turns them off.
        assertTrue(PayersConfig.enabledConfiguration!!.isIdValidationRequired)
        assertFalse(PayersConfig.isFastConsent)
        // The BCBS programme key is excluded by name, while the ACME key is not.
        assertTrue(PayersConfig.isExcludedProgram("payerConfiguration_BCBS_program_code"))
        assertFalse(PayersConfig.isExcludedProgram("payerConfiguration_ACME"))
    }

    @Test
    fun registrationIsDueOnceOnboardingIsPastThePrivacyStepUntilTheProgrammeIsComplete() {
        // With no programme enabled, validation is not required.
        assertFalse(InsuranceValidator.isValidationRequired(app))
        PayersConfig.enableConfigs("ACME")
        // Validation is not due at INSURANCE_PATH_SELECTOR but is at PAYERS_ONBOARD_COMPLETE.
        onboardedAt(OnBoardingPath.INSURANCE, OnBoardingStates.INSURANCE_PATH_SELECTOR)
        assertFalse(InsuranceValidator.isValidationRequired(app))
        onboardedAt(OnBoardingPath.INSURANCE, OnBoardingStates.PAYERS_ONBOARD_COMPLETE)
        assertTrue(InsuranceValidator.isValidationRequired(app))

        // Completion is stored per programme code, so marking ACME complete turns validation off.
        prefs.insurancePreference.setPayersOnBoardingComplete("ACME", true)
        assertTrue(InsuranceValidator.isPayerOnboardingComplete(app))
        assertFalse(InsuranceValidator.isValidationRequired(app))
    }

    @Test
    fun enabledConsentsNeverGivenArePendingOnlyAfterOnboarding() {
        PayersConfig.enableConfigs("ACME")
        // !! fails the test if no offline params come back with ACME enabled.
        val params = InsuranceValidator.getOfflineParams(app)!!
        assertEquals("Acme", params.insurance?.insuranceName)
        // Only the enabled consent counts; it was never stored.
        assertEquals(listOf(-1), params.consentState)
        // Nothing is pending until onboarding is marked complete.
        assertFalse(InsuranceValidator.isConsentPending(app))

        prefs.onboardingPreference.setOnBoardingComplete(true)
        assertTrue(InsuranceValidator.isConsentPending(app))
        // Stores acme_data's state under its consent type key; active clears the pending flag.
        prefs.preferenceStorage.putInt("acme_data", ConsentStates.active.ordinal)
        assertFalse(InsuranceValidator.isConsentPending(app))
    }
}

/*
 * Decides, from stored preferences and the enabled payer configuration, whether insurance
 * validation or consent is still pending. It also builds the offline insurance details to send for
 * it. getOfflineParams dispatches on the program code: two program codes read their own stored
 * insurance and consent fields, and any other code takes the generic payer path. In the generic
 * path, a consent that was never stored reads as -1. isConsentPending looks for that -1 marker.
 * Both it and isValidationRequired also require the general onboarding to be done.
 */
package insurance

import android.content.Context
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog

object InsuranceValidator {

    /**
     * Insurance id and name come from the stored BCBS fields, and the program code from the
     * enabled configuration. The consent list always holds exactly one stored state.
     */
    private fun getBcbsOfflineParams(context: Context): InsuranceDetails {
        val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
        val insurance = Insurance().apply {
            insuranceId = sharedPreferencesHelper.insurancePreference.bcbsInsuranceId
            insuranceName = sharedPreferencesHelper.insurancePreference.bcbsInsuranceName
            programCode = PayersConfig.enabledConfiguration?.programCode
        }
        return InsuranceDetails(
            insurance,
            listOf(sharedPreferencesHelper.consentPreference.bcbsConsentState))
    }

    /**
     * Same shape as the BCBS variant, but reads the ONVZ insurance and consent fields.
     */
    private fun getOnvzOfflineParams(context: Context): InsuranceDetails {
        val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
        val insurance = Insurance().apply {
            insuranceId = sharedPreferencesHelper.insurancePreference.onvzInsuranceId
            insuranceName = sharedPreferencesHelper.insurancePreference.onvzInsuranceName
            programCode = PayersConfig.enabledConfiguration?.programCode
        }
        return InsuranceDetails(
            insurance,
            listOf(sharedPreferencesHelper.consentPreference.onvzConsentState))
    }

    private fun isOnboardingDone(context: Context): Boolean {
        val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
        // Either the onboarding path has moved past the insurance privacy step, or the separate
        // completion flag is set.
        return isOnboardingPathCompleted(context) || sharedPreferencesHelper.onboardingPreference.isOnboardingComplete()
    }

    private fun isOnboardingPathCompleted(context: Context): Boolean {
        val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
        val isStateCompleted: Boolean = isStateCompleted(
            sharedPreferencesHelper.onboardingPreference.onBoardingCurrentPath,
            sharedPreferencesHelper.onboardingPreference.onboardingNewCurrentState
        )
        return isStateCompleted
    }

    // A state counts as completed once it lies past the insurance privacy step of its path
    private fun isStateCompleted(path: String?, state: Int): Boolean {
        PririrenLog.i(
            "ValidationUtil",
            "isStateCompleted path $path state $state "
        )
        var isStateCompleted = false
        path?.let {
            // valueOf throws IllegalArgumentException when the stored path is not an
            // OnBoardingPath name.
            val onBoardingPath = OnBoardingPath.valueOf(it)
            val stateIndex = onBoardingPath.statesList.indexOf(OnBoardingStates.fromState(state))
            PririrenLog.i("ValidationUtil", "isStateCompleted stateIndex $stateIndex ")
            // indexOf returns -1 for a state not in the list. If INSURANCE_PRIVACY sits at index
            // 3, a state at index 4 gives true and one at index 3 gives false. A state missing
            // from the path, at -1, never counts as completed.
            isStateCompleted = stateIndex > onBoardingPath.statesList.indexOf(
                OnBoardingStates.INSURANCE_PRIVACY
            )
        }
        return isStateCompleted
    }

    fun isValidationRequired(context: Context): Boolean {
        PririrenLog.v("ValidationUtil", "checkValidationRequired : ")
        val programCode = PayersConfig.enabledConfiguration?.programCode
        var isValidationRequired = false
        // Validation is needed only for an enabled payer configuration with a program code, whose
        // payer onboarding is unfinished while general onboarding is done.
        if (programCode != null && PayersConfig.hasEnabledConfiguration()) {
            val isPayerOnBoardingComplete = isPayerOnboardingComplete(context)
            isValidationRequired = !isPayerOnBoardingComplete && isOnboardingDone(context)
        }
        return isValidationRequired
    }


    /**
     * Returns null when no configuration or program code is enabled.
     */
    fun getOfflineParams(context: Context): InsuranceDetails? {
        val programCode = PayersConfig.enabledConfiguration?.programCode
        programCode?.let {
            PririrenLog.v("ValidationUtil", "getOfflineParams : programCode $programCode")

            return when {
                // The matching ignores case, so "ONVZ_PROGRAM_CODE" takes the ONVZ branch too.
                programCode.equals("onvz_program_code", true) -> getOnvzOfflineParams(context)
                programCode.equals("bcbs_program_code", true) -> getBcbsOfflineParams(context)
                else -> getPayersParams(context)
            }
        }
        return null
    }

    fun getPayersParams(context: Context): InsuranceDetails? {
        val config = PayersConfig.enabledConfiguration ?: return null
        val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
        val insurance = Insurance().apply {
            insuranceName = config.companyName
            programCode = config.programCode
        }
        // Adds one entry per enabled consent, in configuration order. A null consent list gives an
        // empty list. Each entry is read under its consentType key, with -1 for a key never
        // written.
        val consentState = mutableListOf<Int>().apply {
            config.consents?.forEach {
                if(it.isEnabled) {
                    add(
                        sharedPreferencesHelper.getPreferenceStorage()
                            .getInt(it.consentType, -1)
                    )
                }
            }
        }
        PririrenLog.v("ValidationUtil", "gePayersParams : consentState $consentState")
        return InsuranceDetails(insurance, consentState)
    }

    fun isPayerOnboardingComplete(context: Context): Boolean {
        val programCode = PayersConfig.enabledConfiguration?.programCode
        // With no program code, payer onboarding counts as not complete.
        return if(programCode==null) false else
        SharedPreferencesHelper.getInstance(context).insurancePreference.isPayerOnBoardingComplete(
            programCode
        )
    }

    fun isConsentPending(context: Context): Boolean {
        val insuranceDetails = getOfflineParams(context)
        // True when any collected consent state is -1 and onboarding is done. A null details
        // object or null list gives false.
        return insuranceDetails?.consentState?.contains(-1) == true && isOnboardingDone(context)
    }

    /**
     * Pairs the insurance with its consent states. Each list entry is an Int read from
     * preferences, and -1 marks a missing consent in the generic path.
     */
    data class InsuranceDetails(
        val insurance: Insurance?,
        val consentState: List<Int>?
    )

}

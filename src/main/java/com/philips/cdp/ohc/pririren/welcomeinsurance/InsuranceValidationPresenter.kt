/*
 * Adds onboarding navigation to the welcome presenter. Accept and reject first flag payer ID
 * validation when it is required, then run the base consent flow. That flow's final
 * launchNextScreen call lands in the override here. The override advances the stored onboarding
 * state along the insurance path. When validation is required, it also replaces the follow-up
 * intent with the registration screen before the base class starts it.
 */
package com.philips.cdp.ohc.pririren.welcomeinsurance

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.backend.communication.onvz.PayersValidationHandler
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.insurance.InsuranceStateMap
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import insurance.InsuranceValidator

open class InsuranceValidationPresenter(insuranceWelcomeView: InsuranceView) : InsuranceActivityPresenter(insuranceWelcomeView)
{
    private fun getNextState(currentState: Int): OnBoardingStates?
    {
        val stateMap = InsuranceStateMap().stateMap
        // When the map has an entry for the current state, that entry is returned. With no entry,
        // the current state itself comes back, so the stored state stays unchanged.
        val states = stateMap[OnBoardingStates.fromState(currentState)]
        if (states != null)
        {
            return states
        }
        return OnBoardingStates.fromState(currentState)
    }

    private fun createRegistrationIntent(): Intent
    {
        val registrationIntent = Intent()
        view.context?.apply { registrationIntent.setClass(this, InsuranceRegistrationActivity::class.java) }
        // The intent ends up with CLEAR_TOP, NEW_TASK and CLEAR_TASK, so the registration screen
        // starts as the root of a fresh task.
        registrationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        registrationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return registrationIntent
    }

    private fun validatePayers()
    {
        val config = PayersConfig.enabledConfiguration
        // No enabled configuration counts as requiring validation. This check reads the
        // configuration before updateConsent calls enableConfigs.
        if(config == null || config.isIdValidationRequired)
            view.context?.run {
                PayersValidationHandler.setValidationRequired(this)
            }
    }

    private fun setNextState(context: Context)
    {
        PririrenLog.v(
                "InsuranceValidationPresenter",
                "setNextState called  "
        )
        val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
        val currentStateFromPref = sharedPreferencesHelper.onboardingPreference.onboardingNewCurrentState
        // Once onboarding is complete, the stored path and state are left untouched.
        if (!sharedPreferencesHelper.onboardingPreference.isOnboardingComplete())
        {
            PririrenLog.v(
                    "InsuranceValidationPresenter",
                    "setNextState :INSURANCE  "
            )
            sharedPreferencesHelper.onboardingPreference.onBoardingCurrentPath = "INSURANCE"
            sharedPreferencesHelper.onboardingPreference.onboardingNewCurrentState =
                    getNextState(currentStateFromPref)?.state ?: -1
        }
        if (InsuranceValidator.isValidationRequired(view.context))
        {
            PririrenLog.i(
                    "InsuranceValidationPresenter",
                    "setNextState : launching payers registration  "
            )
            setNextIntent(createRegistrationIntent())
        }
    }

    override fun launchNextScreen()
    {
        view.context?.run {
            // Skipped when the view has no context, which leaves the follow-up intent from the
            // launch intent.
            setNextState(this)
        }
        super.launchNextScreen()
    }

    override fun onAccept(activity: FragmentActivity?)
    {
        // Must run before the base call, whose launchNextScreen checks the validation flag this
        // sets.
        validatePayers()
        super.onAccept(activity)
    }

    override fun onReject()
    {
        validatePayers()
        super.onReject()
    }

    companion object
}

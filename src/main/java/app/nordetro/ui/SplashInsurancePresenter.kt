/*
 * Handles the insurance part of the splash screen. handleResponse reads partner fields from the
 * referring parameters, detach saves them to insurance preferences, and restoreInsurance reads
 * them back. On attach, if no consent state has been saved, it starts BcBsLaunchActivity in a
 * fresh task carrying the normal launch intent, the welcome URL and the insurance. Otherwise it
 * starts the normal launch intent directly. welcomeUrl is not among the saved fields, so it stays
 * null unless handleResponse ran on this same instance.
 */
package app.nordetro.ui

import android.content.Context
import android.content.Intent
import app.splash.DentalInsuranceHandler
import com.philips.cdp.ohc.pririren.payers.bcbs.BcBsLaunchActivity
import com.philips.cdp.ohc.pririren.splash_screen.SplashNavigator
import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenView
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException

open class SplashInsurancePresenter(splashScreenView: SplashScreenView?, splashScreenPresenter: SplashNavigator) : DentalInsuranceHandler(splashScreenView) {

    private val splashPresenter: SplashNavigator = splashScreenPresenter
    private var welcomeUrl: String? = null
    private var programCodeKey: String? = null

    override fun attach(context: Context) {
        val isOnBoarding = SharedPreferencesHelper.getInstance(splashHost.getInstance()).onboardingPreference.isOnboardingComplete()
        // A stored state of -1 means no BCBS consent decision has been saved yet
        val isConsentNotSet = SharedPreferencesHelper.getInstance(splashHost.getInstance()).consentPreference.bcbsConsentState == -1

        // Built before the branch because it is either started directly or carried along as the
        // navigator extra.
        val target = splashPresenter.getLaunchIntent(splashHost.getInstance(), isOnBoarding)
        if (isConsentNotSet) {
            val intent = Intent(splashHost.getInstance(), BcBsLaunchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // NEW_TASK together with CLEAR_TASK clears the existing task, so the launch activity
            // starts with nothing behind it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("navigator", target)
            intent.putExtra("welcome_url", welcomeUrl)
            intent.putExtra("insurance", getInsurance())
            splashHost.startIntent(intent)
        } else {
            // Throws NullPointerException if the navigator returns no intent.
            splashHost.startIntent(target!!)
        }
    }

    override fun detach(context: Context) {
        // Marks the app as launched through this flow and saves the three fields that
        // restoreInsurance reads back.
        SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.isLaunchedFromBcbs = true
        SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.bcbsInsuranceId = insuranceId
        SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.bcbsInsuranceName = insuranceName
        SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.bcbsProgramCodeKey = programCodeKey
    }

    @Throws(JSONException::class, UnsupportedEncodingException::class)
    override fun handleResponse(referringParams: JSONObject) {
        super.handleResponse(referringParams)
        // Missing keys become empty strings rather than null.
        insuranceName = referringParams.optString("partner_name", "")
        welcomeUrl = referringParams.optString("welcome_url", "")
        programCodeKey = referringParams.optString("remote_config_key", "")
    }

    override fun restoreInsurance(context: Context) {
        insuranceId = SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.bcbsInsuranceId
        insuranceName = SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.bcbsInsuranceName
        programCodeKey = SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.bcbsProgramCodeKey
    }

    override fun getInsurance(): Insurance {
        // Only the id and name go into the Insurance; programCodeKey travels through preferences
        // and welcomeUrl through the intent extra.
        val insurance = Insurance()
        insurance.insuranceId = insuranceId
        insurance.insuranceName = insuranceName
        return insurance
    }
}

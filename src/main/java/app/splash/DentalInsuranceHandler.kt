/*
 * Routes the dental insurer's link into that insurer's onboarding screen and keeps its data across
 * launches. handleResponse feeds each response both to the base handler and to the referrer
 * handler, which holds the subgroups, and getInsurance merges the two. detach saves the id, the
 * name and a launched-from flag in the insurance preferences. restoreInsurance reads them and the
 * referrer's data back, so getInsurance gives the same result after a restart. attach hands that
 * insurance to the launch activity and closes the splash screen.
 */
package app.splash

import android.content.Context
import android.content.Intent
import com.philips.cdp.ohc.pririren.deltadental.DdLaunchActivity
import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenView
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceReferrerHandler
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import deeplink.InsuranceDeepLinkHandler
import org.json.JSONObject

/**
 * Handler of the dental insurer's link: it keeps the member's insurance id and name (and the
 * link's subgroups) and opens the dental insurer's onboarding. The second constructor marks a
 * launch restored from preferences rather than from the link.
 */
open class DentalInsuranceHandler @JvmOverloads constructor(
    splashScreenView: SplashScreenView?,
    private val offlineLaunch: Boolean = false
) : InsuranceDeepLinkHandler(splashScreenView) {

    private val referrerHandler = InsuranceReferrerHandler()

    override fun attach(context: Context) {
        val intent = Intent(context, DdLaunchActivity::class.java)
        intent.putExtra("insurance", getInsurance())
        intent.putExtra("offline_launch", offlineLaunch)
        // NEW_TASK with CLEAR_TASK clears the task the launch activity lands in, so the onboarding
        // starts as that task's root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        splashHost.getInstance().startActivity(intent)
        // finishAffinity also finishes the activities below the splash host that share its
        // affinity.
        splashHost.getInstance().finishAffinity()
    }

    override fun detach(context: Context) {
        referrerHandler.detach(context)
        val insurancePreference = SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference
        insurancePreference.isLaunchedFromDeltaDental = true
        insurancePreference.deltaDentalInsuranceId = insuranceId
        insurancePreference.deltaDentalInsuranceName = insuranceName
    }

    override fun handleResponse(response: JSONObject) {
        super.handleResponse(response)
        referrerHandler.handleResponse(response)
    }

    override fun restoreInsurance(context: Context) {
        // The referrer's subgroups are restored as well, so a later getInsurance carries them on a
        // launch restored from preferences.
        referrerHandler.loadFromPreferences(context)
        val insurancePreference = SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference
        insuranceId = insurancePreference.deltaDentalInsuranceId
        insuranceName = insurancePreference.deltaDentalInsuranceName
    }

    override fun getInsurance(): Insurance {
        val insurance = super.getInsurance()
        insurance.subGroup1 = referrerHandler.getSubgroup1()
        insurance.subGroup2 = referrerHandler.getSubgroup2()
        return insurance
    }
}

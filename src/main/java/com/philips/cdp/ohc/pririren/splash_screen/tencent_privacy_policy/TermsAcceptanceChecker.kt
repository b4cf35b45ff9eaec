/*
 * Decides whether the privacy policy must be shown by combining the stored read flags with a
 * country check.
 */
package com.philips.cdp.ohc.pririren.splash_screen.tencent_privacy_policy

import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class TermsAcceptanceChecker {
    companion object {
        fun shouldShowPrivacyPolicy(
            sharedPreferencesHelper: SharedPreferencesHelper,
            countryCode: String
        ): Boolean {
            val termsConditionNotAccepted = sharedPreferencesHelper.generalPreference.termsAndConditionReadFlag.not() ||
                sharedPreferencesHelper.generalPreference.privacyPolicyReadFlag.not()

            // Both conditions must hold, so when both read flags are true the result is false
            // whatever the country.
            return termsConditionNotAccepted && isCountryInRegion(countryCode)
        }


        /**
         * Returns the result of PririrenUtils.getPreferenceValue, called with the app context, the
         * country code and 2.
         */
        fun isCountryInRegion(countryCode: String): Boolean {
            return PririrenUtils.getPreferenceValue(
                UtilityAppContext.getAppContext(),
                countryCode,
                2
            )
        }
    }
}

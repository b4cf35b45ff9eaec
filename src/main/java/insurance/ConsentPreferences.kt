/*
 * Reads and writes per-type consent states in the insurance preference store. On each call it
 * fetches the SharedPreferencesHelper instance through the application context, so callers need no
 * Context of their own.
 */
package insurance

import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.pif.chi.datamodel.ConsentStates

object ConsentPreferences {

    fun getConsentState(consentType: String): Int {
        return SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext())
            .getInsurancePreference().getConsentState(consentType)
    }

    fun setConsentState(consentType: String, consentStates: ConsentStates) {
        SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext())
            .getInsurancePreference().setConsentState(consentType, consentStates)
    }
}

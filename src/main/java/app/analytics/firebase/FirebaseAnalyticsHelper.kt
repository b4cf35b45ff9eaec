/*
 * Mirrors the user's click-stream consent into Firebase Analytics. onConsentChanged switches
 * collection on or off, then sends three user properties: the consent flag, whether the region
 * supports the Dart feature, and a payer-based user type. It follows them with an update event.
 * Remote config is initialised before these steps and fetched and activated after them.
 * sendDartSignUpClickEvent is separate and logs one event on its own.
 */
package app.analytics.firebase

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.pif.chi.datamodel.ConsentStates

open class FirebaseAnalyticsHelper(
    private val context: Context,
    private val productConfig: CategoryProductInfo,
    private val consentManager: ZalvoriaConsentManager
) {
    /**
     * Obtained once at construction and used for the user properties; the event methods fetch the
     * instance again with getInstance(context).
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    private fun sendAnalytics(isDataAnalyticsEnabled: Boolean) {
        // Order matters: remote config is initialised first, then the properties and the update
        // event are sent, and fetchAndActivate runs only at the end.
        RemoteConfig.getInstance().initRemoteConfig(0)
        PririrenLog.i(TAG, "sendAnalytics")
        sendAnalyticsConsentStatus(isDataAnalyticsEnabled)
        sendDartSupported()
        sendUserType()
        sendDartUserPropertiesUpdatedEvent()
        RemoteConfig.getInstance().fetchAndActivate()
        PririrenLog.i(TAG, "Firebase user properties sent successfully")
    }

    private fun sendAnalyticsConsentStatus(isDataAnalyticsEnabled: Boolean) {
        // The property value is the string "true" or "false".
        firebaseAnalytics.setUserProperty(PROPERTY_ANALYTICS_CONSENT, isDataAnalyticsEnabled.toString())
        PririrenLog.i(TAG, "sendAnalyticsConsentStatus : $isDataAnalyticsEnabled")
    }

    private fun sendDartSupported() {
        // If there are no regional product details, the value falls back to false, so the property
        // reads "false".
        val doesCountrySupportDart =
            productConfig.getRegionalProductDetails()?.doesCountrySupportDart() ?: false
        firebaseAnalytics.setUserProperty(
            PROPERTY_DART_SUPPORTED,
            doesCountrySupportDart.toString()
        )
        PririrenLog.i(TAG, "sendDartSupported : $doesCountrySupportDart")
    }

    private fun sendUserType() {
        // Becomes "HEC" only when PayersConfig reports an enabled configuration; otherwise it is
        // "NonHEC".
        val userType = if (PayersConfig.hasEnabledConfiguration()) "HEC" else "NonHEC"
        firebaseAnalytics.setUserProperty(
            PROPERTY_USER_TYPE, userType
        )
        PririrenLog.i(TAG, "sendUserType : $userType")
    }

    private fun sendDartUserPropertiesUpdatedEvent() {
        val event = "dart_user_properties_updated"
        PririrenLog.i(TAG, "sendDartUserPropertiesUpdatedEvent")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Passing null as the bundle logs the event with no parameters.
        firebaseAnalytics.logEvent(event, null)
    }

    fun sendDartSignUpClickEvent() {
        val event = "dart_signup_clicked"
        PririrenLog.i(TAG, "sendDartSignUpClickEvent")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent(event, null)
    }

    fun onConsentChanged() {
        // Only the exact active state counts as consent. Any other state takes the else branch.
        if (consentManager.getConsentState2("clickStream").consentState == ConsentStates.active) {
            // When consent is given, collection is turned on before the properties are sent.
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
            sendAnalytics(true)
        } else {
            // When consent is withdrawn, the properties, including consent "false", and the update
            // event are sent while collection is still on. Collection is disabled only afterwards.
            sendAnalytics(false)
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false)
        }
    }

    companion object {
        private const val PROPERTY_DART_SUPPORTED = "PropDartSupported"
        private const val PROPERTY_USER_TYPE = "PropUserType"
        private const val PROPERTY_ANALYTICS_CONSENT = "isAnalyticsConsentGiven"
        private const val TAG = "ZalvoriaFirebaseAnalyticsHelper"
    }
}

/*
 * Uploads the device locale, a fixed metric measurement system and the current time zone id to the
 * backend through DataCoreManager. Callers start it with uploadDeviceLocale, which runs the work
 * on the injected IO dispatcher inside the caller's scope. uploadCurrentLocale skips the request
 * unless the time zone changed or the default locale differs from the stored device language.
 * sendDeviceLocale stores the language only on an HTTP 204 reply, and for any other code it makes
 * at most one further attempt.
 */
package com.philips.cdp.ohc.pririren.main.presenters

import com.philips.cdp.ohc.pririren.InfoLogger
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.locale.DeviceLocale
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.util.Locale

class LocaleUploadPresenter(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val dataCoreManager: DataCoreManager,
    private val coroutineIoDispatcher: CoroutineDispatcher
) : InfoLogger() {
    /**
     * Method to send device locale data appropriately
     */
    private fun sendDeviceLocale(locale: String, isRetried: Boolean) {
        logInfo(TAG, "sendDeviceLocaleToOBE")
        val deviceLocale = DeviceLocale(locale, MEASUREMENT_SYSTEM, PririrenDateUtils.getTimeZoneId())
        // The time zone is saved before the request is sent, so it is stored whether or not the
        // upload succeeds.
        sharedPreferencesHelper.generalPreference.timeZone = PririrenDateUtils.getTimeZoneId()
        dataCoreManager.sendDeviceLocale(object : HttpResponseListener(null) {
            override fun onResponse(responseCode: Int, response: String) {
                logInfo(TAG, "Device Locale response code:$responseCode response:$response")
                // Only 204 No Content counts as success; any other code, including 200, takes the
                // failure branch.
                if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    logInfo(TAG, "DeviceLocale updated successfully")
                    sharedPreferencesHelper.generalPreference.deviceLanguage = locale
                } else {
                    PririrenLog.i(TAG, "Failed to update the DeviceLocale")
                    // Retry once on failure
                    if (isRetried) {
                        // The first call passes true, so a failure triggers one retry with false,
                        // and a failure of that retry ends here.
                        sendDeviceLocale(locale, false)
                    }
                }
            }
        }, deviceLocale)
    }

    private fun uploadCurrentLocale(timeZoneChanged: Boolean) {
        var locale = Locale.getDefault().toString()
        logInfo(TAG, locale)

        // Falls back to en_US when the default locale renders as an empty string, so the
        // comparison and upload always have a value.
        if (locale.isEmpty()) {
            locale = "en_US"
        }

        // Nothing to upload when the stored language matches and the time zone is unchanged
        if (!timeZoneChanged && sharedPreferencesHelper.generalPreference.deviceLanguage.equals(locale, true)) {
            return
        }

        sendDeviceLocale(locale, true)
    }

    fun uploadDeviceLocale(scope: CoroutineScope, timeZoneChanged: Boolean) {
        scope.launch(coroutineIoDispatcher) {
            uploadCurrentLocale(timeZoneChanged = timeZoneChanged)
        }
    }

    companion object {
        private const val TAG = "HOME..DeviceLocale"
        private const val MEASUREMENT_SYSTEM = "metric"
    }
}

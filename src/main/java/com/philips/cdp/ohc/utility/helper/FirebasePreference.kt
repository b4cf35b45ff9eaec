/*
 * Keeps the Firebase Cloud Messaging token in PreferenceStorage under one key and returns null
 * when no token has been stored.
 */
package com.philips.cdp.ohc.utility.helper

class FirebasePreference(val preferenceStorage: PreferenceStorage) {

    fun getFcmToken(): String? {
        return preferenceStorage.getString(FCM_TOKEN, null)
    }

    fun setFcmToken(fcmToken: String?) {
        preferenceStorage.putString(FCM_TOKEN, fcmToken)
    }

    companion object {
        const val FCM_TOKEN = "fcm_reg_token"
    }
}

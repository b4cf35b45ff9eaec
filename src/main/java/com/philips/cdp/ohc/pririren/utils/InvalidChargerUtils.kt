/*
 * Keeps the invalid-charger state in the device preferences in step with the error values and
 * counts passed in. The two error updaters test one flag through FlagDecoder. The volatile updater
 * also clears a stored count once its flag is clear. The count updater writes a changed count both
 * to the preferences and to InvalidChargerStorage. resetInvalidChargerState clears the stored
 * state and cancels the notification.
 */
package com.philips.cdp.ohc.pririren.utils

import app.analytics.firebase.InvalidChargerStorage
import android.content.Context
import app.ble.FlagDecoder
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog

object InvalidChargerUtils {

    @JvmStatic
    fun updatePersistentError(
        sharedPreferencesHelper: SharedPreferencesHelper,
        errorValuePersistent: Int
    ) {
        PririrenLog.d("INVALID_CHARGER", "onErrorValuePersistent: $errorValuePersistent")
        // The preference stores only whether the flag is set; the raw value appears only in the
        // log.
        val hasError = FlagDecoder.isBgndBleFlagSet(errorValuePersistent)
        PririrenLog.d("INVALID_CHARGER", "HAS ERROR BIT PERSISTENT 0X00001000: $hasError")
        sharedPreferencesHelper.devicePreference.setInvalidChargerErrorPersistent(hasError)
    }

    @JvmStatic
    fun updateVolatileError(
        sharedPreferencesHelper: SharedPreferencesHelper,
        errorValueVolatile: Int,
    ): Boolean {
        PririrenLog.d("INVALID_CHARGER", "onErrorValueVolatile: $errorValueVolatile")
        val hasError = FlagDecoder.isBgndBleFlagSet(errorValueVolatile)
        PririrenLog.d("INVALID_CHARGER", "HAS ERROR BIT VOLATILE 0X00001000: $hasError")
        // Clears the count only when the flag is clear and a positive count is stored, so repeated
        // clear values do not rewrite zero each time. The returned value is the flag itself.
        if (!hasError && sharedPreferencesHelper.devicePreference.invalidChargerCountHandle > 0) {
            InvalidChargerStorage.saveInvalidChargerCount(0)
            sharedPreferencesHelper.devicePreference.setInvalidChargerCountHandle(0)
        }
        return hasError
    }

    /**
     * Stores the new count when it differs from the stored one and reports whether it changed.
     */
    @JvmStatic
    fun updateInvalidChargerCount(
        sharedPreferencesHelper: SharedPreferencesHelper,
        newCount: Int,
    ): Boolean {
        // Zero goes only to the preferences, not to InvalidChargerStorage, and always reports no
        // change, even when the old count was nonzero.
        if (newCount == 0) {
            sharedPreferencesHelper.devicePreference.setInvalidChargerCountHandle(newCount)
            return false
        }

        val oldCount = sharedPreferencesHelper.devicePreference.invalidChargerCountHandle
        PririrenLog.d("INVALID_CHARGER", "old count:$oldCount  new count:$newCount")
        // Example: old 2 and new 3 saves 3 in both stores and returns true, while old 3 and new 3
        // writes nothing and returns false.
        val hasChanged = newCount != oldCount

        if (hasChanged) {
            InvalidChargerStorage.saveInvalidChargerCount(newCount)
            sharedPreferencesHelper.devicePreference.setInvalidChargerCountHandle(newCount)
        }

        return hasChanged
    }

    fun resetInvalidChargerState(
        sharedPreferencesHelper: SharedPreferencesHelper,
        context: Context?
    ) {
        val devicePreference = sharedPreferencesHelper.devicePreference

        devicePreference.setInvalidChargerErrorPersistent(false)
        devicePreference.setInvalidChargerNotificationFired(false)
        devicePreference.setInvalidChargerCountHandle(0)

        Notify.cancelNotification(context, NotifyChannel.Type.INVALID_CHARGER)
    }
}

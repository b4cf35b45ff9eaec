/*
 * Stores handle and device state in PreferenceStorage under fixed keys: the routine ID, the cloud
 * device address, intensity, invalid-charger bookkeeping, the feature control value, a
 * pre-association timestamp and an error flag. Getters read storage on every access and setters
 * overwrite one key each. Related values, such as the invalid-charger flag, count and persistence,
 * are kept consistent only by whoever calls the setters.
 */
package com.philips.cdp.ohc.utility.helper

class DevicePreference(val preferenceStorage: PreferenceStorage) {

    /**
     * The caller chooses the fallback. With no argument, an unset routine ID reads as -1, while
     * getXianHandleRoutineId(0) returns 0 when nothing has been stored.
     */
    fun getXianHandleRoutineId(defaultValue: Int = -1): Int {
        return preferenceStorage.getInt(XIAN_HANDLE_ROUTINE_ID, defaultValue)
    }

    val deviceAddressFromCloud: String?
        get() = preferenceStorage.getString(ASSOCIATED_DEVICE_ID, null)

    val intensityValue: Int
        get() = preferenceStorage.getInt(INTENSITY_VALUE, 0)

    val invalidChargerNotificationFired: Boolean
        get() = preferenceStorage.getBoolean(INVALID_CHARGER_NOTIFICATION_FIRED, false)

    /**
     * Only the stored count is kept here. To increment it, read this value and pass the new total
     * to setInvalidChargerCountHandle.
     */
    val invalidChargerCountHandle: Int
        get() = preferenceStorage.getInt(INVALID_CHARGER_COUNT_HANDLE, 0)

    val invalidChargerErrorPersistent: Boolean
        get() = preferenceStorage.getBoolean(INVALID_CHARGER_ERROR_PERSISTENT, false)

    /**
     * Reads -1 when unset, unlike intensityValue and invalidChargerCountHandle, which fall back to
     * 0.
     */
    val featureControlSettingsValue: Int
        get() = preferenceStorage.getInt(FEATURE_CONTROL_SETTING_VALUE, -1)

    val timeBeforeAssociation: Long
        get() = preferenceStorage.getLong(TIME_BEFORE_ASSOCIATION, 0L)

    val isError22Fired: Boolean
        get() = preferenceStorage.getBoolean(ERROR_22_FIRED, false)

    fun setXianHandleRoutineId(value: Int) {
        preferenceStorage.putInt(XIAN_HANDLE_ROUTINE_ID, value)
    }

    fun setInvalidChargerNotificationFired(value: Boolean) {
        preferenceStorage.putBoolean(INVALID_CHARGER_NOTIFICATION_FIRED, value)
    }

    fun setInvalidChargerCountHandle(value: Int) {
        preferenceStorage.putInt(INVALID_CHARGER_COUNT_HANDLE, value)
    }

    fun setInvalidChargerErrorPersistent(value: Boolean) {
        preferenceStorage.putBoolean(INVALID_CHARGER_ERROR_PERSISTENT, value)
    }

    fun setIntensityValue(value: Int) {
        preferenceStorage.putInt(INTENSITY_VALUE, value)
    }

    fun storeDeviceAddressFromCloud(deviceID: String?) {
        preferenceStorage.putString(ASSOCIATED_DEVICE_ID, deviceID)
    }

    fun setFeatureControlSettingValue(value: Int) {
        preferenceStorage.putInt(FEATURE_CONTROL_SETTING_VALUE, value)
    }

    fun storeTimeBeforeAssociation(timestamp: Long) {
        preferenceStorage.putLong(TIME_BEFORE_ASSOCIATION, timestamp)
    }

    fun setError22Fired(value: Boolean) {
        preferenceStorage.putBoolean(ERROR_22_FIRED, value)
    }

    companion object {
        const val ASSOCIATED_DEVICE_ID = "AssociateDeviceId"

        const val XIAN_HANDLE_ROUTINE_ID = "xian_handle_mode"

        const val INTENSITY_VALUE = "intensity"

        const val INVALID_CHARGER_COUNT_HANDLE = "invalid_charger_count_handle"

        const val INVALID_CHARGER_ERROR_PERSISTENT = "invalid_charger_error_persistent"

        const val INVALID_CHARGER_NOTIFICATION_FIRED = "invalid_charger_notification_fired"

        const val FEATURE_CONTROL_SETTING_VALUE = "feature_control_setting_value"

        const val TIME_BEFORE_ASSOCIATION = "time_before_association"

        const val ERROR_22_FIRED = "handle_connection_error_22_fired"
    }
}

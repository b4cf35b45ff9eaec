/*
 * Records permission results in a PreferenceStorage under one fixed key per permission. Location
 * values are ints that read -1 until set. The notification status is free text that reads
 * "Unknown" until set, and the payers notification flag only tracks whether it was requested.
 */
package com.philips.cdp.ohc.utility.helper

class PermissionsPreference(val preferenceStorage: PreferenceStorage) {

    companion object {
        const val NOTIFICATION_PERMISSION: String = "notification_permission_status"
        const val CALENDAR_PERMISSION: String = "calendar_permission"
        const val PAYERS_NOTIFICATION_PERMISSION: String = "payers_notification_permission"
        const val STORAGE_PERMISSION: String = "storage_permission"
        const val NEAR_BY_PERMISSION: String = "nearBy_permission"
        const val LOCATION_PERMISSION_FG = "location_permission"
        const val LOCATION_PERMISSION_BG = "location_permission_bg"
    }

    /**
     * -1 marks no stored result, so callers can tell it apart from any recorded value; the
     * background value below uses the same default.
     */
    var locationPermissionsFg: Int
        get() = preferenceStorage.getInt(LOCATION_PERMISSION_FG, -1)
        set(value) = preferenceStorage.putInt(LOCATION_PERMISSION_FG, value)

    var locationPermissionsBg: Int
        get() = preferenceStorage.getInt(LOCATION_PERMISSION_BG, -1)
        set(value) = preferenceStorage.putInt(LOCATION_PERMISSION_BG, value)

    var isPayersNotificationPermissionRequested: Boolean
        get() = preferenceStorage.getBoolean(PAYERS_NOTIFICATION_PERMISSION, false)
        set(isRequested) {
            preferenceStorage.putBoolean(PAYERS_NOTIFICATION_PERMISSION, isRequested)
        }

    fun setNotificationsEnabled(notificationStatus: String?) {
        preferenceStorage.putString(NOTIFICATION_PERMISSION, notificationStatus)
    }

    /**
     * Returns the stored status text, not a boolean, and "Unknown" when nothing was saved.
     */
    fun areNotificationsEnabled(): String? {
        return preferenceStorage.getString(NOTIFICATION_PERMISSION, "Unknown")
    }

    /**
     * Stored as an int under NEAR_BY_PERMISSION, with no default applied on write.
     */
    fun setNearByPermissions(nearByPermissions: Int) {
        preferenceStorage.putInt(NEAR_BY_PERMISSION, nearByPermissions)
    }
}

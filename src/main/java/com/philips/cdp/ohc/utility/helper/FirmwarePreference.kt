/*
 * Persists firmware-update bookkeeping as key/value pairs in a PreferenceStorage passed in by the
 * caller, with no caching, so every read and write goes straight to storage. Each property maps
 * one fixed key from the companion object to a typed get/put call and supplies its own default
 * when the key is absent. Mandatory retry counts are the exception: they are stored per device
 * under a key built from a shared prefix plus the device address. Those keys can be cleared
 * together by prefix.
 */
package com.philips.cdp.ohc.utility.helper

class FirmwarePreference(val preferenceStorage: PreferenceStorage) {

    /**
     * These strings are the on-disk key names, so renaming one makes values already stored under
     * the old name unreachable.
     */
    companion object{
        const val UPDATED_FIRMWARE_VERSION_TIME = "UpdatedFirmwareVersionTime"
        const val FIRMWARE_UPGRADE_NOTIFICATION = "firmware_upgrade_notification"
        const val FIRMWARE_DONT_REMIND = "firmware_dont_remind"
        const val XIAN_UPDATED_FIRMWARE_VERSION_TIME = "XianUpdatedFirmwareVersionTime"
        const val CAIRO2_UPDATED_FIRMWARE_VERSION_TIME = "Cairo2UpdatedFirmwareVersionTime"
        const val CAIRO1_UPDATED_FIRMWARE_VERSION_TIME = "Cairo1UpdatedFirmwareVersionTime"
        const val OSAKA_UPDATED_FIRMWARE_VERSION_TIME = "OsakaUpdatedFirmwareVersionTime"
        const val OSLO_UPDATED_FIRMWARE_VERSION_TIME = "OsloUpdatedFirmwareVersionTime"
        const val FIRMWARE_NOTIFICATION_COUNT = "firmware_notification_count"
        const val FIRMWARE_UPDATE_REQUIRED = "firmware_update_required"
        const val MANDATORY_FIRMWARE_RETRY_COUNT = "mandatory_firmware_retry_count"
    }

    /**
     * This property uses the unprefixed UPDATED_FIRMWARE_VERSION_TIME key, while the other
     * per-model time properties below use their own prefixed keys; the getter returns -1 until a
     * value has been stored.
     */
    var shanghaiUpdatedFirmwareVersionTime: Long
        get() {
            return preferenceStorage.getLong(UPDATED_FIRMWARE_VERSION_TIME, -1)
        }
        set(value) {
            preferenceStorage.putLong(UPDATED_FIRMWARE_VERSION_TIME, value)
        }

    /**
     * Defaults to false when the key has never been written.
     */
    var firmwareUpgradeNotificationDisplayed: Boolean
        get() {
            return preferenceStorage.getBoolean(FIRMWARE_UPGRADE_NOTIFICATION, false)
        }
        set(value) {
            preferenceStorage.putBoolean(FIRMWARE_UPGRADE_NOTIFICATION, value)
        }

    var firmwareDontRemindAction: Boolean
        get() {
            return preferenceStorage.getBoolean(FIRMWARE_DONT_REMIND, false)
        }
        set(value) {
            preferenceStorage.putBoolean(FIRMWARE_DONT_REMIND, value)
        }

    var xianUpdatedFirmwareVersionTime: Long
        get() {
            return preferenceStorage.getLong(XIAN_UPDATED_FIRMWARE_VERSION_TIME, -1)
        }
        set(value) {
            preferenceStorage.putLong(XIAN_UPDATED_FIRMWARE_VERSION_TIME, value)
        }

    var cairo2UpdatedFirmwareVersionTime: Long
        get() {
            return preferenceStorage.getLong(CAIRO2_UPDATED_FIRMWARE_VERSION_TIME, -1)
        }
        set(value) {
            preferenceStorage.putLong(CAIRO2_UPDATED_FIRMWARE_VERSION_TIME, value)
        }

    var cairo1UpdatedFirmwareVersionTime: Long
        get() {
            return preferenceStorage.getLong(CAIRO1_UPDATED_FIRMWARE_VERSION_TIME, -1)
        }
        set(value) {
            preferenceStorage.putLong(CAIRO1_UPDATED_FIRMWARE_VERSION_TIME, value)
        }

    var osakaUpdatedFirmwareVersionTime: Long
        get() {
            return preferenceStorage.getLong(OSAKA_UPDATED_FIRMWARE_VERSION_TIME, -1)
        }
        set(value) {
            preferenceStorage.putLong(OSAKA_UPDATED_FIRMWARE_VERSION_TIME, value)
        }

    var osloUpdatedFirmwareVersionTime: Long
        get() {
            return preferenceStorage.getLong(OSLO_UPDATED_FIRMWARE_VERSION_TIME, -1)
        }
        set(value) {
            preferenceStorage.putLong(OSLO_UPDATED_FIRMWARE_VERSION_TIME, value)
        }

    /**
     * No increment helper exists, so callers read this count and set the new value themselves; a
     * device with nothing stored reads 0.
     */
    var firmwareUpgradeNotificationCount: Int
        get() {
            return preferenceStorage.getInt(FIRMWARE_NOTIFICATION_COUNT,0)
        }
        set(value) {
            preferenceStorage.putInt(FIRMWARE_NOTIFICATION_COUNT,value)
        }
    var isFirmwareUpdateRequired: Boolean
        get() {
            return preferenceStorage.getBoolean(FIRMWARE_UPDATE_REQUIRED, false)
        }
        set(value) {
            preferenceStorage.putBoolean(FIRMWARE_UPDATE_REQUIRED, value)
        }

    fun setMandatoryFirmwareRetryCount(deviceAddress: String?, retryCount: Int) {
        // The address is appended after an underscore, e.g. "AA:BB" gives
        // "mandatory_firmware_retry_count_AA:BB"; a null address is concatenated as the text
        // "null", giving "mandatory_firmware_retry_count_null".
        val key = "${MANDATORY_FIRMWARE_RETRY_COUNT}_"+ deviceAddress
        preferenceStorage.putInt(key, retryCount)
    }

    fun getMandatoryFirmwareRetryCount(deviceAddress: String?): Int {
        // Builds exactly the same key as the setter, so both methods must keep the same format;
        // the count is 0 for an address that has never been stored.
        val key = "${MANDATORY_FIRMWARE_RETRY_COUNT}_"+ deviceAddress
        return preferenceStorage.getInt(key, 0)
    }

    fun removeAllMandatoryFirmwareRetryCount() {
        // Only the shared prefix is passed, which relies on every per-device key starting with
        // MANDATORY_FIRMWARE_RETRY_COUNT as built above.
        preferenceStorage.removeStartWithKey(MANDATORY_FIRMWARE_RETRY_COUNT)
    }
}

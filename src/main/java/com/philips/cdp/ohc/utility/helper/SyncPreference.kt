/*
 * Wraps a key-value PreferenceStorage with typed getters and setters for sync, calibration,
 * circuit-break, scan and session bookkeeping, each tied to one key constant from the companion
 * object. Getters pass a default that doubles as the not-set marker: -1 for several timestamps and
 * the session ids, and 0 for the delay, the connection, trip and scan times. Calibration bytes are
 * stored as Base64 text under the device id. Writing the last handle sync timestamp also calls
 * every registered listener. A migration step moves profile-suffixed session keys into the shared
 * ones.
 */
package com.philips.cdp.ohc.utility.helper

import android.util.Base64

import com.philips.cdp.ohc.utility.log.PririrenLog

class SyncPreference(val preferenceStorage: PreferenceStorage) {

    /**
     * Listeners called by setLastHandleSyncTimeStamp. The list accepts null entries and
     * duplicates, so a listener registered twice is called twice per write.
     */
    private val handleLastSyncTimeListener: ArrayList<SharedPreferencesHelper.PreferenceChangeListener?> = ArrayList()
    companion object {

        // Key for the calibration version string only. The calibration bytes themselves are keyed
        // by the device id, not by a constant here.
        const val VERSION = "WATSONVERSION"
        const val HTTP_CIRCUIT_BREAK_RETRY_INTERVAL = "break_retry_interval"
        const val HTTP_CIRCUIT_BREAK_TIME = "circuit_break_time"
        const val UPLOAD_SENSOR_DATA = "upload_sensor_data"
        const val SCAN_INTENT_RECEIVE_TIME ="scanIntentReceiveTime"
        const val DATA_SYNC_WITH_CLOUD_CONTROL_FLAG = "data_sync_with_cloud_control"
        const val INITIAL_DELAY_TO_BACKGROUND_SCAN = "initial_delay_background_scan"
        const val BASELINE_LAST_SYNCED_TIMESTAMP = "baseline_last_synced_timestamp"
        const val LAST_SYNC_TIMESTAMP = "last_sync_timestamp"
        const val FLAT_DEVICE_CONNECTED_TIME = "lastConnectedTime"
        const val FIRST_BRUSHING_TIMESTAMP = "first_brushing_timestamp"
        const val ONLINE_STORED_SESSIONS_COUNT = "online_stored_sessions_count"
        const val LAST_STORED_OFFLINE_SESSION_TIMESTAMP =
            "last_stored_offline_session_timestamp"
        const val LAST_STORED_GYRO_SESSION_ID = "LastStoredGyroCompensationData"
        const val LAST_STORED_SESSION_ID = "LastStoredSessionId"

    }

    /**
     * Falls back to an empty string when nothing is stored for deviceId, then decodes with the
     * same DEFAULT flags that setCalibrationData encodes with.
     */
    fun getCalibrationData(deviceId: String?): ByteArray {
        val calibrationData = preferenceStorage.getString(deviceId, "")
        return Base64.decode(calibrationData, Base64.DEFAULT)
    }

    /**
     * Bytes are turned into Base64 text because the entry is written through putString. The entry
     * key is the device id itself.
     */
    fun setCalibrationData(calibrationData: ByteArray?, deviceId: String?) {
        preferenceStorage.putString(
            deviceId,
            Base64.encodeToString(calibrationData, Base64.DEFAULT)
        )
    }

    fun getCalibrationVersion(): String? {
        return preferenceStorage.getString(VERSION, "")
    }
    fun setCalibrationVersion(versionData: String?) {
        preferenceStorage.putString(VERSION, versionData)
    }

    fun setHttpConnectionRetryIntervalIndex(value: Int) {
        preferenceStorage.putInt(HTTP_CIRCUIT_BREAK_RETRY_INTERVAL, value)
    }

    /**
     * -1 means no retry interval index has been saved yet.
     */
    fun getHttpConnectionRetryIntervalIndex(): Int {
        return preferenceStorage.getInt(HTTP_CIRCUIT_BREAK_RETRY_INTERVAL, -1)
    }

    fun setSensorDataUploadBlocked(blocked: Boolean) {
        preferenceStorage.putBoolean(UPLOAD_SENSOR_DATA, blocked)
    }

    fun getSensorDataUploadBlocked(): Boolean {
        return preferenceStorage.getBoolean(UPLOAD_SENSOR_DATA, false)
    }

    fun setDeviceConnectedTime(timeStamp: Long) {
        preferenceStorage.putLong(FLAT_DEVICE_CONNECTED_TIME, timeStamp)
    }
    /**
     * Returns 0 when no connection time has been stored.
     */
    fun getLastDeviceConnectedTime(): Long {
        return preferenceStorage.getLong(FLAT_DEVICE_CONNECTED_TIME, 0)
    }

    fun getBaselineLastSyncedTimeStamp(): Long {
        return preferenceStorage.getLong(BASELINE_LAST_SYNCED_TIMESTAMP, -1)
    }

    fun setBaselineLastSyncedTimeStamp(timeStamp: Long) {
        preferenceStorage.putLong(BASELINE_LAST_SYNCED_TIMESTAMP, timeStamp)
    }

    /**
     * Returns -1 until setLastHandleSyncTimeStamp has written a value.
     */
    fun getLastHandleSyncTimeStamp(): Long {
        return preferenceStorage.getLong(LAST_SYNC_TIMESTAMP, -1)
    }

    fun setLastHandleSyncTimeStamp(timeStamp: Long) {
        preferenceStorage.putLong(LAST_SYNC_TIMESTAMP, timeStamp)
        // Listeners run only after the new value has been handed to storage, in registration
        // order. The safe call skips null entries.
        if (!handleLastSyncTimeListener.isNullOrEmpty()) {
            for (listener in handleLastSyncTimeListener) {
                listener?.onPreferenceChanged()
            }
        }
    }

    fun registerHandleSyncTimeChange(listener: SharedPreferencesHelper.PreferenceChangeListener?) {
        handleLastSyncTimeListener.add(listener)
    }

    /**
     * Removes only the first matching entry, so a listener registered twice stays registered once.
     */
    fun unRegisterHandleSyncTimeChange(listener: SharedPreferencesHelper.PreferenceChangeListener?) {
        handleLastSyncTimeListener.remove(listener)
    }

    fun getInitialDelayForBackgroundScan(): Long {
        return preferenceStorage.getLong(INITIAL_DELAY_TO_BACKGROUND_SCAN, 0)
    }

    fun setInitialDelayForBackgroundScan(delay: Long) {
        preferenceStorage.putLong(INITIAL_DELAY_TO_BACKGROUND_SCAN, delay)
    }

    fun setHttpTripTime(time: Long) {
        preferenceStorage.putLong(HTTP_CIRCUIT_BREAK_TIME, time)
    }

    fun getHttpTripTime(): Long {
        return preferenceStorage.getLong(HTTP_CIRCUIT_BREAK_TIME, 0)

    }

    fun removeLastStoredGyroCompensationData() {
        preferenceStorage.remove(LAST_STORED_GYRO_SESSION_ID)
    }

    /**
     * -1 signals that no compensation version is stored, which is also the case after
     * removeLastStoredGyroCompensationData.
     */
    fun getLastStoredGyroCompensationData(): Int {
        return preferenceStorage.getInt(LAST_STORED_GYRO_SESSION_ID, -1)
    }

    fun setLastStoredGyroCompensationData(lastStoredCompensationVersion: Int) {
        preferenceStorage.putInt(LAST_STORED_GYRO_SESSION_ID, lastStoredCompensationVersion)
    }

    fun getLastStoredOfflineSessionTimeStamp(): Long {
        return preferenceStorage.getLong(LAST_STORED_OFFLINE_SESSION_TIMESTAMP, -1)
    }

    fun setLastStoredOfflineSessionTimeStamp(lastOfflineSessionTimeStamp: Long) {
        PririrenLog.d("LINEAR_OFFLINE_SYNC","SharedPreference -> setLastStoredOfflineSessionTimeStamp: $lastOfflineSessionTimeStamp")
        preferenceStorage.putLong(
            LAST_STORED_OFFLINE_SESSION_TIMESTAMP,
            lastOfflineSessionTimeStamp
        )
    }

    fun removeLastStoredSessionId() {
        PririrenLog.d("IMU_READ","removeLastStoredSessionId")
        preferenceStorage.remove(LAST_STORED_SESSION_ID)
    }

    fun getLastStoredSessionId(): Int {
        // The stored value is read once for the log and again for the return value.
        PririrenLog.d("IMU_READ","getLastStoredSessionId value:" + preferenceStorage.getInt(LAST_STORED_SESSION_ID, -1))
        return preferenceStorage.getInt(LAST_STORED_SESSION_ID, -1)
    }

    fun setLastStoredSessionId(lastStoredSessionId: Int) {
        PririrenLog.d("IMU_READ","SharedPreferenceHelper: setLastStoredSessionId value: $lastStoredSessionId")
        preferenceStorage.putInt(LAST_STORED_SESSION_ID, lastStoredSessionId)
    }

    fun getOnlineStoredSessionsCount() : Int {
        return preferenceStorage.getInt(ONLINE_STORED_SESSIONS_COUNT, 0)
    }

    /**
     * Reads and then writes. With nothing stored, the count goes from the default 0 to 1.
     */
    fun incrementOnlineStoredSessionsCount() {
        preferenceStorage.putInt(ONLINE_STORED_SESSIONS_COUNT, preferenceStorage.getInt(ONLINE_STORED_SESSIONS_COUNT, 0) + 1)
    }

    // Moves the profile-specific session and gyro compensation keys to the shared keys
    fun migrateSyncPreference(profileId: String) {
        PririrenLog.i("SyncPreference","migrateSyncPreference()")
        // A profile key is the shared key plus an underscore and the profile id, so profile abc
        // reads LastStoredSessionId_abc.
        val lastSessionId = preferenceStorage.getInt(LAST_STORED_SESSION_ID + "_" + profileId, -1)
        val lastStoredCompensationData = preferenceStorage.getInt(LAST_STORED_GYRO_SESSION_ID + "_" + profileId, -1)

        // -1 is treated as absent, so a missing profile key leaves the shared key untouched. A
        // stored value of -1 is also left in place. Otherwise the shared key is overwritten and
        // the profile key removed.
        if (lastSessionId != -1) {
            preferenceStorage.putInt(LAST_STORED_SESSION_ID, lastSessionId)
            preferenceStorage.remove(LAST_STORED_SESSION_ID + "_" + profileId)
        }

        if (lastStoredCompensationData != -1) {
            preferenceStorage.putInt(LAST_STORED_GYRO_SESSION_ID, lastStoredCompensationData)
            preferenceStorage.remove(LAST_STORED_GYRO_SESSION_ID + "_" + profileId)
        }
    }

    fun setFirstBrushingTimestamp(timeStamp: Long) {
        preferenceStorage.putLong(FIRST_BRUSHING_TIMESTAMP, timeStamp)
    }

    fun getFirstBrushingTimestamp(): Long {
        // -1 means no first brushing timestamp has been recorded.
        return preferenceStorage.getLong( FIRST_BRUSHING_TIMESTAMP, -1)
    }

    fun setScanIntentReceiveTime(scanIntentTime: Long) {
        preferenceStorage.putLong(SCAN_INTENT_RECEIVE_TIME, scanIntentTime)
    }

    fun getScanIntentReceiveTime(): Long {
        // 0 is returned when no scan intent time has been stored.
        return preferenceStorage.getLong(SCAN_INTENT_RECEIVE_TIME, 0)
    }
}

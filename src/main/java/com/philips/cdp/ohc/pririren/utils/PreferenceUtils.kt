/*
 * Reads feature switches, onboarding and handle state, and sync times from
 * SharedPreferencesHelper, and looks for su files to tell whether the phone is rooted. Every
 * feature switch goes through the private flag overloads, and the overloads without a context use
 * the application context from UtilityAppContext. The onboarded handle is held in the int
 * devicesOnboarded. isOsaka, isOslo and setLastUpdateTime test single bits of it, using masks that
 * match the DEVICE_FLAGS values. Brush modes come from the AssetProvider device profile of the
 * cached device and are mapped to Mode by name prefix.
 */
package com.philips.cdp.ohc.pririren.utils

import android.content.Context
import com.philips.cdp.ohc.pririren.ble.SensorDataParser
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode.Mode
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import permissions.BluetoothPermissionChecker
import java.io.File

/**
 * Answers about the user, the onboarded handle and the app's feature switches, read from the
 * shared preferences. A switch that was never stored reads as its default below.
 */
object PreferenceUtils {

    /**
     * Each constant is the preference key its switch reads; a Boolean stored under that key
     * overrides the default passed by the getter below.
     */
    const val CHEWING_MODE_ENABLED = "chewing_mode_enabled"
    const val DEVICE_IGNORED = "device_ignored"
    const val ONLINE_REPORT_ENABLED = "online_report_enabled"
    const val SENSOR_DATA_EXTRACTION_ENABLED = "sensor_data_extraction_enabled"
    const val LEGACY_OFFLINE_DEVICE = "legacy_offline_device"
    const val SPECIAL_SYNC_ENABLED = "special_sync_enabled"
    const val IMU_ENABLED = "imu_enabled"
    const val IMU_PROCESSING_ENABLED = "imu_processing_enabled"
    const val SEGMENT_TAGGING_ENABLED = "segment_tagging_enabled"
    const val SESSION_SUMMARY_ENABLED = "session_summary_enabled"
    const val FOURTEEN_DAY_SYNC_REMINDER = "fourteen_day_sync_reminder"
    const val BACKGROUND_SYNC_ENABLED = "background_sync_enabled"
    const val MOUTH_MAPPING_ENABLED = "mouth_mapping_enabled"
    const val CALENDAR_ENABLED = "calendar_enabled"
    const val EXTRA_DATA_ENABLED = "extra_data_enabled"
    const val SCRUBBING_ENABLED = "scrubbing_enabled"
    const val PELVERIX_ENABLED = "pelverix_enabled"
    const val TOUCH_UP_HINT_ENABLED = "touch_up_hint_enabled"
    const val DIRECT_CONNECTION_ENABLED = "direct_connection_enabled"
    const val OFFLINE_DOWNLOAD_ALLOWED = "offline_download_allowed"
    const val DEEP_CLEAN_AVAILABLE = "deep_clean_available"
    const val PRESSURE_FREQUENCY_10HZ = "pressure_frequency_10hz"

    /**
     * Onboarded-device flags by device type (Device.getDeviceType). The medium Oslo shares the
     * viking flag; 2 is unassigned.
     */
    private val DEVICE_FLAGS = mapOf(
        Device.DEVICE_TYPE_PRIRIREN to 1,
        Device.DEVICE_TYPE_SHANGHAI to 4,
        Device.DEVICE_TYPE_OSLO_VIKING to 8,
        Device.DEVICE_TYPE_OSLO_MEDIUM to 8,
        Device.DEVICE_TYPE_OSAKA to 16,
        Device.DEVICE_TYPE_XIAN to 32,
        Device.DEVICE_TYPE_CAIRO1 to 64,
        Device.DEVICE_TYPE_CAIRO2 to 128
    )
    /**
     * Single-bit masks tested against devicesOnboarded; each must equal its family's value in
     * DEVICE_FLAGS, as FLAG_OSLO does for both Oslo types, or the bit stored for a handle and the
     * bit tested here would differ.
     */
    private const val FLAG_OSLO = 8
    private const val FLAG_OSAKA = 16
    private const val FLAG_XIAN = 32
    private const val FLAG_CAIRO1 = 64
    private const val FLAG_CAIRO2 = 128

    /**
     * Paths checked by isDeviceRooted; any one existing makes it true. The getter checks the file
     * system again on each access, since nothing is cached.
     */
    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/data/local/xbin/su", "/data/local/bin/su", "/system/app/Superuser.apk"
    )

    /**
     * A null context returns the default without touching storage, so a switch can be asked for
     * before any context exists.
     */
    private fun flag(context: Context?, key: String, default: Boolean): Boolean {
        context ?: return default
        return SharedPreferencesHelper.getInstance(context).preferenceStorage.getBoolean(key, default)
    }

    /**
     * Lets callers without a Context read switches; if UtilityAppContext has no app context yet,
     * the default comes back.
     */
    private fun flag(key: String, default: Boolean): Boolean = flag(UtilityAppContext.getAppContext(), key, default)

    // Feature switches

    @JvmStatic
    fun isChewingModeEnabled(): Boolean = flag(CHEWING_MODE_ENABLED, false)

    @JvmStatic
    fun isDeviceIgnored(): Boolean = flag(DEVICE_IGNORED, false)

    @JvmStatic
    fun isOnlineReportEnabled(): Boolean = flag(ONLINE_REPORT_ENABLED, true)

    @JvmStatic
    fun isSensorDataExtractionEnabled(): Boolean = flag(SENSOR_DATA_EXTRACTION_ENABLED, false)

    @JvmStatic
    fun isLegacyOfflineDevice(): Boolean = flag(LEGACY_OFFLINE_DEVICE, false)

    @JvmStatic
    fun isSpecialSyncEnabled(): Boolean = flag(SPECIAL_SYNC_ENABLED, false)

    @JvmStatic
    fun isImuEnabled(): Boolean = flag(IMU_ENABLED, true)

    @JvmStatic
    fun isImuProcessingEnabled(): Boolean = flag(IMU_PROCESSING_ENABLED, true)

    /** Pressure comes at 10 Hz when that switch is on, else only when it changes. */
    @JvmStatic
    fun getPressureFrequencyType(): SensorDataParser.PressureFrequencyType =
        if (flag(PRESSURE_FREQUENCY_10HZ, false)) SensorDataParser.PressureFrequencyType.PRESSURE_FREQUENCY_10HZ
        else SensorDataParser.PressureFrequencyType.PRESSURE_FREQUENCY_ON_CHANGE

    @JvmStatic
    fun isSegmentTaggingEnabled(): Boolean = flag(SEGMENT_TAGGING_ENABLED, true)

    @JvmStatic
    fun isSessionSummaryEnabled(): Boolean = flag(SESSION_SUMMARY_ENABLED, true)

    /**
     * False picks the 7-day sync reminder.
     */
    @JvmStatic
    fun useFourteenDaySyncReminder(): Boolean = flag(FOURTEEN_DAY_SYNC_REMINDER, false)

    @JvmStatic
    fun isBackgroundSyncEnabled(): Boolean = flag(BACKGROUND_SYNC_ENABLED, true)

    @JvmStatic
    fun isMouthMappingEnabled(): Boolean = flag(MOUTH_MAPPING_ENABLED, true)

    @JvmStatic
    fun isCalendarEnabled(): Boolean = flag(CALENDAR_ENABLED, true)

    @JvmStatic
    fun isExtraDataEnabled(): Boolean = flag(EXTRA_DATA_ENABLED, false)

    @JvmStatic
    fun isScrubbingEnabled(): Boolean = flag(SCRUBBING_ENABLED, true)

    @JvmStatic
    fun isPelveRixEnabled(): Boolean = flag(PELVERIX_ENABLED, true)

    @JvmStatic
    fun isTouchUpHintEnabled(): Boolean = flag(TOUCH_UP_HINT_ENABLED, true)

    /**
     * These three take the caller's context instead of the app context; a null one yields the
     * default, false here and true for offline download.
     */
    @JvmStatic
    fun isDirectConnectionEnabled(context: Context?): Boolean = flag(context, DIRECT_CONNECTION_ENABLED, false)

    @JvmStatic
    fun isOfflineDownloadAllowed(context: Context?): Boolean = flag(context, OFFLINE_DOWNLOAD_ALLOWED, true)

    @JvmStatic
    fun isDeepCleanAvailable(context: Context?): Boolean = flag(context, DEEP_CLEAN_AVAILABLE, false)

    // The phone

    /**
     * True when a su binary or the superuser app is on the phone.
     */
    @JvmStatic
    val isDeviceRooted: Boolean
        get() = SU_PATHS.any { File(it).exists() }

    /**
     * The splash screen shows its rooted-device view when this is true.
     */
    @JvmStatic
    fun isSupported(): Boolean = isDeviceRooted

    /**
     * Only the Bluetooth permission is checked here.
     */
    @JvmStatic
    fun hasPermissions(context: Context): Boolean = BluetoothPermissionChecker.hasBluetoothPermission(context)

    // The user and onboarding

    @JvmStatic
    fun isOnboardingCompleted(context: Context): Boolean =
        hasCompletedOnboarding(SharedPreferencesHelper.getInstance(context))

    /**
     * isOnboardingCompleted and isOnboardingPending both go through this, so they always agree.
     */
    @JvmStatic
    fun hasCompletedOnboarding(preferences: SharedPreferencesHelper): Boolean =
        preferences.onboardingPreference.isOnboardingComplete()

    @JvmStatic
    fun isOnboardingPending(preferences: SharedPreferencesHelper): Boolean = !hasCompletedOnboarding(preferences)

    /**
     * A registered user has a stored profile id.
     */
    @JvmStatic
    fun isUserRegistered(preferences: SharedPreferencesHelper): Boolean =
        !preferences.generalPreference.getActiveProfileId().isNullOrEmpty()

    /**
     * A handle that works with the voice assistant was onboarded and its skill is not enabled yet.
     */
    @JvmStatic
    fun isDartOnboardingPending(preferences: SharedPreferencesHelper): Boolean =
        !preferences.dartPreference.dartHandleModel.isNullOrEmpty() && !preferences.dartPreference.isAmazonDartSkillEnabled

    // The handle

    /**
     * The onboarded-device flag of a model number; 0 for an unknown or missing model.
     */
    @JvmStatic
    fun getOnboardedDeviceFlag(modelNumber: String?): Int =
        modelNumber?.let { DEVICE_FLAGS[Device.getDeviceType(it)] } ?: 0

    /**
     * The onboarded-device flag of the handle type stored in the cloud's user settings ("osaka",
     * ...); 0 for "NoHandle" or an unknown type.
     */
    @JvmStatic
    fun getDevicesOnboardedCount(deviceType: String?): Int = DEVICE_FLAGS[deviceType?.lowercase()] ?: 0

    /**
     * Zero means no handle bit is set; hasPairedHandle below is the exact opposite test on the
     * same value.
     */
    @JvmStatic
    fun isDeviceSetupRequired(preferences: SharedPreferencesHelper): Boolean =
        preferences.onboardingPreference.devicesOnboarded == 0

    @JvmStatic
    fun hasPairedHandle(preferences: SharedPreferencesHelper): Boolean =
        preferences.onboardingPreference.devicesOnboarded != 0

    /**
     * A null and an empty model number both count as not saved.
     */
    @JvmStatic
    fun isHandleNotSaved(preferences: SharedPreferencesHelper): Boolean =
        preferences.onboardingPreference.lastConnectedHandleModelNo.isNullOrEmpty()

    @JvmStatic
    fun hasSavedDeviceModelName(preferences: SharedPreferencesHelper): Boolean =
        preferences.onboardingPreference.deviceModelName.isNotEmpty()

    /**
     * The infix and binds tighter than !=, so this is (devicesOnboarded and 16) != 0. A value of
     * 24 (Oslo 8 plus Osaka 16) makes both isOsaka and isOslo true.
     */
    @JvmStatic
    fun isOsaka(preferences: SharedPreferencesHelper): Boolean =
        preferences.onboardingPreference.devicesOnboarded and FLAG_OSAKA != 0

    @JvmStatic
    fun isOslo(preferences: SharedPreferencesHelper): Boolean =
        preferences.onboardingPreference.devicesOnboarded and FLAG_OSLO != 0

    /**
     * Compares the stored model id with the NON_RFID ordinal, so reordering BRUSH_HEAD_TYPES would
     * change the answer for ids already stored.
     */
    @JvmStatic
    fun isNonSmartElviVik(context: Context): Boolean =
        SharedPreferencesHelper.getInstance(context).elviVikPreference.elviVikModelId ==
                PririrenConstants.BRUSH_HEAD_TYPES.NON_RFID.ordinal

    /**
     * The modes of the device in the order of its mode names; the Shanghai list without a device.
     */
    @JvmStatic
    fun getBrushModes(device: Device?): Array<Mode> =
        AssetProvider.getDeviceProfile(device?.modelNumber).brushModes.mapNotNull { modeOf(it) }.toTypedArray()

    /**
     * Matches by prefix. A name without a known prefix is dropped by mapNotNull, so the result can
     * be shorter than the profile's list. "Deep Clean" does not start with "Clean", so the branch
     * order keeps the two apart.
     */
    private fun modeOf(name: String): Mode? = when {
        name.startsWith("TouchUp") -> Mode.TOUCHUP
        name.startsWith("Clean") -> Mode.CLEAN
        name.startsWith("White") -> Mode.WHITE
        name.startsWith("Gum") -> Mode.GUM_CARE
        name.startsWith("Deep Clean") -> Mode.DEEP_CLEAN
        name.startsWith("Tongue") -> Mode.TONGUE_CLEAN
        name.startsWith("Sensitiv") -> Mode.SENSITIVE
        else -> null
    }

    /**
     * Without an app context it falls back to the profile for a null device. With one, it passes
     * the cached device, which the safe call turns into null when there is no cache.
     */
    private fun currentBrushModes(): Array<Mode> {
        UtilityAppContext.getAppContext() ?: return getBrushModes(null)
        return getBrushModes(UtilityAppContext.getApplicationCache()?.device)
    }

    /**
     * The context argument is not read; the answer comes from currentBrushModes, as for tongue
     * care below.
     */
    @JvmStatic
    fun isDeepCleanSupported(context: Context?): Boolean = Mode.DEEP_CLEAN in currentBrushModes()

    @JvmStatic
    fun isTongueCareEnabled(context: Context?): Boolean = Mode.TONGUE_CLEAN in currentBrushModes()

    // Sync and firmware times

    @JvmStatic
    fun getLastSyncTime(preferences: SharedPreferencesHelper): Long =
        preferences.syncPreference.getLastHandleSyncTimeStamp()

    /**
     * getLastSyncTime and hasSyncedSessions read the value stored here.
     */
    @JvmStatic
    fun setLastSyncTime(preferences: SharedPreferencesHelper, timeInMillis: Long) {
        preferences.syncPreference.setLastHandleSyncTimeStamp(timeInMillis)
    }

    /**
     * Any positive stored time counts as synced; 0 or a negative value means none.
     */
    @JvmStatic
    fun hasSyncedSessions(preferences: SharedPreferencesHelper): Boolean = getLastSyncTime(preferences) > 0

    /**
     * Stores the firmware update time of the onboarded handle's family.
     */
    @JvmStatic
    fun setLastUpdateTime(preferences: SharedPreferencesHelper, timeInMillis: Long) {
        // The first matching bit wins, in the order Xian, Cairo1, Cairo2, Osaka, Oslo. For
        // example, 48 (Osaka 16 plus Xian 32) stores only the Xian time, while 0, 1 or 4 fall
        // through to the Shanghai time.
        val firmware = preferences.firmwarePreference
        val onboarded = preferences.onboardingPreference.devicesOnboarded
        when {
            onboarded and FLAG_XIAN != 0 -> firmware.xianUpdatedFirmwareVersionTime = timeInMillis
            onboarded and FLAG_CAIRO1 != 0 -> firmware.cairo1UpdatedFirmwareVersionTime = timeInMillis
            onboarded and FLAG_CAIRO2 != 0 -> firmware.cairo2UpdatedFirmwareVersionTime = timeInMillis
            onboarded and FLAG_OSAKA != 0 -> firmware.osakaUpdatedFirmwareVersionTime = timeInMillis
            onboarded and FLAG_OSLO != 0 -> firmware.osloUpdatedFirmwareVersionTime = timeInMillis
            else -> firmware.shanghaiUpdatedFirmwareVersionTime = timeInMillis
        }
    }
}

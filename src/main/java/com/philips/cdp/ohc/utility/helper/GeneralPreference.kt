/*
 * Wraps a PreferenceStorage to read and write app-wide settings through typed properties and small
 * get/set methods, each bound to one key. Some values use the storage's *Secure string accessors
 * and the SQL pass phrase uses fetchValueForKey/storeValueForKey. Everything else uses the plain
 * typed getters and putters. Numbers that travel through string accessors, such as the reminder
 * time and the policy versions, are converted on every read and write. Defaults are supplied per
 * call, so an absent key yields that default rather than an error. The companion also exposes a
 * list of key names that are grouped as secured preferences.
 */
package com.philips.cdp.ohc.utility.helper

import com.philips.cdp.ohc.utility.log.PririrenLog

class GeneralPreference(val preferenceStorage: PreferenceStorage) {

    companion object{
        const val TERMS_AND_CONDITIONS_VERSION = "terms_and_conditions_version"
        const val PRIVACY_VERSION = "privacy_version"
        const val TERM_AND_CONDITION_READ_FLAG = "TermsAndConditionsReadFlag"
        const val PRIVACY_POLICY_READ_FLAG = "PrivacyPolicyReadFlag"
        const val FLAG_APP_LAUNCH_DONE = "AppLaunchDone"
        const val COUNTRY_CODE = "CountryCode"
        const val APP_OPENED = "app_opened"
        const val PREVIOUS_PAGE_NAME = "Previous_Page_Name"
        const val IS_AUDIO_GUIDANCE_REQUIRED = "audio_guidance_requirement"
        const val SQL_PASS_PHRASE_SET = "passPhraseSet"
        const val SQL_PASS_PHRASE = "passPhrase"
        const val IS_DART_EVENT_IGNORED ="Is_Dart_Event_Ignored"
        const val TIME_ZONE ="timeZone"
        const val INSTALL_DATE = "InstallDate"
        const val DEVICE_LANGUAGE = "devie_laguage"
        const val CLEAR_GLIDE_CACHE = "CLEAR_GLIDE_CACHE"
        const val LAST_LOGIN_SESSION_TIME = "last_login_session_time"
        const val DP_REMINDER_NOTIFICATION = "dp_reminder_notification"
        const val ACTIVE_PROFILE_ID = "active_profile_id"
        const val DELETE_ACCOUNT_CHINA = "deleteAccountChina"
        const val ACCESS_TOKEN_REFRESH_TIME = "AccessTokenRefreshTime"
        const val DEVICE_LANGUAGE_FOR_CONTENTFUL = "device_language_contentful"
        const val RESTORE_DEVICE_FROM_CLOUD = "restoreDeviceType"
        const val PRODUCT_JSON_CONTENT = "ProdictJsonContent"
        const val PRODUCT_JSON_URL = "ProdictJsonURL"
        const val LANGUAGE_DOWNLOAD_FAILED = "LanguageDownloadFailed"
        const val IS_LOCATION_SETTING_OVERLAY_MSG_CLICKED =
            "LocationSettingOverlayMessageClicked"
        const val ANALYTICS_COOKIE_NOTICE_UI_DISPLAYED =
            "analytics_cookie_notice_ui_displayed"
        const val TENCENT_UPGRADE_POLICY_READ_FLAG = "TencentUpgradePolicyReadFlag"
        const val BLE_DEAD_OBJECT_ERROR_COUNT = "ble_dead_object_error_count"
        const val PRIVILEGED_PERMISSION_ERROR_COUNT = "privileged_permission_error_count"
        const  val PROGRESS_REPORT_APP_UPGRADE = "progress_report_app_upgrade"
        /**
         * Mixes companion constants with literal key names that are not declared in this class,
         * such as "_brushWearAmount_" and "FocusAreas"; the constants listed here are the ones
         * this class reads through the *Secure or fetch/store accessors.
         */
        private val SECURED_PREFERENCE_LIST =
            arrayOf(
                "launchHandleConsent",
                "shanghai_launchHandleConsent",
                "viking_launchHandleConsent",
                "osaka_launchHandleConsent",
                "launchPersonalConsent",
                "shanghai_launchDataConsent",
                COUNTRY_CODE,
                SQL_PASS_PHRASE,
                ACTIVE_PROFILE_ID,
                DP_REMINDER_NOTIFICATION,
                "ElviVikNotiPercent",
                "ElviVikIdForNotiPercent",
                "_brushWearAmount_",
                "FocusAreas",
                ACCESS_TOKEN_REFRESH_TIME,
            )

        /**
         * Returns the companion's array instance itself rather than a new array.
         */
        fun getSecuredPreferenceList():Array<String> {
            return SECURED_PREFERENCE_LIST
        }
    }

    /**
     * Written through putStringSecure, and the getter below must read it through getStringSecure
     * with the same key.
     */
    fun storeActiveProfileId(profileId: String?) {
        preferenceStorage.putStringSecure(ACTIVE_PROFILE_ID, profileId)
    }

    fun getActiveProfileId(): String? {
        // Returns null when no profile id has been stored.
        return preferenceStorage.getStringSecure(ACTIVE_PROFILE_ID, null)
    }

    var countryCode: String
        get() {
            // Falls back to "US" when no country code has been stored.
            return preferenceStorage.getStringSecure(
                COUNTRY_CODE,
                "US"
            )
        }
        set(regionCode) {
            // The value is logged before it is stored, so the log shows every attempted write.
            PririrenLog.d("COUNTRY CODE", "## Setting country code from app infra $regionCode")
            preferenceStorage.putStringSecure(COUNTRY_CODE, regionCode)
        }

    /**
     * The time is kept as a string via the secure accessors and converted to and from Long on each
     * access.
     */
    var dpReminderNotificationTime: Long
        /**
         * The JvmName annotations give Java callers getDPReminderNotificationTime and
         * setDPReminderNotificationTime instead of the default getDpReminder... names.
         */
        @JvmName("getDPReminderNotificationTime")
        get() {
            // When the key is absent, the default "0" parses to 0L; a stored string that is not a
            // valid long makes toLong throw NumberFormatException.
            return preferenceStorage.getStringSecure(DP_REMINDER_NOTIFICATION, "0").toLong()
        }
        @JvmName("setDPReminderNotificationTime")
        set(reminderTime) {
            preferenceStorage.putStringSecure(DP_REMINDER_NOTIFICATION, reminderTime.toString())
        }

    var lastLoginSessionTime: Long
        get() {
            // Reads 0L until a session time has been written.
            return preferenceStorage.getLong(LAST_LOGIN_SESSION_TIME, 0L)
        }
        set(lastSessionTime) {
            preferenceStorage.putLong(LAST_LOGIN_SESSION_TIME, lastSessionTime)
        }

    var appOpened: Int
        get() {
            return preferenceStorage.getInt(APP_OPENED, 0)
        }
        set(value) {
            preferenceStorage.putInt(APP_OPENED, value)
        }

    /**
     * Read-only here; updateInstallDate is the only writer in this class, and the property reads
     * "" before that call.
     */
    val installDate: String
        get() {
            return preferenceStorage.getString(INSTALL_DATE, "")
        }

    var previousPageName: String?
        get() {
            // The default is a single space, not an empty string, so callers testing for emptiness
            // will not see a missing value as empty.
            return preferenceStorage.getString(PREVIOUS_PAGE_NAME, " ")
        }
        set(previousPageName) {
            preferenceStorage.putString(PREVIOUS_PAGE_NAME, previousPageName)
        }

    /**
     * Only ever writes true, and this class has no method that resets the flag; it is stored
     * separately from sqlPassPhrase, so storing the phrase does not set it.
     */
    fun setSqlPasswordGenerated() {
        preferenceStorage.putBoolean(SQL_PASS_PHRASE_SET, true)
    }

    val isSqlPasswordGenerated: Boolean
        get() {
            return preferenceStorage.getBoolean(SQL_PASS_PHRASE_SET, false)
        }

    fun isTencentUpgradePolicyRead() : Boolean {
        return preferenceStorage.getBoolean(TENCENT_UPGRADE_POLICY_READ_FLAG, false)
    }

    fun setTencentUpgradePolicyReadFlag(tencentUpgradePolicyFlag : Boolean){
        preferenceStorage.putBoolean(TENCENT_UPGRADE_POLICY_READ_FLAG,tencentUpgradePolicyFlag)
    }

    var sqlPassPhrase: String?
        get() {
            // Uses the fetch/store accessor pair instead of getString/putString, so the value must
            // be written through the setter below to be found here.
            return preferenceStorage.fetchValueForKey(SQL_PASS_PHRASE, null)
        }
        set(sqlPassPhrase) {
            preferenceStorage.storeValueForKey(SQL_PASS_PHRASE, sqlPassPhrase)
        }

    fun setDartEventIgnored(isEventIgnored: Boolean) {
        preferenceStorage.putBoolean(IS_DART_EVENT_IGNORED, isEventIgnored)
    }

    fun updateInstallDate(installDate: String) {
        preferenceStorage.putString(INSTALL_DATE, installDate)
    }

    /**
     * Falls back to "US" when unset, the same default as countryCode.
     */
    var timeZone: String
        get() = preferenceStorage.getString(TIME_ZONE, "US")
        set(timezone) {
            preferenceStorage.putString(TIME_ZONE, timezone)
        }

    var privacyPolicyReadFlag: Boolean
        get() {
            return preferenceStorage.getBoolean(PRIVACY_POLICY_READ_FLAG, false)
        }
        set(readFlag) {
            preferenceStorage.putBoolean(PRIVACY_POLICY_READ_FLAG, readFlag)
        }

    var termsAndConditionReadFlag: Boolean
        get() {
            return preferenceStorage.getBoolean(TERM_AND_CONDITION_READ_FLAG, false)
        }
        set(readFlag) {
            preferenceStorage.putBoolean(TERM_AND_CONDITION_READ_FLAG, readFlag)
        }

    var privacyVersion: Double
        get() = preferenceStorage.getString(PRIVACY_VERSION, "-1.0").toDouble()
        set(version) {
            preferenceStorage.putString(PRIVACY_VERSION, version.toString())
        }



    var termsAndConditionsVersion: Double
        get() = preferenceStorage.getString(TERMS_AND_CONDITIONS_VERSION, "-1.0").toDouble()
        set(version) {
            preferenceStorage.putString(TERMS_AND_CONDITIONS_VERSION, version.toString())
        }

    fun setClearGlideCache(value:Boolean){
        preferenceStorage.putBoolean(CLEAR_GLIDE_CACHE,value)
    }

    fun canClearGlideCache():Boolean{
        return preferenceStorage.getBoolean(CLEAR_GLIDE_CACHE,false)
    }

    var restoreDeviceOnboardedFromCloud: String?
        get() {
            // Returns null when no value has been stored.
            return preferenceStorage.getString(RESTORE_DEVICE_FROM_CLOUD, null)
        }
        set(restoreDeviceFromCloud) {
            preferenceStorage.putString(RESTORE_DEVICE_FROM_CLOUD, restoreDeviceFromCloud)
        }

    var lastAccessTokenRefreshTime: String?
        get() {
            // Unlike activeProfileId, an absent value reads back as "" rather than null.
            return preferenceStorage.getStringSecure(ACCESS_TOKEN_REFRESH_TIME, "")
        }
        set(time) {
            preferenceStorage.putStringSecure(ACCESS_TOKEN_REFRESH_TIME, time)
        }

    var deviceLanguage: String?
        get() = preferenceStorage.getString(DEVICE_LANGUAGE, "")
        set(deviceLanguage) {
            preferenceStorage.putString(DEVICE_LANGUAGE, deviceLanguage)
        }

    var contentfulDeviceLanguage: String?
        get() = preferenceStorage.getString(DEVICE_LANGUAGE_FOR_CONTENTFUL, "")
        set(deviceLanguage) {
            preferenceStorage.putString(DEVICE_LANGUAGE_FOR_CONTENTFUL, deviceLanguage)
        }


    var deleteAccountForChinaOffline: Boolean
        get() = preferenceStorage.getBoolean(DELETE_ACCOUNT_CHINA, false)
        set(deleteAccountFlag) {
            preferenceStorage.putBoolean(DELETE_ACCOUNT_CHINA,deleteAccountFlag)
        }

    fun incrementBleDeadObjectErrorCount() {
        // Reads the current count through the bleDeadObjectErrorCount getter and writes it back
        // plus one, so an unset count becomes 1 after the first call.
        preferenceStorage.putInt(
            BLE_DEAD_OBJECT_ERROR_COUNT,
            bleDeadObjectErrorCount + 1
        )
    }

    val bleDeadObjectErrorCount: Int
        get() {
            return preferenceStorage.getInt(BLE_DEAD_OBJECT_ERROR_COUNT, 0)
        }

    fun incrementPrivilegedPermissionErrorCount() {
        // Uses the same read-plus-one-then-write pattern on its own key, so 0 becomes 1 and then
        // 2.
        preferenceStorage.putInt(PRIVILEGED_PERMISSION_ERROR_COUNT, privilegedPermissionErrorCount + 1)
    }

    val privilegedPermissionErrorCount: Int
        get() {
            return preferenceStorage.getInt(PRIVILEGED_PERMISSION_ERROR_COUNT, 0)
        }

    /**
     * This class only reads this flag; it has no setter for the key.
     */
    fun getLocationSettingOverlayMessageClicked(): Boolean {
        return preferenceStorage.getBoolean(IS_LOCATION_SETTING_OVERLAY_MSG_CLICKED, false)
    }

    var analyticsCookieNoticeUiDisplayed: Boolean
        get() {
            return preferenceStorage.getBoolean(ANALYTICS_COOKIE_NOTICE_UI_DISPLAYED, false)
        }
        set(readFlag) {
            preferenceStorage.putBoolean(ANALYTICS_COOKIE_NOTICE_UI_DISPLAYED, readFlag)
        }

    fun isShowProgReportAppUpgradeScreen(): Boolean {
        return preferenceStorage.getBoolean(PROGRESS_REPORT_APP_UPGRADE, false)
    }

    fun setIsShowProgReportAppUpgradeScreen(isShow: Boolean) {
        preferenceStorage.putBoolean(PROGRESS_REPORT_APP_UPGRADE, isShow)
    }

    fun setIsPIMMigrationAttempted(isAttempted: Boolean) {
        // The key comes from PreferenceKeys rather than this companion object, and this class has
        // no matching getter.
        preferenceStorage.putBoolean(PreferenceKeys.PIM_MIGRATION_ATTEMPTED, isAttempted)
    }
}

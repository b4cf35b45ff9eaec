/*
 * Persists the state for dynamic home-stream rules through PreferenceStorage: bucket 2 card data,
 * weekly and bucket 3 rule times, engagement and dialog times, the app version and onboarding
 * flags. Most values sit under fixed keys. Engagement timestamps use a caller-supplied key as is,
 * and what's-new and dialog-seen entries build their key from a prefix plus a feature name. Most
 * Long timestamps read -1 when unset, but sessionTimeForWeekRules reads 0. Starting a weekly rule
 * session also clears the weekly completion flag.
 */
package com.philips.cdp.ohc.utility.helper

class DynamicStreamPreference(val preferenceStorage: PreferenceStorage) {

    /**
     * Declared nullable, but it falls back to an empty string, so an unset value reads as ""
     * rather than null.
     */
    val bucket2CardReadFlag: String?
        get() = preferenceStorage.getString(BUCKET2_READ_CARDS, "")

    /**
     * When no change timestamp is stored, this falls back to homeScreenFirstLandingTimeStamp. If
     * neither key is set, the result is "". Once setBucket2ContentChangeTimestamp has run, the
     * landing time no longer affects this value.
     */
    val bucket2ContentChangeTimestamp: String
        get() = preferenceStorage.getString(BUCKET2_CONTENT_CHANGE_TIMESTAMP, homeScreenFirstLandingTimeStamp)

    val homeCategoryList: String?
        get() = preferenceStorage.getString(HOME_SCREEN_CATEGORY_LIST, null)

    val bucket2ContentCardsUIDS: String
        get() = preferenceStorage.getString(BUCKET2_CONTENT_CARDS_UIDS, "")

    /**
     * Reads 0 when unset, unlike the -1 that the other Long timestamps here use.
     */
    val sessionTimeForWeekRules: Long
        get() = preferenceStorage.getLong(WEEKLY_RULE_SESSION_TIMESTAMP, 0L)

    val appVersionCode: Int
        get() = preferenceStorage.getInt(APP_VERSION_CODE, 0)

    val isDataRefreshedForApptentive: Boolean
        get() = preferenceStorage.getBoolean(IS_DATA_REFRESH_FOR_APPTENTIVE, false)

    val allHandleDetails: String?
        get() = preferenceStorage.getString(ALL_HANDLE_DETAILS_KEY, "")

    val isFirstValidBrushingDone: Boolean
        get() = preferenceStorage.getBoolean(FIRST_VALID_BRUSHING_DONE, false)

    val weeklyRulesComplete: Boolean
        get() = preferenceStorage.getBoolean(WEEKLY_RULES_EXECUTION_COMPLETE, false)

    val nurturingContentOpened: Int
        get() = preferenceStorage.getInt(NURTURING_CONTENT_OPENED, 0)

    val selectRoutinePreferences: String?
        get() = preferenceStorage.getString(SELECT_ROUTINE_PREFERENCES, null)

    val dynamicStreamRulesDay1TimeStamp: Long
        get() = preferenceStorage.getLong(DYNAMIC_STREAM_RULES_DAY_1_TIMESTAMP, -1)

    val dynamicStreamRulesAvailableTimeStamp: Long
        get() = preferenceStorage.getLong(DYNAMIC_STREAM_RULES_AVAILABLE_TIMESTAMP, -1)

    val lastVisitedTimeStamp: Long
        get() = preferenceStorage.getLong(LAST_VISITED_TIMESTAMP, -1)

    /**
     * Uses lastEngagedEventKey as the storage key with no prefix, so a key equal to one of the
     * fixed keys would read that value instead. Returns -1 when nothing is stored.
     */
    fun getLastEngagedEventTimestamp(lastEngagedEventKey: String): Long {
        return preferenceStorage.getLong(lastEngagedEventKey, -1)
    }

    val latestBucket3InsightTimestamp: Long
        get() = preferenceStorage.getLong(BUCKET_3_RULE_LATEST_SESSION_TIMESTAMP, -1)

    /**
     * The key is WHATS_NEW_FEATURE_ plus the name, so "Dart" becomes "whatsNewFeature_Dart".
     * Returns null when that feature has no stored time.
     */
    fun getWhatsNewFeatureTimeStamp(whatsNewFeatureName: String): String? {
        return preferenceStorage.getString(WHATS_NEW_FEATURE_ + whatsNewFeatureName, null)
    }

    /**
     * The key is NOTIFICATION_SEEN_TIME plus the feature name, for example
     * "notification_seen_time_Dart". An unset entry reads -1.
     */
    fun getDialogSeenTime(featureName: String): Long {
        return preferenceStorage.getLong(NOTIFICATION_SEEN_TIME + featureName, -1)
    }

    val homeScreenFirstLandingTimeStamp: String?
        get() = preferenceStorage.getString(HOME_SCREEN_FIRST_LANDING_TIMESTAMP, "")

    fun setDynamicStreamRulesDay1TimeStamp(timeStamp: Long) {
        preferenceStorage.putLong(DYNAMIC_STREAM_RULES_DAY_1_TIMESTAMP, timeStamp)
    }

    fun setDynamicStreamRulesAvailableTimeStamp(timeStamp: Long) {
        preferenceStorage.putLong(DYNAMIC_STREAM_RULES_AVAILABLE_TIMESTAMP, timeStamp)
    }

    fun setLastVisitedTimeStamp(timeStamp: Long) {
        preferenceStorage.putLong(LAST_VISITED_TIMESTAMP, timeStamp)
    }

    /**
     * Writes under exactly the key given, so reads must go through getLastEngagedEventTimestamp
     * with the same string.
     */
    fun setLastEngagedEventTimestamp(lastEngagedEventKey: String, timeStamp: Long) {
        preferenceStorage.putLong(lastEngagedEventKey, timeStamp)
    }

    fun setLatestBucket3InsightTimestamp(timeStamp: Long) {
        preferenceStorage.putLong(BUCKET_3_RULE_LATEST_SESSION_TIMESTAMP, timeStamp)
    }

    fun setBucket2CardsReadFlag(bucket2CardReadFlag: String?) {
        preferenceStorage.putString(BUCKET2_READ_CARDS, bucket2CardReadFlag)
    }

    fun setHomeCategoryList(homeCategoryList: String?) {
        preferenceStorage.putString(HOME_SCREEN_CATEGORY_LIST, homeCategoryList)
    }

    fun setBucket2ContentChangeTimestamp(bucket2ContentChangeTimestamp: String) {
        preferenceStorage.putString(BUCKET2_CONTENT_CHANGE_TIMESTAMP, bucket2ContentChangeTimestamp)
    }

    fun setBucket2ContentCardsUIDS(bucket2ContentCardsUIDS: String) {
        preferenceStorage.putString(BUCKET2_CONTENT_CARDS_UIDS, bucket2ContentCardsUIDS)
    }

    /**
     * Any setWeeklyRulesComplete(true) for the new session has to come after this call, because
     * this call always stores false for that flag.
     */
    fun setSessionTimeForWeekRules(sessionTimeForWeekRules: Long) {
        preferenceStorage.putLong(WEEKLY_RULE_SESSION_TIMESTAMP, sessionTimeForWeekRules)

        // Reset the weekly rule execution flag for the new session
        setWeeklyRulesComplete(false)
    }

    fun setAppVersionCode(versionCode: Int) {
        preferenceStorage.putInt(APP_VERSION_CODE, versionCode)
    }

    fun setIsDataRefreshedForAppTentive(isDataRefresh: Boolean) {
        preferenceStorage.putBoolean(IS_DATA_REFRESH_FOR_APPTENTIVE, isDataRefresh)
    }

    fun setAllHandleDetails(allHandleDetails: String?) {
        preferenceStorage.putString(ALL_HANDLE_DETAILS_KEY, allHandleDetails)
    }

    fun setWeeklyRulesComplete(isComplete: Boolean) {
        preferenceStorage.putBoolean(WEEKLY_RULES_EXECUTION_COMPLETE, isComplete)
    }

    /**
     * Overwrites the stored count with the given number instead of adding to it. To count one more
     * opening, pass the nurturingContentOpened property plus 1.
     */
    fun nurturingContentOpened(numberOfTimesNurturingOpened: Int) {
        preferenceStorage.putInt(NURTURING_CONTENT_OPENED, numberOfTimesNurturingOpened)
    }

    fun setFirstValidBrushingDone(isFirstValidBrushingDone: Boolean) {
        preferenceStorage.putBoolean(FIRST_VALID_BRUSHING_DONE, isFirstValidBrushingDone)
    }

    /**
     * Stores the time as a string under the prefixed key that getWhatsNewFeatureTimeStamp reads.
     */
    fun setWhatsNewFeatureTimeStamp(whatsNewFeatureName: String, dartFeatureTimeStamp: String) {
        preferenceStorage.putString(WHATS_NEW_FEATURE_ + whatsNewFeatureName, dartFeatureTimeStamp)
    }

    /**
     * Pairs with getDialogSeenTime through the same NOTIFICATION_SEEN_TIME prefix, so a feature
     * name must match exactly between the two calls.
     */
    fun setDialogSeenTime(featureName: String, dartFeatureTimeStamp: Long) {
        preferenceStorage.putLong(NOTIFICATION_SEEN_TIME + featureName, dartFeatureTimeStamp)
    }

    /**
     * This value also serves as bucket2ContentChangeTimestamp for as long as no change timestamp
     * of its own is stored.
     */
    fun setHomeScreenFirstLandingTimeStamp(timeStamp: String) {
        preferenceStorage.putString(HOME_SCREEN_FIRST_LANDING_TIMESTAMP, timeStamp)
    }

    fun setSelectRoutinePreferences(selectRoutinePreferences: String) {
        preferenceStorage.putString(SELECT_ROUTINE_PREFERENCES, selectRoutinePreferences)
    }

    companion object {
        const val BUCKET2_CONTENT_CHANGE_TIMESTAMP = "Bucket2_Content_Change_Timestamp"

        const val BUCKET2_CONTENT_CARDS_UIDS = "Bucket2_Content_Cards_UIDS"

        const val BUCKET2_READ_CARDS = "Bucket2_Read_Cards"

        const val APP_VERSION_CODE = "app_version"

        const val DYNAMIC_STREAM_RULES_DAY_1_TIMESTAMP = "dynamic_stream_rules_day1_timestamp"

        const val DYNAMIC_STREAM_RULES_AVAILABLE_TIMESTAMP = "dynamic_stream_rules_available_timestamp"

        const val WEEKLY_RULE_SESSION_TIMESTAMP = "weekly_rule_session_time"

        const val LAST_VISITED_TIMESTAMP = "last_visited_timestamp"

        const val BUCKET_3_RULE_LATEST_SESSION_TIMESTAMP = "bucket_3_rule_latest_session_timestamp"

        const val DENTAL_DIARY_MONTH_VIEW = "dental_diary_month_view"

        const val DENTAL_DIARY_WEEK_SWIPED = "dental_diary_week_swiped"

        const val DENTAL_DIARY_MONTH_SWIPED = "dental_diary_month_swiped"

        const val DENTAL_DIARY_DATE_ENGAGED_TIMESTAMP = "dental_diary_date_engaged_timestamp"

        const val DENTAL_DIARY_ENGAGED_TIMESTAMP = "dental_diary_engaged_timestamp"

        const val ALL_HANDLE_DETAILS_KEY = "ALL_HANDLE_DETAILS"

        const val IS_DATA_REFRESH_FOR_APPTENTIVE = "is_Data_Refresh_For_Apptentive"

        const val WEEKLY_RULES_EXECUTION_COMPLETE = "WeeklyRulesExecution_Complete"

        const val FIRST_VALID_BRUSHING_DONE = "isFirstValidBrushingDone"

        const val NURTURING_CONTENT_OPENED = "Nurturing_content_opened"

        const val SELECT_ROUTINE_PREFERENCES = "select_routine_preferences"

        const val HOME_SCREEN_FIRST_LANDING_TIMESTAMP = "home_screen_first_landing_timestamp"

        const val HOME_SCREEN_CATEGORY_LIST = "home_screen_category_list"

        /**
         * Private, so what's-new keys are built only by the two whatsNew methods, while
         * NOTIFICATION_SEEN_TIME stays public.
         */
        private const val WHATS_NEW_FEATURE_ = "whatsNewFeature_"

        const val NOTIFICATION_SEEN_TIME = "notification_seen_time_"
    }
}

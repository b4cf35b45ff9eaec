/*
 * Gives the version upgrade helpers one object for working on the database being upgraded and on
 * the app's stored preferences. Database work covers dropping tables, running raw queries and
 * rewriting week and year values in the weekly insight tables, all on the SQLiteDatabase passed in
 * at construction. Cached sessions and brush heads are moved into their main tables through the
 * task handler's container helpers, and the cache tables are dropped from inside those callbacks.
 * Most of the remaining members pass straight through to SharedPreferencesHelper sub-preferences
 * or PreferenceStorage to read and write onboarding, consent, version, focus-area and sync
 * settings.
 */
package com.philips.cdp.ohc.utility.datamodel.model.provider.pririrenUpgrade

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor

import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.BaseTable
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeeklyTable
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMapTable
import com.philips.cdp.ohc.utility.helper.PreferenceStorage
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog

import net.zetetic.database.sqlcipher.SQLiteDatabase

internal class PririrenUpgradeHelperUtil(
    private val context: Context,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val preferenceStorage: PreferenceStorage,
    private val database: SQLiteDatabase
) {
    /**
     * The table name is appended straight after the trailing space with no quoting, so dropTable
     * expects a plain table name.
     */
    private val dropTableCommand: String = "DROP TABLE IF EXISTS "

    private fun deleteBHCacheTableIfExists() {
        dropTable("ElviVikCache")
    }

    private fun deleteCacheTablesIfExists() {
        dropTable("SessionsCache")
        dropTable("PelveRixScoresCache")
        dropTable("OfflineSessionSummaryCache")
    }

    /**
     * The cache table is dropped only from inside the callbacks. If there is no task handler, or
     * the callback gets null moments, ElviVikCache is left in place. An empty result drops it
     * straight away.
     */
    private fun moveAllBrushHeadsFromCacheToMainTable() {
        UtilityAppContext.getTaskHandler()?.let { utilityTaskHandler ->
            utilityTaskHandler.getElviVikCacheContainerHelper().getAllBHMoments(
                "",
                { _, moments ->
                    if (moments != null) {
                        // Elements that are not ElviVik are skipped, so a list holding none of
                        // them is treated as empty.
                        val brushHeads = (moments as List<*>).filterIsInstance<ElviVik>()
                        if (brushHeads.isNotEmpty()) {
                            // The inserted count is only logged. ElviVikCache is dropped in this
                            // callback whether or not a count comes back.
                            utilityTaskHandler.getElviVikContainerHelper().insertAndUpdateStatusBulkBrushHeads(
                                brushHeads,
                                { _, count ->
                                    if (count != null) {
                                        PririrenLog.i("Update", " the number of entries inserted $count")
                                    }
                                    deleteBHCacheTableIfExists()
                                },
                                context.contentResolver
                            )
                        } else {
                            deleteBHCacheTableIfExists()
                        }
                    }
                },
                context.contentResolver,
                false
            )
        }
    }

    private fun moveAllSessionsFromCacheToMainTable() {
        // Once the cache update calls back, the sessions, PelveRixScores and OfflineSessionSummary
        // cache tables are all dropped, whether or not any moments came back. A non-empty moment
        // list also clears the weekly-rules-complete flag, so an empty list leaves that flag as it
        // was.
        UtilityAppContext.getTaskHandler().sessionCacheContainerHelper.updateTheCacheTable({ _, moments ->
            val momentList: ArrayList<*> = moments as ArrayList<*>
            if (momentList.isNotEmpty()) {
                sharedPreferencesHelper.dynamicStreamPreference.setWeeklyRulesComplete(false)
            }
            deleteCacheTablesIfExists()
        }, context.contentResolver)
    }

    private fun setOnBoardingCurrentPath() {
        // This resets the onboarding path to "DEVICE_CONNECTION". Its only caller in this class is
        // setOnBoardingPreferenceForSolutionRemoval.
        sharedPreferencesHelper.onboardingPreference.onBoardingCurrentPath = "DEVICE_CONNECTION"
    }

    fun decryptData(value: String): String {
        return preferenceStorage.decryptData(value, "")
    }

    /**
     * Because the command uses IF EXISTS, dropping a table that is already gone does not fail.
     */
    fun dropTable(tableName: String) {
        database.execSQL(dropTableCommand + tableName)
    }

    /**
     * The returned cursor is not closed here, so the caller must close it.
     */
    fun executeRawQuery(query: String): Cursor? {
        return database.rawQuery(query, null)
    }

    fun fixInsightWeekYearDB() {
        // BaseTable.getFutureInsights builds the query from the week-ID column and the table name.
        // The loop reads each row's _id and newData and writes newData back as that row's week and
        // year.
        val cursor = database.rawQuery(BaseTable.getFutureInsights("WeeklyInsightBrushingWeekID", "WeeklyInsight"), null)
        try {
            // The count check keeps the do-while loop from reading a row of an empty cursor. The
            // finally block closes the cursor even if one of the updates throws.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst()
                val indexColId = cursor.getColumnIndex("_id")
                val indexColNew = cursor.getColumnIndex("newData")
                do {
                    val id = cursor.getInt(indexColId)
                    val newData = cursor.getString(indexColNew)
                    // newData!! throws on a null value, which ends this pass before the remaining
                    // rows are updated.
                    database.execSQL(InsightWeeklyTable.updateWeekYearOnly(id, newData!!))
                } while (cursor.moveToNext())
            }
        } finally {
            cursor?.close()
        }

        // The same pass is repeated for the WeeklyInsightsPrivaNexMap table. Here the update is a
        // fixed statement with bound arguments, passed in the order newData then id, instead of a
        // built SQL string.
        val cursor1 = database.rawQuery(BaseTable.getFutureInsights("WeeklyInsightBrushingWeekID", "WeeklyInsightsPrivaNexMap"), null)
        try {
            if (cursor1 != null && cursor1.getCount() > 0) {
                cursor1.moveToFirst()
                val indexColId = cursor1.getColumnIndex("_id")
                val indexColNew = cursor1.getColumnIndex("newData")
                do {
                    val id = cursor1.getInt(indexColId)
                    val newData = cursor1.getString(indexColNew)
                    database.execSQL(InsightWeeklyPrivaNexMapTable.UPDATE_WEEK_YEAR_ONLY, arrayOf<Any>(newData!!, id))
                } while (cursor1.moveToNext())
            }
        } finally {
            cursor1?.close()
        }
    }

    fun getDataFromPreferenceStorage(key: String): Int {
        // A key that is not present in PreferenceStorage reads as 0.
        return preferenceStorage.getInt(key, 0)
    }

    fun getFocusAreaData(key: String, isSecured: Boolean): Int {
        return sharedPreferencesHelper.getFocusedAreaData(key, isSecured)
    }

    fun getNewOnBoardingState(): Int {
        return sharedPreferencesHelper.onboardingPreference.onboardingStateNew
    }

    fun getOnBoardingCurrentPath(): String? {
        return sharedPreferencesHelper.onboardingPreference.onBoardingCurrentPath
    }

    fun getOnBoardingNewCurrentState(): Int {
        return sharedPreferencesHelper.onboardingPreference.onboardingNewCurrentState
    }

    fun getPrivacyVersion(): Double {
        return sharedPreferencesHelper.generalPreference.privacyVersion
    }

    fun getSharedPreferencesFromContext(name: String, mode: Int): SharedPreferences {
        return context.getSharedPreferences(name, mode)
    }

    fun getStateOnBoarding(): Int {
        return sharedPreferencesHelper.onboardingPreference.stateOnboarding
    }

    fun getTermsAndConditionsVersion(): Double {
        return sharedPreferencesHelper.generalPreference.termsAndConditionsVersion
    }

    val isOnBoardingComplete: Boolean get() {
        return sharedPreferencesHelper.onboardingPreference.isOnboardingComplete()
    }

    val isPersonalConsentHandled: Boolean get() {
        return sharedPreferencesHelper.consentPreference.isPersonalConsentHandled
    }

    fun migrateSyncPreference() {
        // If there is no active profile ID, no sync preference is migrated.
        sharedPreferencesHelper.generalPreference.getActiveProfileId()?.let {
            sharedPreferencesHelper.syncPreference.migrateSyncPreference(it)
        }
    }

    /**
     * Sessions are started before brush heads. Both moves finish in callbacks, so the cache tables
     * may still exist when this method returns.
     */
    fun moveTheContentsFromCacheToMainTable() {
        moveAllSessionsFromCacheToMainTable()
        moveAllBrushHeadsFromCacheToMainTable()
    }

    fun removePreference(key: String) {
        sharedPreferencesHelper.remove(key)
    }

    fun setConsentCurrentVersion(version: Int) {
        sharedPreferencesHelper.consentPreference.setConsentCurrentVersion(version)
    }

    fun setDataRestoreUiDisplayed(isDisplayed: Boolean) {
        sharedPreferencesHelper.onboardingPreference.isDataRestoreUiDisplayed = isDisplayed
    }

    fun setHomeScreenFirstLandingTimeStamp(value: String) {
        sharedPreferencesHelper.dynamicStreamPreference.setHomeScreenFirstLandingTimeStamp(value)
    }

    fun setIsShowProgReportAppUpgradeScreen(isShow: Boolean) {
        sharedPreferencesHelper.generalPreference.setIsShowProgReportAppUpgradeScreen(isShow)
    }

    fun setONVZConsentState(stateOfConsent: Int) {
        sharedPreferencesHelper.consentPreference.onvzConsentState = stateOfConsent
    }

    fun setOnBoardingCompleteStatus(isComplete: Boolean) {
        sharedPreferencesHelper.onboardingPreference.setOnBoardingComplete(isComplete)
    }

    fun setOnBoardingNewCurrentState(state: Int) {
        sharedPreferencesHelper.onboardingPreference.onboardingNewCurrentState = state
    }

    fun setOnBoardingPreferenceForSolutionRemoval() {//Reset the onboarding path and state when there is a solution removal
        setOnBoardingCurrentPath()
        setOnBoardingNewCurrentState(1)
    }

    fun setOnBoardingStateNew(state: Int) {
        sharedPreferencesHelper.onboardingPreference.onboardingStateNew = state
    }

    fun setPrivacyVersion(version: Double) {
        sharedPreferencesHelper.generalPreference.privacyVersion = version
    }

    fun setTermsAndConditionsVersion(version: Double) {
        sharedPreferencesHelper.generalPreference.termsAndConditionsVersion = version
    }

    fun updateFocusAreaInfoInSharedPreference(focusAreaInfo: String) {
        sharedPreferencesHelper.brushingPreference.focusAreaInfo = focusAreaInfo
    }

    fun updatePreference(key: String, value: String) {
        // Unlike the other setters, this one goes through the static
        // SharedPreferencesHelper.setPreference and hands it the PreferenceStorage instance.
        SharedPreferencesHelper.setPreference(preferenceStorage, key, value)
    }

    fun updatePreferenceStorageInt(key: String, value: Int) {
        preferenceStorage.putInt(key, value)
    }

    fun updatePreferenceStorageLong(key: String, value: Long) {
        preferenceStorage.putLong(key, value)
    }

    /**
     * This uses PreferenceStorage's secure string writer, unlike the plain putInt and putLong
     * setters above.
     */
    fun updatePreferenceStorageStringSecure(key: String, value: String) {
        preferenceStorage.putStringSecure(key, value)
    }
}

/*
 * Runs the app-upgrade migrations for stored data in a fixed chain. startUpgrade takes the version
 * the data was written by and calls each handle step in turn; each step acts only when that
 * version is below its own threshold, so upgrading from an old version runs every step it missed,
 * in order. The steps read and write onboarding, consent and version preferences, and query or
 * drop tables, through one PririrenUpgradeHelperUtil built from the constructor arguments. Later
 * steps rely on values that earlier ones wrote, so the call order in startUpgrade matters.
 */
package com.philips.cdp.ohc.utility.datamodel.model.provider.pririrenUpgrade

import android.content.Context
import android.database.Cursor

import com.philips.cdp.ohc.utility.helper.PreferenceStorage
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.helper.PririrenConstants.ONBOARDING_STATE_NEW
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.pif.chi.datamodel.ConsentStates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import net.zetetic.database.sqlcipher.SQLiteDatabase

class Pririren10xUpgradeHelper(
    context: Context,
    preferenceStorage: PreferenceStorage,
    sharedPreferencesHelper: SharedPreferencesHelper,
    database: SQLiteDatabase
) {

    private val rewardTableName = "Reward"
    private val rewardsCollectionTableName = "RewardsCollection"
    private val questionAnswerTableName = "QuestionAnswer"
    /**
     * Every step works through this one helper, and it is the only object that keeps the context,
     * preference stores and database passed to the constructor.
     */
    private var pririrenUpgradeHelperUtil = PririrenUpgradeHelperUtil(context, sharedPreferencesHelper, preferenceStorage, database)
    /**
     * Set by startUpgrade, but the steps take the version as a parameter rather than reading this
     * field.
     */
    private var oldVersion = -1

    private fun changeOldOnBoardingStateToNewOnBoardingState() {
        val onBoardingState = pririrenUpgradeHelperUtil.getStateOnBoarding()
        // Only the legacy QUESTIONNAIRE_COMPLETE value is converted; any other stored state is
        // left as it is.
        if (onBoardingState == PririrenConstants.STATE_ONBOARDING_COMPLETE.QUESTIONNAIRE_COMPLETE.ordinal) {
            pririrenUpgradeHelperUtil.setOnBoardingStateNew(ONBOARDING_STATE_NEW.ONBOARDING_COMPLETE.ordinal)
        }
    }

    private fun checkAndUpdateStateOnBoardingPreference() {
        // Only a stored legacy state of exactly 6 marks the data-restore screen as shown; any
        // other value changes nothing.
        if (pririrenUpgradeHelperUtil.getStateOnBoarding() == 6) {
            pririrenUpgradeHelperUtil.setDataRestoreUiDisplayed(true)
        }
    }

    private fun getCurrentTimeInDataCoreFormat(): String {
        // The pattern gives local time with a numeric zone offset such as +0000 and no
        // milliseconds. Locale.US keeps the digits ASCII whatever the device locale is.
        val simpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.US
        )
        return simpleDateFormat.format(Date())
    }

    private fun handleONVZUpgrade() {
        // Sorting by ConsentEditTime in descending order puts the most recently edited ONVZ row
        // first, so only that row's Consent value is carried over. With no ONVZ rows, no consent
        // state is set.
        val cursor = pririrenUpgradeHelperUtil.executeRawQuery("select * from Insurance where InsuranceName = 'ONVZ' Order By ConsentEditTime DESC")
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            updateONVZConsentState(cursor.getInt(cursor.getColumnIndex("Consent")))
        }
        cursor!!.close()
    }

    private fun handleONboardingStateOnAppUpgrade(oldVersion: Int) {
        val currentOnBoardingState = pririrenUpgradeHelperUtil.getNewOnBoardingState()
        PririrenLog.d("DBTaskHandler", currentOnBoardingState.toString() + "")
        // Versions below 20 get the full legacy-to-new remap. Version 20 only moves a stored state
        // of 8 to ONBOARDING_COMPLETE. Versions 21 and above are untouched.
        if (oldVersion < 20) {
            updateOnBoardingStateForAppUpgrade(currentOnBoardingState)
        } else if (oldVersion == 20 && currentOnBoardingState == 8)  {
            pririrenUpgradeHelperUtil.setOnBoardingStateNew(ONBOARDING_STATE_NEW.ONBOARDING_COMPLETE.ordinal)
        }
    }

    private fun handleOnBoardingStateForVersionBelow11(oldVersion: Int) {
        if (oldVersion < 11) {
            checkAndUpdateStateOnBoardingPreference()
        }
    }

    private fun handleOnBoardingStateForVersionBelow12(oldVersion: Int) {
        if (oldVersion < 12) {
            changeOldOnBoardingStateToNewOnBoardingState()
        }
    }

    private fun handleOnBoardingStateForVersionBelow19(oldVersion: Int) {
        // For integer versions, <= 19 covers the same set as < 20. Both reward tables are dropped
        // before the ONVZ consent is copied into its preference.
        if (oldVersion <= 19) {
            pririrenUpgradeHelperUtil.dropTable(rewardTableName)
            pririrenUpgradeHelperUtil.dropTable(rewardsCollectionTableName)
            handleONVZUpgrade()
        }
    }

    private fun handleOnBoardingStateForVersionBelow20(oldVersion: Int) {
        // Unlike the neighbouring checks, this one includes version 20 itself, so an upgrade from
        // 20 still drops QuestionAnswer.
        if (oldVersion <= 20) {
            pririrenUpgradeHelperUtil.dropTable(questionAnswerTableName)
        }
    }

    // Swaps the current onboarding states 6 and 7
    private fun handlePrivacyConsentShiftedFlow() {
        val onBoardingState = pririrenUpgradeHelperUtil.getOnBoardingNewCurrentState()
        PririrenLog.d("DBTaskHandler", "onBoardingStateNew:" + onBoardingState)
        // Any value other than 6 or 7 is left unchanged.
        when (onBoardingState) {
            6 -> pririrenUpgradeHelperUtil.setOnBoardingNewCurrentState(
                7
            )
            7 -> pririrenUpgradeHelperUtil.setOnBoardingNewCurrentState(
                6
            )
        }
    }

    private fun handleProgReportOnAppUpgrade(oldVersion: Int) {
        if (oldVersion < 17) {
            pririrenUpgradeHelperUtil.setIsShowProgReportAppUpgradeScreen(true)
        }
    }

    private fun handleUpgradeForVersionBelow24(oldVersion: Int) {
        if (oldVersion < 24) {
            // This runs after the steps in startUpgrade that call setOnBoardingStateNew. The
            // stored flag is true only when getNewOnBoardingState equals the ONBOARDING_COMPLETE
            // ordinal.
            pririrenUpgradeHelperUtil.setOnBoardingCompleteStatus(pririrenUpgradeHelperUtil.getNewOnBoardingState() == ONBOARDING_STATE_NEW.ONBOARDING_COMPLETE.ordinal)
        }
    }

    private fun handleUpgradeForVersionBelow27(oldVersion: Int) {
        PririrenLog.d("DBTaskHandler", "handleUpgradeForVersionBelow27:" + oldVersion)
        if (oldVersion < 27) {
            pririrenUpgradeHelperUtil.setConsentCurrentVersion(2)
            handlePrivacyConsentShiftedFlow()
        }
    }

    private fun handleUpgradeForVersionBelow28(oldVersion: Int) {
        if (oldVersion < 28) {
            // The if has no braces, so it guards only the timestamp call;
            // updateVersionOnAppUpgrade runs for every version below 28.
            if(pririrenUpgradeHelperUtil.isOnBoardingComplete)
            pririrenUpgradeHelperUtil.setHomeScreenFirstLandingTimeStamp(getCurrentTimeInDataCoreFormat())
            updateVersionOnAppUpgrade()
        }
    }

    private fun handleUpgradeForVersionBelow30(oldVersion: Int) {
        if(oldVersion < 30) {
            // The ?. call together with == true treats a null path as one that does not contain
            // SOLUTION.
            if(!pririrenUpgradeHelperUtil.isOnBoardingComplete
                && pririrenUpgradeHelperUtil.getOnBoardingCurrentPath()?.contains("SOLUTION") == true)
                pririrenUpgradeHelperUtil.setOnBoardingPreferenceForSolutionRemoval()
            else if(pririrenUpgradeHelperUtil.isOnBoardingComplete
                && pririrenUpgradeHelperUtil.getDataFromPreferenceStorage("selected_solution") == 1
                && !pririrenUpgradeHelperUtil.isPersonalConsentHandled) {
                pririrenUpgradeHelperUtil.setOnBoardingCompleteStatus(false)
                pririrenUpgradeHelperUtil.setOnBoardingPreferenceForSolutionRemoval()
            }
            // This runs after the below-28 step, which turns -1.0 into 0.0. So a privacy version
            // of 2.0 that is reset here to -1.0 keeps that value.
            if(pririrenUpgradeHelperUtil.getPrivacyVersion() == 2.0) {
                pririrenUpgradeHelperUtil.setPrivacyVersion(-1.0)
            }
            pririrenUpgradeHelperUtil.fixInsightWeekYearDB()
        }
    }

    private fun handleUpgradeForVersionBelow32(oldVersion: Int) {
        if (oldVersion < 32) {
            pririrenUpgradeHelperUtil.moveTheContentsFromCacheToMainTable()
        }
    }
    private fun handleUpgradeForVersionBelow35(oldVersion: Int) {
        if (oldVersion < 35) {
            pririrenUpgradeHelperUtil.migrateSyncPreference()
        }
    }

    private fun updateONVZConsentState(isConsentProvided: Int) {
        if (isConsentProvided == 1) {
            pririrenUpgradeHelperUtil.setONVZConsentState(ConsentStates.active.ordinal)
        } else {
            pririrenUpgradeHelperUtil.setONVZConsentState(ConsentStates.rejected.ordinal)
        }
    }

    // Maps the stored legacy onboarding state to the new onboarding state
    private fun updateOnBoardingStateForAppUpgrade(currentOnBoardingState: Int) {
        // For example, a stored 16 becomes the DEVICE_CONNECTED_PROFILE ordinal. Values with no
        // branch, such as 0, 1 or 18, leave the stored state untouched.
        when (currentOnBoardingState) {
            2, 3, 15 -> pririrenUpgradeHelperUtil.setOnBoardingStateNew(
                ONBOARDING_STATE_NEW.DEVICE_FOUND.ordinal
            )
            4, 5, 16 -> pririrenUpgradeHelperUtil.setOnBoardingStateNew(
                ONBOARDING_STATE_NEW.DEVICE_CONNECTED_PROFILE.ordinal
            )
            6, 7, 17 -> pririrenUpgradeHelperUtil.setOnBoardingStateNew(
                ONBOARDING_STATE_NEW.DEVICE_CONNECTED_DONE.ordinal
            )
            8  ->  pririrenUpgradeHelperUtil.setOnBoardingStateNew(
                ONBOARDING_STATE_NEW.MACAU_POLICY.ordinal
            )
            9 -> pririrenUpgradeHelperUtil.setOnBoardingStateNew(
                ONBOARDING_STATE_NEW.DATA_CONSENT.ordinal
            )
            10 -> pririrenUpgradeHelperUtil.setOnBoardingStateNew(
                ONBOARDING_STATE_NEW.DATA_RESTORE.ordinal
            )
            11, 12 -> pririrenUpgradeHelperUtil.setOnBoardingStateNew(
                ONBOARDING_STATE_NEW.ONBOARDING_COMPLETE.ordinal
            )
            13 -> pririrenUpgradeHelperUtil.setOnBoardingStateNew(
                ONBOARDING_STATE_NEW.DELTA_DENTAL_LINK.ordinal
            )
            14 -> pririrenUpgradeHelperUtil.setOnBoardingStateNew(
                ONBOARDING_STATE_NEW.DD_OVERVIEW.ordinal
            )
        }
    }

    private fun updateVersionOnAppUpgrade() {
        // Only the value -1.0 is replaced, with 0.0; any other stored version is kept.
        if (pririrenUpgradeHelperUtil.getTermsAndConditionsVersion() == -1.0)
            pririrenUpgradeHelperUtil.setTermsAndConditionsVersion(0.0)
        if (pririrenUpgradeHelperUtil.getPrivacyVersion() == -1.0)
            pririrenUpgradeHelperUtil.setPrivacyVersion(0.0)
    }

    fun startUpgrade(oldVersion: Int) {
        this.oldVersion = oldVersion
        // Example: oldVersion 18 skips the below-11, below-12 and progress-report steps and runs
        // every other step, including the full onboarding remap. An oldVersion of 35 or higher
        // runs none of them.
        handleOnBoardingStateForVersionBelow11(oldVersion)
        handleOnBoardingStateForVersionBelow12(oldVersion)
        handleOnBoardingStateForVersionBelow19(oldVersion)
        handleOnBoardingStateForVersionBelow20(oldVersion)
        handleProgReportOnAppUpgrade(oldVersion)
        handleONboardingStateOnAppUpgrade(oldVersion)
        handleUpgradeForVersionBelow24(oldVersion)
        handleUpgradeForVersionBelow27(oldVersion)
        handleUpgradeForVersionBelow28(oldVersion)
        handleUpgradeForVersionBelow30(oldVersion)
        handleUpgradeForVersionBelow32(oldVersion)
        handleUpgradeForVersionBelow35(oldVersion)
    }
}

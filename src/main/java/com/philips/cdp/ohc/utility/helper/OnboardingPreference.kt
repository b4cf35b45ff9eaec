/*
 * Keeps onboarding progress and related interface flags in a PreferenceStorage, with each property
 * reading or writing one fixed key and returning a default when unset. Two onboarding state
 * properties store enum ordinals from PririrenConstants. The completion flag is a separate boolean
 * key, so it is written independently of them and can disagree with them. The only state held in
 * the object is one optional listener, which is notified after each write to devicesOnboarded.
 */
package com.philips.cdp.ohc.utility.helper

class OnboardingPreference(val preferenceStorage: PreferenceStorage) {
    /**
     * Holds at most one listener: registering replaces the previous one, and registering null
     * stops notifications.
     */
    private var onBoardedDeviceChangeListener: SharedPreferencesHelper.PreferenceChangeListener? = null

    /**
     * Stored as an ordinal of PririrenConstants.STATE_ONBOARDING_COMPLETE, and an unset value reads
     * as NORMAL. Reordering that enum changes what stored values mean.
     */
    var stateOnboarding: Int
        get() = preferenceStorage.getInt(
            STATE_ONBOARDING, PririrenConstants.STATE_ONBOARDING_COMPLETE.NORMAL.ordinal
        )
        set(value) {
            preferenceStorage.putInt(STATE_ONBOARDING, value)
        }
    /**
     * Reads 0 when unset.
     */
    var totalStepsCount: Int
        get() = preferenceStorage.getInt(TOTAL_STEP_COUNT, 0)
        set(value) {
            preferenceStorage.putInt(TOTAL_STEP_COUNT, value)
        }
    var devicesOnboarded: Int
        get() = preferenceStorage.getInt(DEVICE_ONBOARDED, 0)
        set(value) {
            preferenceStorage.putInt(DEVICE_ONBOARDED, value)
            // Runs after the write, so a listener that reads devicesOnboarded sees the new value.
            // It fires on every set, even when the count is unchanged, and no other property
            // triggers it.
            if (onBoardedDeviceChangeListener != null) onBoardedDeviceChangeListener!!.onPreferenceChanged()
        }

    /**
     * Boolean under STATE_ONBOARDING_COMPLETE, independent of the stateOnboarding ordinal and
     * false until set.
     */
    fun isOnboardingComplete(): Boolean {
        return preferenceStorage.getBoolean(STATE_ONBOARDING_COMPLETE, false)
    }

    fun setOnBoardingComplete(isComplete: Boolean) {
        preferenceStorage.putBoolean(STATE_ONBOARDING_COMPLETE, isComplete)
    }

    var onBoardingCurrentPath: String?
        get() = preferenceStorage.getString(ONBOARDING_PATH, null)
        set(onBoardingPath) {
            preferenceStorage.putString(ONBOARDING_PATH, onBoardingPath)
        }
    /**
     * Uses the same ordinal scheme, against PririrenConstants.ONBOARDING_STATE_NEW.
     */
    var onboardingStateNew: Int
        get() = preferenceStorage.getInt(STATE_ONBOARDING_NEW, PririrenConstants.ONBOARDING_STATE_NEW.NORMAL.ordinal)
        set(value) {
            preferenceStorage.putInt(STATE_ONBOARDING_NEW, value)
        }
    /**
     * A plain int that reads -1 when unset, unlike onboardingStateNew, whose unset value is the
     * NORMAL ordinal.
     */
    var onboardingNewCurrentState: Int
        get() = preferenceStorage.getInt(NEW_ONBOARDING_STATE, -1)
        set(state) {
            preferenceStorage.putInt(NEW_ONBOARDING_STATE, state)
        }

    var preferredName: String?
        get() = preferenceStorage.getString(PREFERRED_NAME, null)
        set(preferredName) {
            preferenceStorage.putString(PREFERRED_NAME, preferredName)
        }

    var isDataRestoreUiDisplayed: Boolean
        get() = preferenceStorage.getBoolean(DATA_RESTORE_UI_DISPLAYED, false)
        set(isDisplayed) {
            preferenceStorage.putBoolean(DATA_RESTORE_UI_DISPLAYED, isDisplayed)
        }

    /**
     * When nothing is stored, the read returns "RESTORE_STATE_USER_SETTINGS" rather than null.
     */
    var currentDataRestoreState: String?
        get() = preferenceStorage.getString(
            CURRENT_RESTORE_STATE, "RESTORE_STATE_USER_SETTINGS"
        )
        set(value) {
            preferenceStorage.putString(CURRENT_RESTORE_STATE, value)
        }

    var lastConnectedHandleModelNo: String?
        get() = preferenceStorage.getString(LAST_CONNECTED_HANDLE_MODEL_NO, null)
        set(modelNumber) {
            preferenceStorage.putString(LAST_CONNECTED_HANDLE_MODEL_NO, modelNumber)
        }

    /**
     * Replaces any listener set earlier; devicesOnboarded is the only property that calls it.
     */
    fun registerOnBoardedDeviceChangeListener(preferenceChangeListener: SharedPreferencesHelper.PreferenceChangeListener?) {
        onBoardedDeviceChangeListener = preferenceChangeListener
    }

    fun isUserSelectedNoInDataCoreDialog(): Boolean {
        return preferenceStorage.getBoolean(SELECTED_NO_DATA_CORE_DIALOG, false)
    }

    fun setUserSelectedNoInDataCoreDialog(userDeclined: Boolean) {
        preferenceStorage.putBoolean(SELECTED_NO_DATA_CORE_DIALOG, userDeclined)
    }

    /**
     * Reads 2 when unset, rather than the -1 or 0 used by the other int keys in this class.
     */
    var analyticsStatus: Int
        get() = preferenceStorage.getInt(PREF_CONSENT_STATUS, 2)
        set(value) {
            preferenceStorage.putInt(PREF_CONSENT_STATUS, value)
        }
    /**
     * With "" as the default, an unset key reads as an empty string; the !! turns any null coming
     * back from getString into a NullPointerException.
     */
    var deviceModelName: String
        get() = preferenceStorage.getString(DEVICE_MODEL_NAME, "")!!
        set(value) {
            preferenceStorage.putString(DEVICE_MODEL_NAME, value)
        }

    companion object {
        const val STATE_ONBOARDING = "stateOnboarding"
        const val STATE_ONBOARDING_NEW = "stateOnboardingNew"
        const val STATE_ONBOARDING_COMPLETE = "stateOnboardingComplete"
        const val TOTAL_STEP_COUNT = "totalStepCount"
        const val DEVICE_ONBOARDED = "DeviceOnboarded"
        const val ONBOARDING_PATH = "onboarding_path"
        const val NEW_ONBOARDING_STATE = "new_onboarding_state"
        const val PREFERRED_NAME = "PreferredName"
        const val DATA_RESTORE_UI_DISPLAYED = "data_restore_ui_displayed"
        const val CURRENT_RESTORE_STATE = "current_restore_state"
        const val LAST_CONNECTED_HANDLE_MODEL_NO = "last_connected_handle_model_no"
        const val SELECTED_NO_DATA_CORE_DIALOG = "user_selected_no_datacore_dialog"
        const val FLOW_ONBOARDING = "flowOnboarding"
        const val LAUNCH_PRIRIREN_ACTIVITY = "launchPririrenActivity"
        const val PREF_CONSENT_STATUS = "pref_consent_status"
        const val DEVICE_MODEL_NAME = "DeviceModelName"
    }
}

/*
 * Wraps a PreferenceStorage with typed properties for brushing-session settings, each reading or
 * writing one key from the companion object. Reads fall back to fixed defaults when a key is
 * unset. Changing startSegment also notifies a single listener, if one has been registered.
 */
package com.philips.cdp.ohc.utility.helper

class BrushingPreference(val preferenceStorage: PreferenceStorage) {

    var startSegment: Int
        get() = preferenceStorage.getInt(START_SEGMENT, 0)
        set(value) {
            preferenceStorage.putInt(START_SEGMENT, value)
            // The listener runs after the write, so reading startSegment inside
            // onPreferenceChanged already returns the new value; with no listener registered, the
            // write still happens.
            startSegmentChangeListener?.onPreferenceChanged()
        }

    var preBrushingOverViewAttempt: Int
        get() = preferenceStorage.getInt(PRE_BRUSHING_OVERLAY_ATTEMPT, 0)
        set(value){
            preferenceStorage.putInt(PRE_BRUSHING_OVERLAY_ATTEMPT, value)
        }

    /**
     * Uses the secure string accessors and returns null while nothing has been stored.
     */
    var focusAreaInfo: String?
        get() = preferenceStorage.getStringSecure(FOCUS_AREA_SHARED_PREFERENCE_KEY, null)
        set(value) {
            preferenceStorage.putStringSecure(FOCUS_AREA_SHARED_PREFERENCE_KEY, value)
        }

    fun setFocusedAreaLastUpdateTime(value: Long) {
        preferenceStorage.putLong(LAST_UPDATE, value)
    }

    private var startSegmentChangeListener: SharedPreferencesHelper.PreferenceChangeListener? = null

    fun registerStartSegmentPreferencesListener(startSegmentChangeListener: SharedPreferencesHelper.PreferenceChangeListener?) {
        // Holds only one listener: a later call replaces the earlier one, and passing null stops
        // notifications.
        this.startSegmentChangeListener = startSegmentChangeListener
    }

    /**
     * Reads an empty string rather than null when no model has been stored.
     */
    var watsonCorrectionModel: String?
        get() = preferenceStorage.getString(WATSON_CORRECTION_MODEL, "")
        set(value) {
            preferenceStorage.putString(WATSON_CORRECTION_MODEL, value)
        }

    companion object {
        const val LAST_UPDATE = "last_update"
        const val FOCUS_AREA_SHARED_PREFERENCE_KEY = "FocusAreas"
        const val START_SEGMENT = "startSegment"
        const val PRE_BRUSHING_OVERLAY_ATTEMPT = "prebrushingOverlayAttempt"
        const val FLOSSING_OBVIBEX_DISPLAY_FLAG = "flossing_display"
        const val MOUTH_RINSE_OBVIBEX_DISPLAY_FLAG = "mouthrinse_display"
        const val TONGUE_CLEAN_OBVIBEX_DISPLAY_FLAG = "tongueclean_display"
        const val MANDATORY_CALIBRATION_TIME = "MandatoryCalibrationTime"

        /** The WATSON_CORRECTION_MODEL - Watson correction model */
        const val WATSON_CORRECTION_MODEL = "WatsonCorrectionModel"

    }
}

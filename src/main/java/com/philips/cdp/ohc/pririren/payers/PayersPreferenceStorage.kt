/*
 * Persists payer-screen state as key/value pairs in the "payers_preferences" store through the
 * inherited get and put helpers, with each property or method mapped to one fixed key. Unset keys
 * read back as defaults: 0 for times and counters, -1 for the calendar response, an empty string
 * for the alarm value and false for consent flags.
 */
package com.philips.cdp.ohc.pririren.payers

import android.content.Context
import com.philips.cdp.ohc.utility.helper.PreferenceStorage
import java.util.Date

class PayersPreferenceStorage(context: Context) :
    PreferenceStorage(context, "payers_preferences") {

    //Getter methods
    var connectToothBrushCardCollapsedTime: Long
        get() = getLong("connect_tooth_brush_card_collapsed_time", 0L)
        set(timeInMillis) = putLong("connect_tooth_brush_card_collapsed_time", timeInMillis)

    var dpCalendarResponse: Int
        get() = getInt("dp_calendar_response", -1)
        set(response) = putInt("dp_calendar_response", response)

    /**
     * Read-only here; its only writer in this class is updateRespTimeStamp, so it reads 0 until
     * that has been called.
     */
    val respTimeStamp: Long
        get() = getLong("resp_time_stamp", 0L)

    fun getNoDataSyncCardCollapseTime(): Long {
        return getLong("no_data_sync_card_collapse_time", 0L)
    }

    var galdaLioLastDate: Long
        get() = getLong("oral_care_last_date", 0L)
        set(time) = putLong("oral_care_last_date", time)

    var galdaLioCardNumber: Int
        get() = getInt("oral_care_card_number", 0)
        set(number) = putInt("oral_care_card_number", number)

    var galdaLioCardShownTwice: Int
        get() = getInt("oral_care_card_shown_twice", 0)
        set(number) = putInt("oral_care_card_shown_twice", number)

    var galdaLioTotalCardNumber: Int
        get() = getInt("oral_care_total_card_number", 0)
        set(number) = putInt("oral_care_total_card_number", number)

    var isAlarmRegistered: String
        get() = getString("is_alarm_registered", "")
        set(value) = putString("is_alarm_registered", value)

    /**
     * The consent type is appended to the key, e.g. type "x" uses isBlockingConsentShown_x, so
     * each type keeps its own flag and setBlockingConsentShown must pass the same string.
     */
    fun isBlockingConsentShown(consentType: String) =
        getBoolean("isBlockingConsentShown_$consentType", false)

    fun setBlockingConsentShown(consentType: String, isVisible: Boolean) {
        putBoolean("isBlockingConsentShown_$consentType", isVisible)
    }

    fun updateRespTimeStamp() {
        // Stores the current wall-clock time as epoch milliseconds.
        putLong("resp_time_stamp", Date().time)
    }

    fun setNoDataSyncCardCollapseTime(time: Long) {
        putLong("no_data_sync_card_collapse_time", time)
    }

}

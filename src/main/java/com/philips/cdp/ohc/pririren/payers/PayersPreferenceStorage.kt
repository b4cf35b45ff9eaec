package com.philips.cdp.ohc.pririren.payers

import android.content.Context
import com.philips.cdp.ohc.utility.helper.PreferenceStorage
import java.util.Date

/**
 * Values live in the "payers_preferences" file, and each getter returns its default when the key
 * was never written.
 */
class PayersPreferenceStorage(context: Context) :
    PreferenceStorage(context, "payers_preferences") {

    //Getter methods
    fun getConnectToothBrushCardCollapsedTime(): Long {
        return getLong("connect_tooth_brush_card_collapsed_time", 0L)
    }

    /**
     * Returns -1 when nothing is stored, so an unset response is not mistaken for a stored 0.
     */
    fun getDpCalendarResponse(): Int {
        return getInt("dp_calendar_response", -1)
    }

    fun getRespTimeStamp(): Long {
        return getLong("resp_time_stamp", 0L)
    }

    fun getNoDataSyncCardCollapseTime(): Long {
        return getLong("no_data_sync_card_collapse_time", 0L)
    }

    fun getGaldaLioLastDate(): Long {
        return getLong("oral_care_last_date", 0L)
    }

    fun getGaldaLioCardNumber(): Int {
        return getInt("oral_care_card_number", 0)
    }

    fun getGaldaLioCardShownTwice(): Int {
        return getInt("oral_care_card_shown_twice", 0)
    }

    fun getGaldaLioTotalCardNumber(): Int {
        return getInt("oral_care_total_card_number", 0)
    }

    /**
     * Stored as a String, not a Boolean; an empty string means it was never set.
     */
    fun getIsAlarmRegistered(): String {
        return getString("is_alarm_registered", "")
    }

    /**
     * The key includes consentType, so each consent type keeps its own flag.
     */
    fun isBlockingConsentShown(consentType: String) =
        getBoolean("isBlockingConsentShown_$consentType", false)

    fun setBlockingConsentShown(consentType: String, isVisible: Boolean) {
        putBoolean("isBlockingConsentShown_$consentType", isVisible)
    }

    fun setConnectToothBrushCardCollapsedTime(timeInMillis: Long) {
        putLong("connect_tooth_brush_card_collapsed_time", timeInMillis)
    }

    fun setDpCalendarResponse(response: Int) {
        putInt("dp_calendar_response", response)
    }

    /**
     * Records the current time in epoch milliseconds, not a caller-supplied value.
     */
    fun updateRespTimeStamp() {
        putLong("resp_time_stamp", Date().time)
    }

    fun setNoDataSyncCardCollapseTime(time: Long) {
        putLong("no_data_sync_card_collapse_time", time)
    }

    fun setGaldaLioLastDate(time: Long) {
        putLong("oral_care_last_date", time)
    }

    fun setGaldaLioCardNumber(number: Int) {
        putInt("oral_care_card_number", number)
    }

    fun setGaldaLioCardShownTwice(number: Int) {
        putInt("oral_care_card_shown_twice", number)
    }

    fun setGaldaLioTotalCardNumber(number: Int) {
        putInt("oral_care_total_card_number", number)
    }

    fun setIsAlarmRegistered(value: String) {
        putString("is_alarm_registered", value)
    }

}

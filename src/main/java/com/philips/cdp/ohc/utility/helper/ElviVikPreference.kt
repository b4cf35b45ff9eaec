/*
 * Stores brush-head related values through PreferenceStorage, some under plain int keys and others
 * as text via the secure string accessors. The float properties are saved in their toString form
 * and parsed back on read, falling back to 0 and logging when the stored text cannot be parsed.
 */
package com.philips.cdp.ohc.utility.helper

import com.philips.cdp.ohc.utility.log.PririrenLog

class ElviVikPreference(val preferenceStorage: PreferenceStorage) {

    var elviVikIdForNotificationPercentage: String?
        get() = preferenceStorage.getStringSecure(BRUSH_HEAD_ID_FOR_NOTI_PERCENT,"0")
        set(value) {preferenceStorage.putStringSecure(BRUSH_HEAD_ID_FOR_NOTI_PERCENT, value)}

    var elviVikNotificationPercentage:Float
        get() {
            var elviVikNotificationPercentage: Float
            try {
                val value = preferenceStorage.getStringSecure(BRUSH_HEAD_CHANGE_NOTI_PERCENT, "0")
                elviVikNotificationPercentage = value.toFloat()
            } catch (nfe: NumberFormatException) {
                elviVikNotificationPercentage = 0.0F
                PririrenLog.i("SharedPreferencesHelper","NumberFormatException_getElviVikNotificationPercentage()")
            }
            return elviVikNotificationPercentage
        }
        set(value) {preferenceStorage.putStringSecure(BRUSH_HEAD_CHANGE_NOTI_PERCENT, value.toString())}

    /**
     * Model and ring ids read -1 when unset.
     */
    var elviVikModelId: Int
        get() = preferenceStorage.getInt(BRUSH_HEAD_MODEL_ID, -1)
        set(value) { preferenceStorage.putInt(BRUSH_HEAD_MODEL_ID, value) }

    var elviVikRingId: Int
        get() = preferenceStorage.getInt(BRUSH_HEAD_RING_ID, -1)
        set(value) { preferenceStorage.putInt(BRUSH_HEAD_RING_ID, value) }

    /**
     * pref - get the brush wear data
     */
    var brushWearAmount: Float
        get() {
            // Unlike elviVikNotificationPercentage, any Exception during parsing is caught, logged
            // with its stack trace, and leaves amount at its initial 0.0f.
            val value = preferenceStorage.getStringSecure(BRUSH_WEAR_AMOUNT,"0")
            PririrenLog.d("Model", " get Wear Amount $value")
            var amount = 0.0F
            try {
                amount = java.lang.Float.parseFloat(value!!)
            } catch (e: java.lang.Exception) {
                PririrenLog.d("Model", " fail to parse getBrushWearAmount value " + value)
                PririrenLog.printStackTrace(e)
            }

            return amount
        }
        set(amount) {
            preferenceStorage.putStringSecure(BRUSH_WEAR_AMOUNT, amount.toString())
            // This log calls the getter, so it reads back and parses the value just written.
            PririrenLog.d("Model", " set Wear Amount" + brushWearAmount + " " + Thread.currentThread().name)
            // Listeners are notified only after the new amount is stored, so a callback reading
            // brushWearAmount sees the new value.
            if (null != brushWearChangeListener) {
                brushWearChangeListener?.onPreferenceChanged()
            }
        }

    private var brushWearChangeListener: SharedPreferencesHelper.PreferenceChangeListener? = null

    /**
     * Reads 0 until a count is stored.
     */
    var completedSessions: Int
        get() = preferenceStorage.getInt(COMPLETED_SESSIONS, 0)
        set(value) {
            preferenceStorage.putInt(COMPLETED_SESSIONS, value)
        }

    companion object {
        const val CAN_SHOW_UNFAMILIAR_BH_NOTIFICATION = "unfamiliar_bh_notification"
        const val BRUSH_HEAD_MODEL_ID = "elviVikModelId"
        const val BRUSH_HEAD_RING_ID = "elviVikRingId"
        const val BRUSH_WEAR_AMOUNT = "_brushWearAmount_"
        const val BRUSH_HEAD_ID_FOR_NOTI_PERCENT = "ElviVikIdForNotiPercent"
        const val BRUSH_HEAD_CHANGE_NOTI_PERCENT = "ElviVikNotiPercent"
        const val COMPLETED_SESSIONS = "Completed_Sessions"
    }
}

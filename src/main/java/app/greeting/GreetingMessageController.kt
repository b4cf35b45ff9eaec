/*
 * Keeps at most one active special event in preferences and hands out that event's greeting
 * content ids, at most one per day. registerSpecialEvent stores the event's type string; when that
 * type differs from the stored one, it also clears the last-shown time and the message index.
 * getMessage maps the stored type back to a SpecialEvent, and nextContentId returns the id at the
 * current index, stamping the time and advancing the index. Once the index passes the end of the
 * list, all three preferences are cleared. isEventActive only reports whether a message was handed
 * out on the current day.
 */
package app.greeting

import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.log.PririrenLog

class GreetingMessageController(private val payersSharedPreferences: PayersPreferenceStorage) {

    /**
     * Each subclass carries the type string stored in preferences and the content ids handed out
     * in order. getMessage always uses the default lists, because parseSpecialEvent builds fresh
     * default instances.
     */
    sealed class SpecialEvent {
        data class DpAppointment(
            val type: String = DP_APPOINTMENT_REG_ID,
            val contentIds: ArrayList<String?> = arrayListOf(
                CARD_IS_TRIGGERED,
                CARD_IS_TRIGGERED_ONE_DAY_AFTER
            )
        ) : SpecialEvent()

        data class RecipePanel(
            val type: String = RECIPE_PANEL_REG_ID,
            // no greeting for the first message of this event
            val contentIds: ArrayList<String?> = arrayListOf(
                null,
                RECIPE_PANEL_HABIT
            )
        ) : SpecialEvent()

        data class SyncAfter14Days(
            val type: String = BRUSHING_AFTER_14Days_REG_ID,
            val contentIds: ArrayList<String?> = arrayListOf(
                NO_SYNC_DATA_FOR_14_DAYS_OR_MORE
            )
        ) : SpecialEvent()
    }

    private fun activateEvent(specialEventType: String) {
        val registeredId = payersSharedPreferences.getString(PREFERENCE_SPECIAL_EVENT_REGISTERED_ID, null)
        // avoid resetting the active event
        PririrenLog.v(TAG, "activateEventMessage  called  $registeredId")
        // Re-registering the stored type keeps its time and index. A new type restarts at index 0
        // with no stored time.
        if (registeredId == null || registeredId != specialEventType) {
            PririrenLog.v(TAG, "activateEventMessage  called activating $specialEventType")
            payersSharedPreferences.remove(PREFERENCE_SPECIAL_EVENT_REGISTERED_TIME)
            payersSharedPreferences.putString(PREFERENCE_SPECIAL_EVENT_REGISTERED_ID, specialEventType)
            payersSharedPreferences.remove(PREFERENCE_SPECIAL_EVENT_MESSAGE_NUMBER)
        }
    }

    private fun clearEventPreferences() {
        payersSharedPreferences.remove(PREFERENCE_SPECIAL_EVENT_REGISTERED_TIME)
        payersSharedPreferences.remove(PREFERENCE_SPECIAL_EVENT_REGISTERED_ID)
        payersSharedPreferences.remove(PREFERENCE_SPECIAL_EVENT_MESSAGE_NUMBER)
    }

    private fun nextContentId(contentIds: ArrayList<String?>): String? {
        // Despite the key name, this is the time the last message was returned. The key is removed
        // at registration, so it reads 0L until the first message is handed out.
        val timestamp = payersSharedPreferences.getLong(PREFERENCE_SPECIAL_EVENT_REGISTERED_TIME, 0L)
        val currentMsg = payersSharedPreferences.getInt(PREFERENCE_SPECIAL_EVENT_MESSAGE_NUMBER, 0)
        PririrenLog.d(TAG, "timestamp : ${PririrenDateUtils.formatDate(timestamp)}")
        PririrenLog.d(TAG, "currentMsg : $currentMsg")
        // Trace for DpAppointment's two ids. The first call returns the first id and stores index
        // 1, and further calls that day return null. On a later day the second id is returned and
        // the index becomes 2. The next call, on any day, finds 2 >= size and clears the event.
        return if (!PririrenDateUtils.isSameDay(timestamp) && currentMsg <= contentIds.size - 1) {
            // time to show the message again
            payersSharedPreferences.putLong(
                PREFERENCE_SPECIAL_EVENT_REGISTERED_TIME,
                System.currentTimeMillis()
            )
            // A null entry, such as RecipePanel's first, still stamps the time and advances the
            // index, so it uses up that day's slot.
            payersSharedPreferences.putInt(PREFERENCE_SPECIAL_EVENT_MESSAGE_NUMBER, currentMsg + 1)
            contentIds[currentMsg]
        } else {
            // time to clear
            if (currentMsg >= contentIds.size)
                clearEventPreferences()
            null
        }
    }

    private fun parseSpecialEvent(type: String): SpecialEvent? {
        // Types are matched against fresh default instances. An unknown stored string yields null,
        // and getMessage then returns null without touching preferences.
        return when (type) {
            SpecialEvent.DpAppointment().type -> SpecialEvent.DpAppointment()
            SpecialEvent.RecipePanel().type -> SpecialEvent.RecipePanel()
            SpecialEvent.SyncAfter14Days().type -> SpecialEvent.SyncAfter14Days()
            else -> null
        }
    }

    private fun getSpecialEventContentId(): String? {
        val registeredId: String? =
            payersSharedPreferences.getString(PREFERENCE_SPECIAL_EVENT_REGISTERED_ID, null)
        PririrenLog.v(TAG, "getSpecialEventContentId  called registeredId $registeredId")
        // A missing registered id skips parsing entirely and yields null.
        return when (val event = registeredId?.let { parseSpecialEvent(registeredId) }) {
            is SpecialEvent.DpAppointment -> nextContentId(event.contentIds)
            is SpecialEvent.RecipePanel -> nextContentId(event.contentIds)
            is SpecialEvent.SyncAfter14Days -> nextContentId(event.contentIds)
            else -> null
        }
    }

    fun getMessage(): String? {
        PririrenLog.d(TAG, "getMessage  called ")
        return getSpecialEventContentId()
    }

    fun isEventActive(): Boolean {
        val timestamp = payersSharedPreferences.getLong(PREFERENCE_SPECIAL_EVENT_REGISTERED_TIME, 0L)
        // Reads the last-shown time rather than the registration time, so the answer reflects
        // whether a greeting was handed out today.
        return PririrenDateUtils.isSameDay(timestamp)
    }

    fun registerSpecialEvent(specialEvent: SpecialEvent) {
        PririrenLog.i(TAG, " brushingAfter14Days registered event$specialEvent")
        // This when has no else, so the compiler demands a branch here for any new SpecialEvent.
        // parseSpecialEvent and getSpecialEventContentId fall to null instead, so they must be
        // extended by hand.
        val eventType = when (specialEvent) {
            is SpecialEvent.DpAppointment -> specialEvent.type
            is SpecialEvent.RecipePanel -> specialEvent.type
            is SpecialEvent.SyncAfter14Days -> specialEvent.type
        }
        activateEvent(eventType)
    }

    companion object {
        private const val DP_APPOINTMENT_REG_ID = "DpAppointment"
        private const val RECIPE_PANEL_REG_ID = "RecipePanel"
        private const val BRUSHING_AFTER_14Days_REG_ID = "SyncAfter14Days"

        private const val CARD_IS_TRIGGERED = "BCBS_Greeting_DPAppoint_CardIsTriggered"
        private const val CARD_IS_TRIGGERED_ONE_DAY_AFTER = "BCBS_Greeting__1Day_After_DPAppoint_CardIsTriggered"
        private const val RECIPE_PANEL_HABIT = "BCBS_Greeting_After_2x_HabitRecipePanel"
        private const val NO_SYNC_DATA_FOR_14_DAYS_OR_MORE = "BCBS_Greeting_No_Data_For14days_Or_More"

        /**
         * These three keys together form the stored event state, and clearEventPreferences removes
         * all of them at once.
         */
        private const val PREFERENCE_SPECIAL_EVENT_REGISTERED_TIME = "prefSplEventRegTime"
        private const val PREFERENCE_SPECIAL_EVENT_REGISTERED_ID = "prefSplEventRegType"
        private const val PREFERENCE_SPECIAL_EVENT_MESSAGE_NUMBER = "prefSplEventNumber"

        private const val TAG = "GreetingMessageController"
    }
}

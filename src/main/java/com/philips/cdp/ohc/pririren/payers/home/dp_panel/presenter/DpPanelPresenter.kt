/*
 * Chooses which DP panel the home screen shows, based on the appointment status and values stored
 * in payer preferences, then loads that panel's content by uid for the current vault locale.
 * getDpPanel sends Activate, Completed and all other statuses to one helper each. Each helper
 * returns a PanelState wrapping the fetched content, or null when no panel applies. The stored
 * calendar answer and response timestamp are shared state: setDpState and clearDpState write them,
 * the Activate branch reads them, and the Completed branch also resets the calendar answer.
 */
package com.philips.cdp.ohc.pririren.payers.home.dp_panel.presenter

import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.DpAppointmentTracker
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import content.InsuranceViewItem

class DpPanelPresenter
constructor(private val payersSharedPreferences: PayersPreferenceStorage,
            private val insuranceViewModelContainer: InsuranceViewModelContainer,
            private val sharedPreferencesHelper: SharedPreferencesHelper) {

    companion object {
        internal const val DP_PROMPT_ON_DAY_1 = "DP_Prompt_On_Day_1"
        internal const val DP_APPOINTMENT_QUESTION_PANEL = "DP_Appointment_Question_Panel"
        internal const val DP_PROGRESS_FIRST_PROMPT_NEGATIVE = "DP_Progress_First_Prompt_Negative"
        internal const val DP_PROGRESS_FIRST_PROMPT_POSITIVE = "DP_Progress_First_Prompt_Positive"
        internal const val DP_CALENDAR_VIEW = "DP_Calendar_View"
        internal const val DP_PROGRESS_SECOND_PROMPT_POSITIVE = "DP_Progress_Second_Prompt_Positive"
        internal const val DP_PROGRESS_SECOND_PROMPT_NEGATIVE = "DP_Progress_Second_Prompt_Negative"
    }

    // Each state carries a default status label and nullable content, which stays null when
    // fetchContent returns null.
    sealed class PanelState {
        data class DpDay1Panel(val status: String = "DpDay1Panel", val content: InsuranceViewItem? = null) : PanelState()
        data class DpQuestionsPanel(val status: String = "DpQuestionsPanel", val content: InsuranceViewItem? = null) : PanelState()
        data class DpProgressPanel(val status: String = "DpProgressPanel", val content: InsuranceViewItem? = null) : PanelState()
        data class DpCalendarPanel(val status: String = "DpCalendarPanel", val content: InsuranceViewItem? = null) : PanelState()
        data class DpDismissPanel(val status: String = "DpDismissPanel", val content: InsuranceViewItem? = null) : PanelState()
    }

    private suspend fun loadPanelContent(uid: String): InsuranceViewItem? {
        // The locale is read from the contentful preferences on every call, so a locale change
        // affects the next fetch.
        return insuranceViewModelContainer.fetchContent(uid, sharedPreferencesHelper.contentfulPreference.localeForVaultDb)
    }

    private suspend fun getDpDay1Panel(): PanelState? {
        // The day-1 prompt is only offered within 24 hours of the stored timestamp
        if (System.currentTimeMillis() - PayersConfig.timestamp > 24 * 60 * 60 * 1000) {
            // The limit is 86,400,000 ms, so a timestamp 25 hours old returns no panel.
            return null
        }
        val content = loadPanelContent(DP_PROMPT_ON_DAY_1)
        return PanelState.DpDay1Panel(content = content)
    }

    private suspend fun getDpPanelForActivateStatus(dpAppointmentTracker: DpAppointmentTracker.DpAppointmentStatus.Activate): PanelState? {
        val response = dpAppointmentTracker.response
        // With no answer yet, the question panel is shown before any progress or calendar panel.
        if (response == null) {
            return PanelState.DpQuestionsPanel(content = loadPanelContent(DP_APPOINTMENT_QUESTION_PANEL))
        } else {
            PririrenLog.i("DpPanelPresenter", "getDpPanelForActivateStatus: " + response)
            val calendarResponse = payersSharedPreferences.dpCalendarResponse
            // A zero response timestamp is checked before the calendar answer, so the first
            // progress prompt takes priority while it stays 0; clearDpState calls
            // updateRespTimeStamp on this storage.
            if (payersSharedPreferences.respTimeStamp == 0L) {
                // Only the exact string "11" picks the positive prompt; any other non-null
                // response, such as "1", gets the negative one.
                val panelStatus = if (response == "11") DP_PROGRESS_FIRST_PROMPT_POSITIVE else DP_PROGRESS_FIRST_PROMPT_NEGATIVE
                return PanelState.DpProgressPanel(content = loadPanelContent(panelStatus))
            } else if (calendarResponse == -1 && dpAppointmentTracker.showPrompt) {
                return PanelState.DpCalendarPanel(content = loadPanelContent(DP_CALENDAR_VIEW))
            } else if (calendarResponse == 0) {
                return PanelState.DpDismissPanel(content = loadPanelContent(DP_PROGRESS_SECOND_PROMPT_NEGATIVE))
            }
            return null
        }
    }

    private suspend fun getDpPanelForCompletedStatus(): PanelState? {
        if (payersSharedPreferences.dpCalendarResponse == 1) {
            // The answer is reset before loading, so the positive second prompt appears once per
            // stored 1, and later calls return null until setDpState stores 1 again.
            payersSharedPreferences.dpCalendarResponse = -1
            val content = loadPanelContent(DP_PROGRESS_SECOND_PROMPT_POSITIVE)
            return PanelState.DpDismissPanel(content = content)
        }
        return null
    }

    suspend fun getDpPanel(dpAppointmentTracker: DpAppointmentTracker.DpAppointmentStatus) : PanelState? {
        when (dpAppointmentTracker) {
            is DpAppointmentTracker.DpAppointmentStatus.Activate -> return getDpPanelForActivateStatus(dpAppointmentTracker)
            is DpAppointmentTracker.DpAppointmentStatus.Completed -> return getDpPanelForCompletedStatus()
            else -> return getDpDay1Panel()
        }
    }

    fun clearDpState() {
        payersSharedPreferences.updateRespTimeStamp()
    }

    // The value is stored unchanged; the calendar checks act only on -1, 0 and 1.
    fun setDpState(state: Int) {
        payersSharedPreferences.dpCalendarResponse = state
    }
}

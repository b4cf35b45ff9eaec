/*
 * Tracks the appointment prompt state (not active, active or completed) kept on the stored
 * insurance, saves changes to it and posts the result to statusLiveData. getStatus reads the
 * stored state, and only a not-active result triggers trackBehaviour. That method runs the two
 * brushing rules and switches to active when either shows a seven-day streak. For an active
 * result, isShowPrompt decides visibility from the stored response and the days since
 * respTimeStamp. updateStatus and updateAnswers write user-driven changes back and repost the
 * status. promptIntervalDays is shared mutable state that evaluationPeriod reads and
 * executeRulesToShowPrompt temporarily lowers, so the period in effect depends on call order.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency.tracker

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.greeting.GreetingMessageController
import brushing.consistency.ConsistencyDayData
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.payers.home.consistency.rules.BcbsRuleExecutor
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.log.PririrenLog
import insurance.DateUtils2
import java.util.Date

class DpAppointmentTracker(
    context: Context,
    bcbsRuleExecutor: BcbsRuleExecutor,
    greetingMessageController: GreetingMessageController,
    private val payersSharedPreferences: PayersPreferenceStorage
) : BaseTracker(context, bcbsRuleExecutor, greetingMessageController) {
    companion object {
        private const val TAG = "DpAppointmentTracker"
    }

    private var promptIntervalDays = 30

    override suspend fun getStatus() {
        // Defaults to NotActive so that a missing insurance still posts a value.
        var finalStatus: DpAppointmentStatus = DpAppointmentStatus.NotActive()
        PririrenLog.d(TAG, "getStatus: posting getStatus called ")
        val insurance = getInsurance()
        insurance?.let {
            val result = getStatusFor(it)
            PririrenLog.d(TAG, "getStatus: posting current status  $result")
            // Only a NotActive stored state is re-evaluated; Active and Completed are returned as
            // stored.
            if (result is DpAppointmentStatus.NotActive) {
                finalStatus = trackBehaviour(it)
            } else {
                finalStatus = result
            }
        }
        PririrenLog.d(TAG, "getStatus: posting value $finalStatus")
        if (finalStatus is DpAppointmentStatus.Activate) {
            val answer = insurance?.dpAppointmentResponse
            // getStatusFor always creates Activate with showPrompt false, so the flag is filled in
            // here, just before posting.
            finalStatus.showPrompt = isShowPrompt(answer)
            PririrenLog.d(TAG, "getStatus: showPrompt${finalStatus.showPrompt}")
        }
        statusLiveData.postValue(finalStatus)
    }

    private suspend fun trackBehaviour(insurance: Insurance): DpAppointmentStatus {
        val rulesData = fetchRules()
        var currentStatus = insurance.dpAppointmentStatus
        val status = resolveStatus(currentStatus, rulesData)
        // Saves only on first evaluation (null state) or a real change, so the greeting event is
        // registered once per transition to Active rather than on every call.
        if (currentStatus == null || status != currentStatus) {
            currentStatus = status
            insurance.dpAppointmentStatus = currentStatus
            updateInsuranceState(insurance)
            //if Prompt State is changed to active then mark it in greeting card
            recordShownTime(currentStatus)
            PririrenLog.d(TAG, "trackBehaviour updating  state ${insurance.dpAppointmentStatus}")
        }
        val answer = insurance.dpAppointmentResponse
        val isShow = isShowPrompt(answer)
        PririrenLog.d(TAG, "trackBehaviour : isShowPrompt $isShow")
        // Rebuilds the status object from the saved string, carrying the stored response for
        // Activate.
        return getStatusFor(insurance)
    }

    override val appliedRules: List<String>
        get() {
        val rulesList: MutableList<String> = ArrayList()
        rulesList.add("BrushDurationDp")
        rulesList.add("BrushingTwice")
        return rulesList
    }

    override val evaluationPeriod: Int
        get() {
        // promptIntervalDays is 30 except while executeRulesToShowPrompt runs with 10.
        return clampEvaluationPeriod(promptIntervalDays)
    }

    // Evaluates the rules over a shorter period, then restores the default period.
    private suspend fun executeRulesToShowPrompt(): Boolean {
        promptIntervalDays = 10
        val rulesData = fetchRules()
        promptIntervalDays = 30
        return hasBrushingData(rulesData)
    }

    private fun resolveStatus(currentStatus: String?, rulesData: Map<String, List<ConsistencyDayData>>): String {
        // Only a null or NotActive state can move to Active; Active and Completed are kept, and a
        // null state without a streak becomes NotActive. Example: a null state with a seven-day
        // BrushingTwice streak gives Active.
        return if ((currentStatus == null || currentStatus == DpAppointmentStatus.NotActive().status) && hasBrushingData(rulesData)) {
            DpAppointmentStatus.Activate().status
        } else {
            currentStatus ?: DpAppointmentStatus.NotActive().status
        }
    }

    private fun getStatusFor(insurance: Insurance): DpAppointmentStatus {
        PririrenLog.d(TAG, "updateStatues getStatus ${insurance.dpAppointmentStatus}")
        return when (insurance.dpAppointmentStatus) {
            DpAppointmentStatus.Activate().status -> DpAppointmentStatus.Activate(response = insurance.dpAppointmentResponse)
            DpAppointmentStatus.Completed().status -> DpAppointmentStatus.Completed()
            else -> DpAppointmentStatus.NotActive()
        }
    }

    suspend fun isShowPrompt(response: String?): Boolean {
        val regTime = payersSharedPreferences.respTimeStamp

        // With no response or a zero timestamp, the prompt is hidden.
        if (response == null || regTime == 0L) return false

        PririrenLog.i(TAG, "isShowPrompt : regTime $regTime")

        val diff = DateUtils2.getDiffInDaysLong(regTime, Date().time)
        PririrenLog.i(TAG, "isShowPrompt : diffDays $diff")

        return when {
            // The response "11" (both answers true, as written by updateAnswers) shows the prompt
            // after at least one day. Any other response shows it only after more than 10 days and
            // if the 10-day rule run finds a streak. Example: response "10" with diff 11 runs
            // executeRulesToShowPrompt.
            response == "11" -> diff >= 1
            diff > 10 -> executeRulesToShowPrompt()
            else -> false
        }
    }

    private fun hasBrushingData(rulesData: Map<String, List<ConsistencyDayData>>): Boolean {
        // Either rule is enough; a missing key passes null to hasStreak.
        return hasStreak(rulesData["BrushingTwice"], 7) ||
                hasStreak(rulesData["BrushDurationDp"], 7)
    }

    sealed class DpAppointmentStatus {
        data class NotActive(val status: String = "NotActive") : DpAppointmentStatus()
        data class Activate(val status: String = "Active", var response: String? = null, var showPrompt: Boolean = false) : DpAppointmentStatus()
        data class Completed(val status: String = "Completed") : DpAppointmentStatus()
    }

    private fun recordShownTime(status: String) {
        if (status == DpAppointmentStatus.Activate().status) {
            PririrenLog.d(TAG, "setDpAppointmentShownTime : $status")
            greetingMessageController.registerSpecialEvent(GreetingMessageController.SpecialEvent.DpAppointment())
        }
    }

    /**
     * Set by callers before updateAnswers; a null value is stored as "00".
     */
    var answers: DpAppointmentAnswers? = null

    data class DpAppointmentAnswers(val ans1: Boolean, val ans2: Boolean)

    val statusLiveData = MutableLiveData<DpAppointmentStatus>()

    suspend fun updateStatus(state: String) {
        PririrenLog.d(TAG, "DpAppointmentTracker updateStatues status $state")
        val insurance = getInsurance()
        insurance?.let {
            it.dpAppointmentStatus = state
            updateInsuranceState(it)
            statusLiveData.postValue(getStatusFor(it))
        }
    }

    suspend fun updateAnswers() {
        // Encodes each answer as "1" or "0", so ans1 true and ans2 false give the response "10".
        val firstAnswer = answers?.ans1?.let { if (it) "1" else "0" } ?: "0"
        val secondAnswer = answers?.ans2?.let { if (it) "1" else "0" } ?: "0"
        val insurance = getInsurance()
        insurance?.let {
            it.dpAppointmentResponse = "$firstAnswer$secondAnswer"
            updateInsuranceState(it)
            statusLiveData.postValue(getStatusFor(it))
        }
    }
}

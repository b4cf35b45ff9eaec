package com.philips.cdp.ohc.pririren.payers.home.consistency.tracker

import android.content.Context
import app.greeting.GreetingMessageController
import brushing.consistency.ConsistencyDayData
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.home.consistency.rules.BcbsRuleExecutor
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import insurance.DateUtils2
import util.calendar.subtractDays
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class BaseTracker(
    val context: Context,
    private val bcbsRuleExecutor: BcbsRuleExecutor,
    val greetingMessageController: GreetingMessageController,
) {

    suspend fun fetchRuleContent(ruleId: String): String? {
        return bcbsRuleExecutor.fetchFirstResult(ruleId)
    }

    suspend fun fetchRules(): Map<String, MutableList<ConsistencyDayData>> {
        // appliedRules and dateRange are read from the subclass at call time, so the range moves
        // with the current date.
        return bcbsRuleExecutor.executeRules(appliedRules, dateRange).mapValues { it.value.toMutableList() }
    }

    /**
     * Function to return list of applied rules.
     * @return List of rules in String format.
     * */
    abstract val appliedRules: List<String>

    /**
     * Function to retrieve Insurance Data for current program code
     */
    protected suspend fun getInsurance(): Insurance? = suspendCancellableCoroutine { cont ->
        try {
            val taskHandler = AppServices.getTaskHandler()
            val callBack = InsuranceResponseCallback(cont)
            val helper = taskHandler.insuranceContainerHelper
            val contentResolver = context.contentResolver
            val programCode = PayersConfig.enabledConfiguration?.programCode
            helper.getInsuranceByProgramCode(callBack, contentResolver, programCode)
        } catch (exception: Exception) {
            cont.resumeWithException(exception)
        }
    }

    /**
     * Function to return date range for rule evaluation.
     * @return Pair<Date,Date> -> Start date and End Date.
     * */
    open val dateRange: Pair<Date, Date>
        get() {
            // Example, period 7: to is tomorrow, from is six days ago, both at the current time of
            // day.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val to = calendar.time
            calendar.subtractDays(evaluationPeriod)
            val from = calendar.time
            return Pair(from, to)
        }

    /**
     * Function to return rule evaluation period in number of days.
     *@return Number of days evaluation period.
     * */
    abstract val evaluationPeriod: Int

    /**
     * Function to return status based on the rules applied for a specific period
     * */
    abstract suspend fun getStatus()

    /**
     * This method returns the number of days since the start timestamp plus one, capped at the default.
     * @param defaultEvaluationPeriod Maximum evaluation period in days
     * @return Evaluation period in days
     */
    protected fun clampEvaluationPeriod(defaultEvaluationPeriod: Int): Int {
        // Example, default 27: a start 3 days ago gives 4, and a start 40 days ago gives 27.
        val currentTime = System.currentTimeMillis()
        val timeInDays =
            (DateUtils2.getDiffInDaysLong(PayersConfig.timestamp, currentTime))
        val evaluationPeriod = timeInDays + 1
        return if (evaluationPeriod <= defaultEvaluationPeriod) {
            evaluationPeriod
        } else {
            defaultEvaluationPeriod
        }
    }

    /**
     * Method will return Boolean if user has consecutive true
     */
    fun hasStreak(data: List<ConsistencyDayData>?, streakLength: Int): Boolean {
        // Returns true for any run of streakLength active entries anywhere in the list, not only
        // the latest. A null active resets the count. Example: T,T,F,T,T,T with 3 is true at the
        // sixth entry.
        if (data.isNullOrEmpty()) return false

        var count = 0
        for (dayData in data) {
            if (dayData.active == true) {
                count++
            } else {
                count = 0
            }
            if (count >= streakLength) return true // Stop checking early if streak is met
        }
        return false
    }

    fun resetRules() = bcbsRuleExecutor.registerRules()

    /**
     * Method to update User State
     */
    protected suspend fun updateInsuranceState(insurance: Insurance): Boolean =
        suspendCancellableCoroutine { continuation ->
            AppServices.getTaskHandler().insuranceContainerHelper.updateUserState(
                UserStateCallback(continuation),
                context.contentResolver, insurance
            )
        }

    /**
     * CallerDataCallback to resume the coroutine after getInsuranceByProgramCode call is completed
     */
    private class InsuranceResponseCallback(
        private val continuation: CancellableContinuation<Insurance?>,
    ) : CallerDataCallback {
        override fun onContainerResponse(responseCode: Int, response: Any?) {
            // A null or empty list resumes with null, and only the first element is used. A
            // non-list response throws ClassCastException. responseCode is ignored.
            val insurance = (response as ArrayList<*>?)?.takeIf { it.isNotEmpty() }?.let { it[0] as Insurance }
            continuation.resume(insurance)
        }
    }


    /**
     * CallerDataCallback to resume the coroutine after updateUserState call is completed
     */
    private class UserStateCallback(
        private val continuation: CancellableContinuation<Boolean>,
    ) : CallerDataCallback {
        override fun onContainerResponse(responseCode: Int, response: Any?) {
            // Always resumes with true, whatever responseCode or response is.
            continuation.resume(true)
        }

    }
}

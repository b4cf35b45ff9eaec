/*
 * Maps backend error codes to a retry category and a string resource to show, so callers can
 * choose between retrying, waiting or logging the user out.
 */
package com.philips.cdp.ohc.pririren.userregistration

import com.philips.cdp.ohc.pririren.R

class ErrorRetryMapper {

    /**
     * Each value pairs a retry status with a string resource id, and 0 marks codes that carry no
     * user message. The map is filled once in init and never changed afterwards.
     */
    private val errorMap = HashMap<Int, Pair<HSDPRetryStatus, Int>>()

    init {
        populateErrorMap()
    }

    private fun populateErrorMap() {
        errorMap[100] = Pair(HSDPRetryStatus.HSDP_RECOVERABLE_IMMEDIATE, 0)

        errorMap[104] = Pair(HSDPRetryStatus.NON_RECOVERABLE_LOGOUT, R.string.PIM_RELOGIN)

        errorMap[1008] = Pair(HSDPRetryStatus.PIM_RECOVERABLE_IMMEDIATE, 0)

        errorMap[1009] = Pair(HSDPRetryStatus.NON_RECOVERABLE_LOGOUT, R.string.PIM_RELOGIN)

        errorMap[1149] = Pair(HSDPRetryStatus.PIM_RECOVERABLE_IMMEDIATE, R.string.HSDPAUTH_TRYAGAINLATER_MSG)

        errorMap[1150] = Pair(HSDPRetryStatus.HSDP_RECOVERABLE_LATER, R.string.HSDPAUTH_TRYAGAINLATER_MSG)

        errorMap[1165] = Pair(HSDPRetryStatus.NON_RECOVERABLE_LOGOUT, R.string.PIM_RELOGIN)

        errorMap[1251] = Pair(HSDPRetryStatus.NON_RECOVERABLE_LOGOUT, R.string.PIM_RELOGIN)

        errorMap[1437] = Pair(HSDPRetryStatus.HSDP_RECOVERABLE_LATER, R.string.HSDPAUTH_ERROR_ACCOUNTLOCK)

        errorMap[1572] = Pair(HSDPRetryStatus.HSDP_RECOVERABLE_IMMEDIATE, 0)

        errorMap[3056] = Pair(HSDPRetryStatus.HSDP_RECOVERABLE_LATER, R.string.TIME_MISMATCH_ERROR_ANDROID)
        
        errorMap[3160] = Pair(HSDPRetryStatus.HSDP_RECOVERABLE_LATER, R.string.HSDPAUTH_ERROR_CC)
        
        errorMap[1011] = Pair(HSDPRetryStatus.HSDP_RECOVERABLE_LATER, R.string.HSDPAUTH_TRYAGAINLATER_MSG)
    }

    /**
     * Unknown codes fall back to logout with the re-login message. Example: 1437 gives
     * HSDP_RECOVERABLE_LATER with the account-lock text, while 9999 gives NON_RECOVERABLE_LOGOUT
     * with PIM_RELOGIN.
     */
    fun getRetryInfo(errorCode: Int): Pair<HSDPRetryStatus, Int> {
        val result = errorMap[errorCode]
        return if (result != null) {
            result
        } else {
            Pair(HSDPRetryStatus.NON_RECOVERABLE_LOGOUT, R.string.PIM_RELOGIN)
        }
    }
}

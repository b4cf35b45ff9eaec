/*
 * Records when the user finished payer onboarding for the enabled program configuration.
 * setOnboardTimeStamp starts a coroutine that turns the callback-based insurance lookup into a
 * suspending call. It stamps the first insurance record with the current time only if it has no
 * stamp yet. It then marks onboarding complete in shared preferences under the program code.
 * trackScreen only forwards a page name to analytics.
 */
package com.philips.cdp.ohc.pririren.payers.onBoarding

import android.content.ContentResolver
import androidx.lifecycle.viewModelScope
import app.analytics2.AppAnalytics
import com.philips.cdp.ohc.pririren.payers.InsuranceContentFulViewModel
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceContainerHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PayersSuccessFrgViewModel(
    insuranceViewModelContainer: InsuranceViewModelContainer,
    private val insuranceContainerHelper: InsuranceContainerHelper,
    private val contentResolver: ContentResolver,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : InsuranceContentFulViewModel(insuranceViewModelContainer, sharedPreferencesHelper) {

    companion object {
        private const val TAG = "PayersSuccessFrgViewModel"
    }

    /**
     * Suspends until the lookup callback fires and resumes with the first list element, or null
     * when the list is null or empty; if the callback never fires, the caller stays suspended.
     */
    private suspend fun fetchInsurance(): Insurance? = suspendCancellableCoroutine { continuation ->
        insuranceContainerHelper.getInsuranceByProgramCode(
            CallerDataCallback { _, response ->
                val insuranceList = response as ArrayList<*>?
                val insurance = if (insuranceList.isNullOrEmpty()) {
                    null
                } else {
                    insuranceList[0] as Insurance
                }
                continuation.resume(insurance)
            },
            contentResolver,
            PayersConfig.enabledConfiguration?.programCode
        )
    }

    /**
     * Does nothing when there is no enabled configuration or it has no program code, so the
     * completion flag is kept per program code.
     */
    private fun updateOnboardingStatus() {
        PayersConfig.enabledConfiguration?.programCode?.let { programCode ->
            PririrenLog.i(TAG, "updateOnboardingStatus programCode: $programCode ")
            sharedPreferencesHelper.insurancePreference.setPayersOnBoardingComplete(programCode, true)
        }
    }

    fun trackScreen(pageName: String) {
        AppAnalytics.trackPage(pageName)
    }

    fun setOnboardTimeStamp() {
        viewModelScope.launch {
            val insurance = fetchInsurance()
            insurance?.also { updatedInsurance ->
                if (updatedInsurance.onboardedTimeStamp == 0L) {
                    updatedInsurance.onboardedTimeStamp = System.currentTimeMillis()
                    insuranceContainerHelper.updateOnbgTimestamp(
                        { _, _ ->
                            PririrenLog.i(TAG, "setOnboardingTimeStamp: ${updatedInsurance.onboardedTimeStamp} ")
                        }, contentResolver, updatedInsurance
                    )
                }
            }

            // Runs once the lookup has returned, including when no insurance was found or it
            // already had a stamp.
            updateOnboardingStatus()

        }
    }


}

/*
 * Checks a program code against PayersConfig and publishes the result as ValidationStatus
 * LiveData, refreshing remote config first in one case. validateProgramCode launches in
 * viewModelScope. When no program is enabled yet and the remote config fetch status is 0, it
 * fetches and activates remote config before validating; otherwise it validates at once. On a
 * match it clears the three launched-from flags, sends a campaign analytics event and posts
 * Success. On any other outcome computeStatus picks which failure to post.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.program_validation

import app.analytics3.AnalyticsSender
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.backend.communication.onvz.ValidationStatus
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.launch

open class ProgramValidationViewModel constructor(
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : BaseViewModel() {
    private val validationStatus = MutableLiveData<ValidationStatus>()

    private fun isInputErrorMode() =
        RemoteConfig.getInstance().getFetchStatus().value == 1

    // Remote config is fetched first when no program is configured yet and its status is 0
    private fun shouldRemoteCheck() = PayersConfig.enabledConfiguration == null
        && RemoteConfig.getInstance().getFetchStatus().value == 0

    /**
     * Offline is checked before the fetch status. Offline with status 1 gives NetworkError, online
     * with status 1 gives Error("input_error"), and online with any other status gives
     * Error("server_error").
     */
    private fun computeStatus() = when {
        !isInternetAvailable -> ValidationStatus.NetworkError
        isInputErrorMode() -> ValidationStatus.Error("input_error")
        else -> ValidationStatus.Error("server_error")
    }

    private fun validateLocally(programCode: String) {
        PririrenLog.d("ProgramValidationViewModel", "validate : programCode $programCode")
        if (PayersConfig.enableProgram(programCode)) {
            // The launched-from flags are reset only when a code is accepted; a rejected code
            // leaves them as they were.
            clearLaunchedFlags()

            AnalyticsSender.sendAction(
                "sendData", "campaignDetails", "common_payers:" +
                        programCode
            )
            validationStatus.postValue(ValidationStatus.Success)
        } else {
            validationStatus.postValue(computeStatus())
        }
    }

    private fun retryAndValidate(programCode: String) {
        // When the fetch reports false, no validation is attempted and the failure comes straight
        // from computeStatus.
        RemoteConfig.getInstance().fetchAndActivate { isFetched ->
            if (isFetched) {
                validateLocally(programCode)
            } else {
                validationStatus.postValue(computeStatus())
            }
        }
    }

    private fun clearLaunchedFlags() {
        sharedPreferencesHelper.insurancePreference.isLaunchedFromBcbs = false
        sharedPreferencesHelper.insurancePreference.isLaunchedFromDeltaDental = false
        sharedPreferencesHelper.insurancePreference.isLaunchedFromHenrySchein = false
    }


    fun getValidationStatus(): MutableLiveData<ValidationStatus> {
        return validationStatus
    }

    fun validateProgramCode(programCode: String) {
        viewModelScope.launch {
            // The condition is evaluated on every call. Once a program is enabled or the fetch
            // status leaves 0, later calls skip the fetch.
            if (shouldRemoteCheck()) {
                retryAndValidate(programCode)
            } else {
                validateLocally(programCode)
            }
        }
    }


    companion object {
        const val MAX_LENGTH = 8
    }
}

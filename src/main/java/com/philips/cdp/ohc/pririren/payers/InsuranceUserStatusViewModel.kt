/*
 * Holds insurance validation and onboarding state for the payers screens and exposes results
 * through LiveData. checkUserValidity subscribes to an Rx validation check and reports Success or
 * Error in validationResult. loadUserOnboardingStatus bridges a content-resolver callback into a
 * coroutine to read the active insurance, then publishes whether that insurance has an onboarding
 * timestamp. saveInsuranceDefaults can store a placeholder insurance and mark consent inactive,
 * depending on the enabled payers configuration. The Rx subscription kept in disposable is
 * released in onCleared.
 */
package com.philips.cdp.ohc.pririren.payers

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.backend.communication.onvz.InsuranceManager
import com.philips.cdp.ohc.pririren.backend.communication.onvz.PayersValidationHandler
import com.philips.cdp.ohc.pririren.backend.communication.onvz.ValidationStatus
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.payers.insurance.InsuranceConfiguration
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceContainerHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.pif.chi.datamodel.ConsentStates
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class InsuranceUserStatusViewModel(
    private val payersValidationHandler: PayersValidationHandler,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val insuranceManager: InsuranceManager,
    private val payersConsentStore: PayersConsentStore,
    private val coCoManager: CoCoManager,
    private val insuranceContainerHelper: InsuranceContainerHelper,
    private val contentResolver: ContentResolver
) : BaseViewModel() {
    companion object {
        private const val TAG = "InsuranceUserStatusViewModel"
    }

    /**
     * Holds the subscription from the most recent checkUserValidity call so that onCleared can
     * dispose it.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null


    val userValidationStatus: MutableLiveData<ValidationStatus> = MutableLiveData()
    val validationDisposable: io.reactivex.disposables.Disposable? get() = disposable
    val validationResult: MutableLiveData<ValidationStatus> = MutableLiveData()
    val lastValidationStatus: MutableLiveData<ValidationStatus> = MutableLiveData()
    val payersStatus: MutableLiveData<ValidationStatus> = MutableLiveData()
    val onboardingComplete: MutableLiveData<Boolean> = MutableLiveData()


    fun checkUserValidity() {
        // current is declared before subscribe so that the callbacks can dispose their own
        // subscription after they handle a result. If the source calls back synchronously, current
        // is still null at that moment and the dispose is skipped.
        var current: io.reactivex.disposables.Disposable? = null
        current = payersValidationHandler.checkIsUserValid().subscribe({
            PririrenLog.d(TAG, "checkIsUserValid : result $it")
            // Any emitted value maps to Success, whatever its content; only an error maps to
            // Error.
            validationResult.value = ValidationStatus.Success
            current?.dispose()
        }, {
            PririrenLog.d(TAG, "checkIsUserValid : error $it")
            validationResult.value = ValidationStatus.Error()
            current?.dispose()
        })
        disposable = current
    }

    private fun getDefaultInsuranceId(): String {
        val programCode: InsuranceConfiguration? =
            PayersConfig.enabledConfiguration
        // Builds the ID as NA_, the program code, an underscore and the user ID, so program code
        // ABC and user u1 give NA_ABC_u1. With no enabled configuration, the middle part becomes
        // the text null.
        return "NA_" + (programCode?.programCode) + "_" + coCoManager.plfAuthSatk.userId
    }

    /**
     * Suspends until the helper calls back, then resumes with the first element of the response
     * list, or with null when the response is null or empty.
     */
    private suspend fun fetchActiveInsurance(): Insurance? =
        suspendCancellableCoroutine { continuation ->
            insuranceContainerHelper.getInsuranceByProgramCode(
                object : CallerDataCallback {
                    override fun onContainerResponse(
                        containerId: Int,
                        response: Any?
                    ) {
                        val activeInsurance = when {
                            // The response is expected to be an ArrayList whose first element is
                            // an Insurance; only that first entry is used.
                            response != null &&
                                    (response as ArrayList<*>).isNotEmpty() -> {
                                val insurance = response[0] as Insurance
                                logD(
                                    "PayersHomeFragmentViewModel",
                                    "getActiveInsurance ${insurance.onboardedTimeStamp}"
                                )
                                insurance
                            }
                            else -> {
                                logD("PayersHomeFragmentViewModel", "getActiveInsurance null ")
                                null
                            }
                        }
                        continuation.resume(activeInsurance)
                    }
                },
                contentResolver,
                PayersConfig.enabledConfiguration?.programCode
            )
        }

    private fun saveDefaultInsurance() {
        val payersConfig =
            PayersConfig.enabledConfiguration
        payersConfig?.run {
            // A default insurance is stored only when the enabled configuration does not require
            // ID validation. Nothing happens when no configuration is enabled.
            if (this.isIdValidationRequired.not()) {
                PririrenLog.d(
                    TAG,
                    "saveDefaultId :  ${getDefaultInsuranceId()}"
                )
                val insurance = Insurance()
                insurance.insuranceId = getDefaultInsuranceId()
                insurance.insuranceName = payersConfig.companyName
                insurance.programCode = payersConfig.programCode
                insurance.let {
                    // Started without handlers and not kept in disposable, so onCleared does not
                    // cancel this store.
                    insuranceManager.storeInsuranceAndUpdateConsent(
                        it,
                        true
                    )
                }?.subscribe()

            }
        }
    }

    private fun updateConsentIfInactive() {
        val config = PayersConfig.enabledConfiguration
        if (config != null && config.isPayerConsentRequired.not()) {
            // Consent is set inactive only when a configuration is enabled and that configuration
            // does not require payer consent.
            payersConsentStore.updateConsentStates(ConsentStates.inactive)
        }
    }

    /**
     * Read from shared preferences on every access rather than cached.
     */
    val isOnboardingComplete: Boolean
        get() = sharedPreferencesHelper.onboardingPreference.isOnboardingComplete()

    /**
     * Stores the default insurance first, then updates consent.
     */
    fun saveInsuranceDefaults() {
        saveDefaultInsurance()
        updateConsentIfInactive()
    }

    fun loadUserOnboardingStatus() {
        // Runs in viewModelScope, so the suspended fetch is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            val insurance = fetchActiveInsurance()
            // A missing insurance or timestamp counts as 0, which makes onboardingComplete false;
            // a timestamp of 5 makes it true.
            val onBoardedTimeStamp = insurance?.onboardedTimeStamp ?: 0L
            val programCode = insurance?.programCode

            // The per-program preference is only ever set to true here, and only when a program
            // code exists. onboardingComplete still becomes true when the timestamp is positive
            // but the program code is null.
            if (onBoardedTimeStamp > 0 && programCode != null) {
                sharedPreferencesHelper.insurancePreference
                    .setPayersOnBoardingComplete(programCode, true)
            }
            onboardingComplete.value = onBoardedTimeStamp > 0
        }
    }

    override fun onCleared() {
        // Disposes the validation subscription before the base cleanup runs.
        disposable?.dispose()
        super.onCleared()
    }
}

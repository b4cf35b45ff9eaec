/*
 * Validates an insurance id through PayersValidationHandler and publishes the outcome as
 * ValidationStatus LiveData. validateUserId subscribes to the handler's stream on the main thread.
 * It posts Success when that succeeds; on failure it posts Error carrying the message while
 * online, or NetworkError while offline. Each call gets its own CompositeDisposable nested inside
 * disposables and removed when the call finishes, and onCleared disposes whatever is still
 * pending.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.id_validation

import androidx.lifecycle.MutableLiveData
import com.philips.cdp.ohc.pririren.backend.communication.onvz.PayersValidationHandler
import com.philips.cdp.ohc.pririren.backend.communication.onvz.ValidationStatus
import com.philips.cdp.ohc.pririren.payers.InsuranceContentFulViewModel
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class InsuranceIdValidationViewModel constructor(
    private val payersValidator: PayersValidationHandler,
    sharedPreferencesHelper: SharedPreferencesHelper,
    insuranceViewModelContainer: InsuranceViewModelContainer
) : InsuranceContentFulViewModel(insuranceViewModelContainer, sharedPreferencesHelper) {

    private var validationStatus: MutableLiveData<ValidationStatus> = MutableLiveData()
    private val disposables = CompositeDisposable()
    fun getValidationStatus(): MutableLiveData<ValidationStatus> {
        return validationStatus
    }

    /**
     * The error text is used only when the device is online; offline failures become NetworkError
     * whatever the message says.
     */
    private fun postValidationStatus(error: String) {
        if (isInternetAvailable) {
            validationStatus.postValue(ValidationStatus.Error(error))
        } else {
            validationStatus.postValue(ValidationStatus.NetworkError)
        }
    }

    fun validateUserId(insuranceId: String) {
        val compositeDisposable = CompositeDisposable()
        // The per-call container is registered before subscribing, so onCleared can dispose a
        // request that is still in flight.
        disposables.add(compositeDisposable)
        // When validateUser returns null nothing is subscribed, no status is posted, and the empty
        // container stays in disposables.
        payersValidator.validateUser(insuranceId)?.let {
            compositeDisposable.add(it.observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    getValidationStatus().postValue(ValidationStatus.Success)
                    // CompositeDisposable.remove also disposes the removed container, so finished
                    // calls do not pile up in disposables.
                    disposables.remove(compositeDisposable)
                },
                { e ->
                    PririrenLog.d(
                        "InsuranceIdValidationViewModel",
                        " validateUserId : error " + e.message
                    )
                    // A null exception message becomes an empty string in the Error status.
                    postValidationStatus(e.message ?: "")
                    disposables.remove(compositeDisposable)
                }
            ))
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        const val MAX_LENGTH = 8
    }
}

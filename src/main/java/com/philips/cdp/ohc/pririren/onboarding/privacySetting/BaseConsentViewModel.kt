/*
 * Loads the consent screens through a strategy and publishes the result as LiveData for fragments
 * to observe. It also publishes a consent-complete flag, driven by a listener that the constructor
 * registers on cocoStatus.consentInit. setPrivacyStrategy must be called before
 * executePreRequirements: with no strategy the fetch yields null and the state becomes an empty
 * error.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.consent2.ConsentScreensData
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.coco.CocoStatus
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.strategy.PrivacySettingStrategy
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.launch

class BaseConsentViewModel(cocoStatus: CocoStatus) : BaseViewModel() {
    private var privacyStrategy: PrivacySettingStrategy? = null
    private val consentComplete = MutableLiveData<Boolean>()
    private val uiState = MutableLiveData<ConsentState>()

    init {
        // Maps every status change to a Boolean that is true only for COMPLETE and false for any
        // other status. postValue accepts calls from any thread.
        cocoStatus.consentInit.addListener(TAG) { _, newValue ->
            getConsentComplete().postValue(newValue == CocoStatus.Status.COMPLETE)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun executePreRequirements() {
        PririrenLog.i(TAG, "executePreRequirements : ")
        // viewModelScope runs on the main dispatcher, so the LiveData value can be set directly
        // after the suspend fetch returns.
        viewModelScope.launch {
            try {
                val consentScreensData = privacyStrategy?.fetchConsentScreens()
                // A missing strategy, a null result and an empty list all end as Error(EMPTY).
                if (consentScreensData.isNullOrEmpty()) {
                    uiState.value = ConsentState.Error(EMPTY)
                } else {
                    uiState.value = ConsentState.Success(consentScreensData)
                }
            } catch (e: Exception) {
                PririrenLog.i(TAG, "BaseConsentViewModel error " + e.message)
                // The exception message may be null, which is why Error carries a nullable String.
                uiState.value = ConsentState.Error(e.message)
            }
        }
    }

    fun getConsentComplete(): MutableLiveData<Boolean> {
        return consentComplete
    }

    fun getUiState(): MutableLiveData<ConsentState> {
        return uiState
    }

    fun setPrivacyStrategy(privacyStrategy: PrivacySettingStrategy) {
        this.privacyStrategy = privacyStrategy
    }

    sealed class ConsentState {
        data class Success(val consentList: List<ConsentScreensData>) : ConsentState()

        data class Error(val error: String?) : ConsentState()
    }

    companion object {
        private const val TAG = "BaseConsentViewModel"
        private const val EMPTY = "empty"
    }
}

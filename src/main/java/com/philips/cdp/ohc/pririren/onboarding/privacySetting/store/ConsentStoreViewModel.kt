/*
 * Drives the storing of one consent choice and reports the outcome through two LiveData fields:
 * status moves from NONE to START to COMPLETE, and consentSyncError carries the result code.
 * storeConsent runs the item's own store handler on the injected dispatcher, and both its success
 * and error callbacks lead into onStoreComplete. The other methods read or write the onboarding,
 * reminder and consent-version preferences.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.consent2.ConsentScreensData
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.SyncStatus
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.pif.chi.ConsentError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ConsentStoreViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val coroutineIoDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    val status = MutableLiveData(SyncStatus.NONE)
    /**
     * Starts at 999. On creation it becomes 7 if the user is not logged in with a token. After a
     * store it is 0 on success or the handler's error code on failure.
     */
    val consentSyncError = MutableLiveData(INITIAL_ERROR_CODE)

    init {
        initErrorState()
    }

    private fun initErrorState() {
        if (!isConsentVersionSupported()) {
            consentSyncError.postValue(API_NOT_SUPPORTED)
        }
    }

    // The store handlers answer on the IO dispatcher the store runs on, so the values are posted.
    private fun onStoreComplete(code: Int) {
        status.postValue(SyncStatus.COMPLETE)
        consentSyncError.postValue(code)
    }

    private fun onStoreStart() {
        // This is set synchronously, so storeConsent must be called on the main thread, because
        // LiveData rejects setValue from other threads.
        status.value = SyncStatus.START
    }

    fun isOnboardingComplete(): Boolean {
        return sharedPreferencesHelper.onboardingPreference.isOnboardingComplete()
    }

    fun isConsentVersionSupported(): Boolean {
        return PririrenUtils.isUserLoggedInWithToken()
    }

    fun markReminderTimestampIfNeeded() {
        sharedPreferencesHelper.generalPreference.dpReminderNotificationTime = System.currentTimeMillis()
    }

    fun storeConsent(consentScreenData: ConsentScreensData) {
        onStoreStart()
        viewModelScope.launch(coroutineIoDispatcher) {

            val onSuccess: () -> Unit = { onStoreComplete(NO_ERROR) }
            val onError: (consentError: ConsentError) -> Unit = { consentError ->
                onStoreComplete(consentError.errorCode)
            }

            // isAccepted decides whether the handler syncs an acceptance or a rejection. status
            // stays START until one of the two callbacks fires.
            consentScreenData.consentStoreHandler.syncConsent(
                consentScreenData.isAccepted,
                onSuccess,
                onError
            )
        }
    }

    fun markPrivacyFlowComplete() {
        sharedPreferencesHelper.consentPreference.setConsentCurrentVersion(CONSENT_CURRENT_VERSION)
    }

    companion object {
        // Error code held before any store attempt has finished
        private const val INITIAL_ERROR_CODE = 999
        private const val API_NOT_SUPPORTED = 7
        private const val NO_ERROR = 0
        private const val CONSENT_CURRENT_VERSION = 3
    }
}

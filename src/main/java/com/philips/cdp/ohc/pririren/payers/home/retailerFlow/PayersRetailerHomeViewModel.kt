/*
 * Loads pending consents from PendingConsentController in viewModelScope and publishes the full
 * list and at most one blocking consent through LiveData. A consent blocks only when it is first
 * in the list and PayersPreferenceStorage reports that the blocking screen for its type has not
 * been shown. Opening a notification intent clears that shown flag for one fixed consent type, so
 * the next load can block again, and then passes the intent to PayersNotifier. Tagging sends the
 * consent ids to analytics and cancels the consent notification.
 */
package com.philips.cdp.ohc.pririren.payers.home.retailerFlow

import app.analytics3.AnalyticsEvents
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.payers.home.pendingConsents.PendingConsentController
import com.philips.cdp.ohc.utility.log.PririrenLog
import consent.PendingConsent
import kotlinx.coroutines.launch
import app.notification.PayersNotifier

class PayersRetailerHomeViewModel(
    private val pendingConsentController: PendingConsentController,
    private val payersSharedPreferences: PayersPreferenceStorage
) : BaseViewModel() {

    private val pendingConsentList: MutableLiveData<List<PendingConsent>> = MutableLiveData()
    private val blockingConsent: MutableLiveData<PendingConsent?> = MutableLiveData()

    val pendingConsents: MutableLiveData<List<PendingConsent>> get() = pendingConsentList
    val blockingConsentLiveData: MutableLiveData<PendingConsent?> get() = blockingConsent

    /**
     * A null consent type never blocks; otherwise the stored shown flag for that type decides.
     */
    private fun shouldBlockConsent(consentType: String?): Boolean =
        consentType != null && !payersSharedPreferences.isBlockingConsentShown(consentType)

    // The first pending consent blocks only while its blocking screen has not been shown yet.
    private fun findBlockingConsent(pendingConsentList: List<PendingConsent>?): PendingConsent? {
        // Only the first element is checked: for [A already shown, B not shown] the result is
        // null, and a null or empty list also gives null.
        return pendingConsentList
            ?.firstOrNull()
            ?.takeIf { consent ->
                val consentType = consent.consentScreensData?.dynamicConsentUIData?.consentType
                shouldBlockConsent(consentType).also { shouldShow ->
                    if (shouldShow) {
                        PririrenLog.i(TAG, "Blocking consent for type : $consentType")
                    }
                }
            }
    }

    /**
     * Logs and cancels the payers consent notification; nothing is scheduled here.
     */
    private fun registerReminder() {
        logI(TAG, "registerReminderForPendingConsent ")
        PayersNotifier.cancelPayersConsentNotification()
    }

    private fun resetBlockingConsent() {
        payersSharedPreferences.setBlockingConsentShown("zilveren_kruis_phase_2", false)
        logI(TAG, "blocking consent set to false")
    }


    fun getPendingConsentList() {
        viewModelScope.launch {
            val list = pendingConsentController.getConsentScreenData()
            // Both values come from the same fetch, and the list is published before the blocking
            // consent.
            pendingConsents.value = list
            blockingConsentLiveData.value = findBlockingConsent(list)
        }
    }


    fun handleNotificationIntent(intent: Intent?) {
        val notificationType = intent?.getStringExtra("notificationType")
        logI(TAG, "Pending Intent notification type : $notificationType")
        // A null or empty extra does nothing; otherwise the flag is cleared before the notifier
        // handles the intent.
        if (!notificationType.isNullOrEmpty()) {
            resetBlockingConsent()
            PayersNotifier.handleNotificationOpened(intent, notificationType)
        }
    }


    fun tagPendingConsents(pendingConsentList: List<PendingConsent>) {
        viewModelScope.launch {
            AnalyticsEvents.sendInAppContentIds(pendingConsentList)
            registerReminder()
        }
    }


    companion object {
        private const val TAG = "PayersRetailerHomeViewModel"
    }
}

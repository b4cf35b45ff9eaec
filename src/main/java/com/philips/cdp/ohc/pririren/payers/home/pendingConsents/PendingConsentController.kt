/*
 * Assembles the pending consents to show. getConsentScreenData loads the stored payers, keeps
 * those with a non-empty consent text content id, turns them into consent screen data and passes
 * that to getPendingConsentsDetailsList. For each entry with pending notification details, that
 * method fetches a content model and an in-app notification, both in the locale stored in
 * preferences. It keeps the entry only when both are found. Every step suspends, so callers must
 * run it in a coroutine.
 */
package com.philips.cdp.ohc.pririren.payers.home.pendingConsents

import com.philips.cdp.ohc.pririren.contentful.modelcontainers.NotificationModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.insurance.consent.PayersConsentsStoreHandlerCreator
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import consent.PendingConsent
import app.consent2.ConsentScreensData

class PendingConsentController(
    private val payersConsentsStoreHandlerCreator: PayersConsentsStoreHandlerCreator,
    private val insuranceViewModelContainer: InsuranceViewModelContainer,
    private val notificationModelContainer: NotificationModelContainer,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) {

    private suspend fun getInAppNotificationContent(pendingAlertUid: String?): InAppNotificationModel? {
        // A null uid returns null without fetching any notifications.
        pendingAlertUid ?: return null
        val localeForVaultDb = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
        val inAppNotifications = notificationModelContainer.fetchInAppNotifications(localeForVaultDb)
        // Fetches the whole notification list on every call and returns the first item with a
        // matching uid, or null if none matches.
        return inAppNotifications.find { item -> item.uid == pendingAlertUid }
    }

    /**
     * Returns null for a null uid; otherwise it returns the container's result for that uid in the
     * stored locale.
     */
    private suspend fun getConsentDetail(pendingConsentUid: String?) =
        pendingConsentUid?.let {
            insuranceViewModelContainer.fetchContent(
                uid = pendingConsentUid,
                locale = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
            )
        }

    private suspend fun getPendingConsentsDetailsList(consentScreensDataList: List<ConsentScreensData>?) =
        mutableListOf<PendingConsent>().apply {
            // A null input yields an empty list rather than null.
            consentScreensDataList ?: return this
            consentScreensDataList.forEach { consentScreensData ->
                consentScreensData.dynamicConsentUIData?.pendingConsentNotificationDetails?.let { pendingConsentNotificationDetails ->
                    consentScreensData.dynamicConsentUIData?.isPendingConsent = true
                    val consentDetails =
                        getConsentDetail(pendingConsentNotificationDetails.pendingConsentNotificationUid)
                    val alertDetails =
                        getInAppNotificationContent(pendingConsentNotificationDetails.pendingConsentUid)

                    // An entry is left out when either lookup returns null. Only a kept entry gets
                    // its content model attached.
                    if (consentDetails != null && alertDetails != null) {
                        consentScreensData.dynamicConsentUIData?.contentFulModel = consentDetails
                        add(
                            PendingConsent(
                                consentScreensData,
                                alertDetails
                            )
                        )
                    }
                }
            }
        }

    suspend fun getConsentScreenData() =
        payersConsentsStoreHandlerCreator.getPayersConsentStore().getPayers()?.filter { !it.payersContentFulModel?.consentTextContentId.isNullOrEmpty() }
            .let { filterData ->
                val payerConsents = payersConsentsStoreHandlerCreator.getPayerConsents(filterData)
                getPendingConsentsDetailsList(payerConsents)
            }
}

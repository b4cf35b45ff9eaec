/*
 * Builds the ordered list of consent screens for the enabled payer configuration. Each enabled
 * consent entry has its text content fetched by id and locale. Entries whose content is found
 * become a screen, with UI data and a dedicated PayersConsentHandler. Entries without content are
 * dropped, and the result is sorted by priority.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.consent

import app.consent2.ConsentScreensData
import app.consent2.DynamicConsentUIData
import app.consent2.PendingConsentNotificationDetails
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.PayersConsentStore
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.insurance.ConsentDetails
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import content.InsuranceViewItem

class PayersConsentsStoreHandlerCreator(
    private val insuranceViewModelContainer: InsuranceViewModelContainer,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val consentManger: ZalvoriaConsentManager,
    private val payersConsentStore: PayersConsentStore,
    private val coCoManager: CoCoManager
) {
    /**
     * Null means there is no enabled configuration or payer consent is not required. An empty list
     * means consent was required but no entry was enabled or had content.
     */
    suspend fun loadPayerConsents(): List<ConsentScreensData>? {
        val payersData = PayersConfig.enabledConfiguration
        return if (payersData != null && payersData.isPayerConsentRequired) {
            getPayerConsents(payersData.consents)
        } else {
            null
        }
    }

    private class ConsentComparator : Comparator<ConsentScreensData> {
        override fun compare(first: ConsentScreensData, second: ConsentScreensData): Int {
            return compareValues(first.priority, second.priority)
        }
    }

    /**
     * A null id skips the fetch and yields null. The locale comes from the stored content
     * preference.
     */
    private suspend fun fetchContentfulItem(consentContentfulId: String?) = consentContentfulId?.let {
        insuranceViewModelContainer.fetchContent(
            it,
            sharedPreferencesHelper.contentfulPreference.localeForVaultDb
        )
    }

    private suspend fun getPayersConsent(
        consentDetails: ConsentDetails
    ): ConsentScreensData? {
        // When no content item is found for the text id, null is returned and the caller adds no
        // screen for this consent.
        val contentfulItem =
            fetchContentfulItem(consentDetails.payersContentFulModel?.consentTextContentId)
        return contentfulItem?.let { insuranceViewItem ->
            PririrenLog.v(
                TAG,
                "getPayersConsent contentful consentTextContentulId " + insuranceViewItem.uid
            )
            buildConsentItem(consentDetails, insuranceViewItem)
        }
    }

private fun buildConsentItem(
        consentDetails: ConsentDetails,
        insuranceViewItem: InsuranceViewItem
    ): ConsentScreensData {
        val whatDoesItMeanContentId = consentDetails.payersContentFulModel?.whatDoesItMeanContentId
        val pendingConsentNotificationDetailsUid =
            consentDetails.payersContentFulModel?.consentNotificationId
        val pendingConsentNotificationDetailUid =
            consentDetails.payersContentFulModel?.consentNotificationDetailId
        // The detail id goes in the first position and the notification id in the second.
        val pendingConsentNotificationDetails = PendingConsentNotificationDetails(
            pendingConsentNotificationDetailUid,
            pendingConsentNotificationDetailsUid
        )
        val uiData = DynamicConsentUIData(
            whatDoesItMeanContentId,
            insuranceViewItem,
            pendingConsentNotificationDetails = pendingConsentNotificationDetails,
            consentType = consentDetails.consentType,
        )
        // The config's canSkip flag decides whether the user may pass over this screen.
        val isOptional = consentDetails.canSkip
        // Each screen gets its own handler bound to its ConsentDetails, sharing the managers and
        // store given to this creator.
        val handler =
            PayersConsentHandler(consentManger, coCoManager, payersConsentStore, consentDetails)
        return ConsentScreensData(
            dynamicConsentUIData = uiData,
            isOptional = isOptional,
            consentStoreHandler = handler,
            priority = consentDetails.priority
        )
    }
    suspend fun getPayerConsents(consents: List<ConsentDetails>?): List<ConsentScreensData> {
        val payersConsents = mutableListOf<ConsentScreensData>()
        // A null list yields an empty result. Disabled entries are skipped before any fetch, and
        // fetches run one after another.
        consents?.forEach { consentDetails ->
            if (consentDetails.isEnabled) {
                PririrenLog.v(
                    TAG,
                    "getPayersConsents enabled consent  " + consentDetails.consentType
                )
                val payersConsent = getPayersConsent(consentDetails)
                payersConsent?.let { consentsScreen ->
                    payersConsents.add(consentsScreen)
                }
            }
        }
        PririrenLog.v(TAG, "getPayersConsents filtered consents size " + payersConsents.size)
        // sortedWith is stable, so priorities 2, 1, 2 for entries A, B, C come out as B, A, C.
        return payersConsents.sortedWith(ConsentComparator())
    }
    /**
     * Returns the same store instance that every created handler uses.
     */
    fun getPayersConsentStore() = payersConsentStore

    companion object {
        private const val TAG = "PayersConsentsStoreHandlerCreator"
    }
}

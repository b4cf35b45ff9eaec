/*
 * Builds the consent definitions shown on the permission screen. fetchViewContent starts a
 * coroutine in viewModelScope that walks every payer configuration's consents and loads each
 * consent's text from vault content for the stored locale. Each text is turned into a
 * ConsentDefinition2 through PayersConsentStore. A definition is kept only if it is not already in
 * the list and is enabled by its stored state. The complete list is published as one value on the
 * LiveData from getConsentDefinitionsLiveData, so observers get nothing until the whole walk
 * finishes.
 */
package com.philips.cdp.ohc.pririren.gdpr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.gdpr.csw2.ConsentDefinition2
import com.philips.cdp.ohc.pririren.payers.PayersConsentStore
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.insurance.ConsentDetails
import com.philips.cdp.ohc.pririren.payers.insurance.InsuranceConfiguration
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.pif.chi.datamodel.ConsentStates
import content.InsuranceViewItem
import kotlinx.coroutines.launch

class PermissionLoadViewModel(private val sharedPreferencesHelper: SharedPreferencesHelper, private val insuranceViewModelContainer: InsuranceViewModelContainer,private val payersConsentStore: PayersConsentStore): ViewModel() {
    private val consentDefinitions: MutableLiveData<List<ConsentDefinition2>> = MutableLiveData()
    fun getConsentDefinitionsLiveData(): MutableLiveData<List<ConsentDefinition2>> {
        return consentDefinitions
    }

    private suspend fun fetchContent(consentDetails: ConsentDetails): ConsentDefinition2? {
        // A consent with no Contentful model is skipped. One without a text id still produces a
        // definition, with a null short description and help text.
        val contentFulModel = consentDetails.payersContentFulModel ?: return null

        PririrenLog.v(TAG, "fetchContent consentType ${consentDetails.consentType}")
        val item = contentFulModel.consentTextContentId?.let { fetchVaultContent(it) }

        return payersConsentStore.createConsentDefinition(
            consentDetails.consentType,
            item?.shortDescription,
            item?.helpText,
            consentDetails.version
        )
    }

    /**
     * Order follows payer order, then consent order. Duplicates are found with contains, so equal
     * definitions from two payers appear once.
     */
    private suspend fun getConsentDefinitions(): MutableList<ConsentDefinition2> {

        val items = mutableListOf<ConsentDefinition2>()

        payersConsentStore.payerConfigs
            .forEach loop1@{ payerConfig: InsuranceConfiguration ->
                payerConfig.consents?.forEach loop2@{ consentDetails ->
                    val item = fetchContent(consentDetails)
                    if (item != null) {
                        val preferences = sharedPreferencesHelper.preferenceStorage
                        // The state is stored as an int keyed by consent type. A missing key reads
                        // as the inactive ordinal, so a non-personal consent that was never stored
                        // is left out.
                        val topicStatus = preferences.getInt(
                            consentDetails.consentType, ConsentStates.inactive.ordinal
                        )
                        if (!items.contains(item) && isConsentEnabled(
                                consentDetails.consentType,
                                topicStatus
                            )
                        ) {
                            items.add(item)
                        }
                    }
                }
            }
        PririrenLog.v(TAG, "fetchViewContent size ${items.size}")
        return items
    }
    /**
     * Vault content is looked up with the locale stored in the Contentful preferences.
     */
    private suspend fun fetchVaultContent(id: String): InsuranceViewItem? {
        return insuranceViewModelContainer.fetchContent(id, sharedPreferencesHelper.contentfulPreference.localeForVaultDb)
    }

    /**
     * The first Consent.PERSONAL type is always enabled. Any other type is enabled only when its
     * stored state differs from the inactive ordinal: a marketing type with no stored value gives
     * false, and any other ordinal gives true.
     */
    fun isConsentEnabled(consentType: String?, state: Int): Boolean {
        return consentType == Consent.PERSONAL.types[0] || state != ConsentStates.inactive.ordinal
    }

    fun fetchViewContent() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed.
            // Each call starts a new fetch, and the last one to finish sets the shown list.
            getConsentDefinitionsLiveData().value = getConsentDefinitions()
        }
    }

    companion object {
        private const val TAG = "PermissionLoadFragmentViewModel"
    }
}

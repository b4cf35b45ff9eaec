package com.philips.cdp.ohc.pririren.payers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.insurance.PayersContentFulModel
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import content.InsuranceViewItem
import kotlinx.coroutines.launch

/**
 * Loads the content of a payer screen (texts, images and links kept under a content id in the
 * enabled payer configuration) for the screen to observe.
 */
open class InsuranceContentFulViewModel(
    private val insuranceViewModelContainer: InsuranceViewModelContainer,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : BaseViewModel() {

    val contentLiveData = MutableLiveData<InsuranceViewItem?>()

    /** The content ids of the enabled payer's screens. */
    val insuranceConfig: PayersContentFulModel?
        get() = PayersConfig.enabledConfiguration?.payersContentFulModel

    /** Posts the content with the id, in the content's locale; null when there is none. */
    fun loadContent(contentId: String) {
        viewModelScope.launch {
            contentLiveData.postValue(
                insuranceViewModelContainer.fetchContent(
                    contentId,
                    sharedPreferencesHelper.contentfulPreference.localeForVaultDb
                )
            )
        }
    }
}

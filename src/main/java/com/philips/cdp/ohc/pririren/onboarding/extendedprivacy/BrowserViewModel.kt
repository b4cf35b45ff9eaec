/*
 * Publishes, as live data, the policy pages whose read flags in the general preferences are still
 * false, and acceptAllPolicies sets both flags. Only loadBrowserModels rebuilds the list, so
 * accepting does not change what was already published.
 */
package com.philips.cdp.ohc.pririren.onboarding.extendedprivacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class BrowserViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel() {

    val browserModels = MutableLiveData<ArrayList<BrowserModel>>()

    fun loadBrowserModels() {
        val itemsList = ArrayList<BrowserModel>()
        if (sharedPreferencesHelper.generalPreference.privacyPolicyReadFlag == false) {
            // The privacy notice goes first, so when both are unread it is tab 0.
            itemsList.add(BrowserModel("privacy.notice", R.string.ABT_PRIVACY_NOTICE))
        }
        if (sharedPreferencesHelper.generalPreference.termsAndConditionReadFlag == false) {
            itemsList.add(BrowserModel("terms.condition", R.string.ABT_TERMS_OF_USE))
        }
        browserModels.value = itemsList
    }

    fun acceptAllPolicies() {
        sharedPreferencesHelper.generalPreference.privacyPolicyReadFlag = true
        sharedPreferencesHelper.generalPreference.termsAndConditionReadFlag = true
    }
}

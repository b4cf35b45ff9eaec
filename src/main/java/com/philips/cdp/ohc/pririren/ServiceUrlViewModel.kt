/*
 * Resolves a service URL through ProductConfigUtils, falling back to the given default, and
 * publishes it with its service id and string resource as UrlData on serviceUrl. When
 * shouldFetchNew is set, the callback also marks the privacy notice or terms as read in the
 * general shared preferences.
 */
package com.philips.cdp.ohc.pririren

import androidx.lifecycle.MutableLiveData
import app.services.UrlData
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class ServiceUrlViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : BaseViewModel() {
    /**
     * Set via postValue, so updates may come from a background callback.
     */
    val serviceUrl: MutableLiveData<UrlData> = MutableLiveData()

    fun fetchServiceUrl(serviceId: String, stringRes: Int, defaultUrl: String, shouldFetchNew: Boolean) {
        ProductConfigUtils.getProductUrl(serviceId, { updatedUrl ->
            serviceUrl.postValue(
                UrlData(
                    serviceId,
                    updatedUrl!!,
                    stringRes
                )
            )
            if (shouldFetchNew) markReadIfRequired(serviceId)
        }, defaultUrl)
    }

    private fun markReadIfRequired(id: String) {
        // Ids other than these two leave both read flags unchanged.
        if (id == "privacy.notice") {
            setPrivacyPolicyRead(true)
        } else if (id == "terms.condition") {
            setTermsAndConditionRead(true)
        }
    }

    fun setPrivacyPolicyRead(isRead: Boolean) {
        sharedPreferencesHelper.generalPreference.privacyPolicyReadFlag = isRead
    }

    fun setTermsAndConditionRead(isRead: Boolean) {
        sharedPreferencesHelper.generalPreference.termsAndConditionReadFlag = isRead
    }
}

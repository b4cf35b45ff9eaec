/*
 * Loads the detail contents of one card for an expanded view and exposes them as LiveData. Calling
 * init starts the fetch on the IO dispatcher. The fetch looks up cards by the given id and by the
 * locale stored in shared preferences. It then posts the first card's detail contents, or an empty
 * list when nothing usable comes back.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.contentful.modelcontainers.RuleModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContentFulExpendedFragmentViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : BaseViewModel() {
    private val _cardDetailList = MutableLiveData<List<DetailContentModel>>()
    val cardDetailList: MutableLiveData<List<DetailContentModel>>
        get() = _cardDetailList

    private suspend fun fetchContentIDForCard(contentId: String) {


        val contentFulData = RuleModelContainer().run {
            fetchCardBasedOnRuleId(
                contentId,
                sharedPreferencesHelper.contentfulPreference.localeForVaultDb
            )
        }
        // Only the first returned card is used, and postValue is needed because this runs off the
        // main thread. A null or empty result, or a first card with no details, both fall through
        // to posting an empty list.
        if (!contentFulData.isNullOrEmpty()) {
            if (!contentFulData[0].detailContents.isNullOrEmpty()) {
                _cardDetailList.postValue(contentFulData[0].detailContents)
                return
            }
        }
        cardDetailList.postValue(ArrayList())
    }

    fun init(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchContentIDForCard(id)
        }
    }

}

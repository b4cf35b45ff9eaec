/*
 * Loads a card's detail items on the injected dispatcher and publishes them through
 * contentLiveData. It also wraps a few one-line actions: resuming a connection or starting
 * no-brushing through SessionManager2, recording when a feature's dialog was seen, and sending an
 * analytics action.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.brushing.SessionManager2
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.contentful.modelcontainers.RuleModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContentFulExpandedViewModel(
    private val preferences: SharedPreferencesHelper,
    private val sessionManager: SessionManager2,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    val contentLiveData: MutableLiveData<List<DetailContentModel>> = MutableLiveData()
    /**
     * Looks up cards by rule id, using the locale stored for the local database, and keeps only
     * the detail contents of the first match.
     */
    private suspend fun fetchContentIdForCard(contentID: String) {
        withContext(coroutineDispatcher) {
            val ruleModelContainer = RuleModelContainer()
            val dbLocale = preferences.contentfulPreference.localeForVaultDb
            val ruleModelList =
                ruleModelContainer.fetchCardBasedOnRuleId(contentID, dbLocale)
            val detailModelList = if (ruleModelList.isEmpty()) {
                null
            } else {
                ruleModelList[0].detailContents
            }
            // postValue is used because this block runs on the injected dispatcher. A missing
            // card, or a null or empty detail list, posts an empty list instead of null.
            if (!detailModelList.isNullOrEmpty()) contentLiveData.postValue(detailModelList) else contentLiveData.postValue(
                ArrayList()
            )

        }
    }

    fun loadContent(id: String) {
        // Because the coroutine belongs to viewModelScope, a load that is still running is
        // cancelled when the view model is cleared.
        viewModelScope.launch { fetchContentIdForCard(id) }
    }

    fun startSession() {
        sessionManager.resumeConnection()
    }

    fun markDialogSeen(featureName: String) {
        // Records the current wall-clock time in milliseconds under the feature name.
        preferences.dynamicStreamPreference.setDialogSeenTime(featureName, System.currentTimeMillis())
    }

    fun endSession() {
        sessionManager.startNoBrushing()
    }

    fun trackSpecialEvent(contentID: String, specialEventName: String) {
        // Sends one "sendData" action whose map carries the content id and the special event name.
        AnalyticsTracker.trackAction("sendData", HashMap<String, String>().apply {
            put("contentID", contentID)
            put("specialEvents", specialEventName)
        })
    }
}

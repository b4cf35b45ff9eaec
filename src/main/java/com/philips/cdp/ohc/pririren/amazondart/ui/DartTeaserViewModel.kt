/*
 * Backs the Dart teaser: it fetches a promotion text by content id and fills in the first-order
 * and reorder percentages. It also holds the sign-up state as Compose state and logs sign-up
 * clicks. The stored locale picks both the content language and the percent format. Clearing the
 * view model resets the flag that lets the teaser block brushing.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

import app.analytics.firebase.FirebaseAnalyticsHelper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.home.presenters.PlainTextPresenter
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.Job

class DartTeaserViewModel(
    private val plainTextPresenter: PlainTextPresenter,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val zalvoriaFirebaseAnalyticsHelper: FirebaseAnalyticsHelper,
    private val productConfig: CategoryProductInfo
) : BaseViewModel() {

    val promotionText = MutableLiveData<String?>(null)

    private val signUpState:MutableState<DartSignUp> = mutableStateOf(DartSignUp.INIT)

    val signUpStateCompose: MutableState<DartSignUp>
        get() = signUpState

    // Turkish places the percent sign before the number
    private fun percentFormat():String{
        // Both patterns print the value with no decimals, and %% is the literal sign, so 15.0
        // becomes "%15" for tr and "15%" otherwise.
        return if (vaultLocale() == "tr") "%%%.0f" else "%.0f%%"
    }

    private fun vaultLocale() = sharedPreferencesHelper.contentfulPreference.localeForVaultDb

    fun fetchDartTeaserPromotion(
        onPromotionFetchComplete: (String) -> Unit
    ): Job? {

        // Returns null, and the callback never runs, when there are no regional details, no
        // promotion or no content id.
        return productConfig.getRegionalProductDetails()?.smartOrderPromotion?.let { smartOrderPromotion ->
            smartOrderPromotion.descriptionContentId?.let {
                plainTextPresenter.fetchPlainTextBasedOnContentID(
                    viewModelScope,
                    it,
                    vaultLocale()
                ) { model ->
                    model.description?.let {
                        val promotionFormat = percentFormat()
                        // Wraps each percent pattern in bold tags and adds a line break before any
                        // link. String.format then fills the first pattern with firstOrder and the
                        // second with reOrder.
                        val textWithPercentages = String.format(
                            it.replace(promotionFormat, "<b>$promotionFormat</b>")
                                .replace("<a", "<br><a"),
                            smartOrderPromotion.firstOrder,
                            smartOrderPromotion.reOrder
                        )
                        onPromotionFetchComplete(textWithPercentages)
                    }
                }
            }
        }
    }

     fun sendSignUpClick() {
        zalvoriaFirebaseAnalyticsHelper.sendDartSignUpClickEvent()
     }

    fun updateSignUpState(state: DartSignUp) {
        signUpState.value = state
    }

    fun updateInternetState() {
        updateSignUpState(
            if (isInternetAvailable)
                DartSignUp.INTERNET
            else
                DartSignUp.NO_INTERNET
        )
    }

    override fun onCleared() {
        super.onCleared()
        sharedPreferencesHelper.dartPreference.setShouldTeaserBlockBrushing(false)
    }
}

/*
 * Turns string arrays and a matching image set into the page list and publishes it through
 * contentLiveData. It also sends page analytics and saves an opened index. The flag passed to
 * setContent picks the image set, and right-to-left layouts reverse the order.
 */
package com.philips.cdp.ohc.pririren.brushing.nurturing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class NurturingViewModel(private val sharedPreferencesHelper: SharedPreferencesHelper) : ViewModel() {
    val contentLiveData = MutableLiveData<List<NurturingContent>>()

    /**
     * titleArray sets the item count; infoArray must have at least as many entries, and titleArray
     * may have at most three, to match the image arrays.
     */
    private fun buildContentList(isCountryEnglish: Boolean, titleArray: Array<String>, infoArray: Array<String>): List<NurturingContent> {
        val items = mutableListOf<NurturingContent>()
        for (i in titleArray.indices) {
            items.add(
                NurturingContent(
                    title = titleArray[i],
                    info = infoArray[i],
                    imageRes = getImageIds(isCountryEnglish)[i]
                )
            )
        }
        return applyOrder(items)
    }

    /**
     * For right-to-left layouts the list is reversed, so items A, B, C are paged as C, B, A.
     */
    private fun applyOrder(items: List<NurturingContent>) =
        if (NumberLocaleUtils.isRightToLeftLayout()) items.reversed() else items

    private fun getImageIds(isCountryEnglish: Boolean): IntArray {
        return if (!isCountryEnglish)
            intArrayOf(
                R.drawable.guided_brushing_image,
                R.drawable.image_nurturing_two,
                R.drawable.image_nurturing_three
            )
        else
            intArrayOf(
                R.drawable.guided_brushing_image,
                R.drawable.starting_point_image,
                R.drawable.focus_area_image
            )
    }

    fun setContent(isCountryEnglish: Boolean, titleArray: Array<String>, infoArray: Array<String>) {
        contentLiveData.value = buildContentList(isCountryEnglish, titleArray, infoArray)
    }

    fun isCountryEnglish(): Boolean = NumberLocaleUtils.isRightToLeftLayout()

    fun trackPageView(index: Int) {
        // index is a pager position; pageNames has three entries, so only positions 0 to 2 are
        // valid.
        AnalyticsTracker.trackPage(pageNames[index])
    }

    fun saveOpenedIndex(fromInfo: Boolean) {
        // From the info icon it stores the last index, for example 2 for three items, or nothing
        // if no list was set; otherwise it increments the stored value, so 0 becomes 1.
        val index = if (fromInfo)
            contentLiveData.value?.size?.minus(1)
        else
            sharedPreferencesHelper.dynamicStreamPreference.nurturingContentOpened + 1
        index?.let {
            sharedPreferencesHelper.dynamicStreamPreference.nurturingContentOpened(it)
        }
    }

    companion object {
        private val pageNames = arrayOf(
            "what is guided brushing",
            "what is a starting point",
            "what is a focus area"
        )
    }
}

/*
 * Keeps a fixed four-entry table that links molar index, segment index, label view id and two
 * string ids. It answers the fragment's lookups by segment or view id, returning fallback values
 * when nothing matches. The preference stores the molar index, so `saveSelection(4)` writes 2 and
 * `getSegmentForMolar(2)` returns 4.
 */
package com.philips.cdp.ohc.pririren.brushing.setting.molar_location

import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.handlefeature.HandleFeature
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class MolarLocationSettingViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val handleFeature: HandleFeature,
    private val molarLocationSettingDataAnalysis: MolarLocationSettingDataAnalysis,
) : ViewModel() {
    private var molarSettings = createMolarSettings()

    /**
     * Falls back to 0 when the segment has no entry.
     */
    private fun getMolarIndex(selectedSegment: Int) =
        findBySegment(selectedSegment)?.molarIndex ?: 0

    private fun findBySegment(selectedSegment: Int) =
        molarSettings.find { it.mmSegmentIndex == selectedSegment }

    private fun createMolarSettings() = arrayListOf(
        MolarSettingsInfo(
            0, 1,
            R.id.molar_select_upper_right_view,
            R.string.HMBG_START_AT_UPPER_RIGHT,
            R.string.BRUS_START_MOLAR_UR
        ),
        MolarSettingsInfo(
            1, 3,
            R.id.molar_select_upper_left_view,
            R.string.HMBG_START_UPPER_LEFT,
            R.string.BRUS_START_MOLAR_UL
        ),
        MolarSettingsInfo(
            2, 4,
            R.id.molar_select_lower_left_view,
            R.string.HMBG_START_AT_LOWER_LEFT,
            R.string.BRUS_START_MOLAR_LL
        ),
        MolarSettingsInfo(
            3, 6,
            R.id.molar_select_lower_right_view,
            R.string.HMBG_START_AT_LOWER_RIGHT,
            R.string.BRUS_START_MOLAR_LR
        )
    )

    /**
     * The argument is matched against `molarIndex`, despite its name. An unmatched value falls
     * back to segment 1, the upper-right entry.
     */
    fun getSegmentForMolar(selectedSegment: Int) =
        molarSettings.find { it.molarIndex == selectedSegment }?.mmSegmentIndex
            ?: 1

    fun getAnalyticsTextId(selectedSegment: Int) =
        findBySegment(selectedSegment)?.analyticsTextId ?: 0

    fun getDescTextId(selectedSegment: Int) =
        findBySegment(selectedSegment)?.descTextId ?: 0

    fun findByViewId(viewId: Int) = molarSettings.find { it.molarViewId == viewId }

    fun getMolarViewId(selectedSegment: Int) =
        findBySegment(selectedSegment)?.molarViewId ?: 0

    fun getSavedSegment() = sharedPreferencesHelper.brushingPreference.startSegment

    fun isAdvUiSupported() = handleFeature.isAdvUISupported()

    /**
     * Visits entries in table order: upper right, upper left, lower left, lower right.
     */
    fun forEachMolar(callBack: (MolarSettingsInfo) -> Unit) {
        for (info in molarSettings) {
            callBack(info)
        }
    }

    /**
     * Persists first and then sends both analytics events. An unmatched segment would store 0 and
     * send text id 0.
     */
    fun saveSelection(selectedSegment: Int) {
        sharedPreferencesHelper.brushingPreference.startSegment = getMolarIndex(selectedSegment)
        molarLocationSettingDataAnalysis.trackLocationSelected(getAnalyticsTextId(selectedSegment))
        molarLocationSettingDataAnalysis.trackStartMolarChanged()
    }
}

package com.philips.cdp.ohc.pririren.amazondrs

import android.content.Context
import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

/**
 * Number of brush heads the user still has at home, which DRS counts down before reordering.
 */
class DrsBhViewModel(private val sharedPreferencesHelper: SharedPreferencesHelper) : ViewModel() {

    fun getElviVikCount(): Int = sharedPreferencesHelper.drsPreference.drsElviVikCount

    /**
     * Text that is not a whole number of at least zero leaves the stored count unchanged.
     */
    fun submitElviVikCount(context: Context, boxId: String, elviVik: ElviVik?) {
        val count = boxId.trim().toIntOrNull() ?: return
        if (count < 0) return
        sharedPreferencesHelper.drsPreference.drsElviVikCount = count
    }
}

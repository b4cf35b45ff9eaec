package com.philips.cdp.ohc.pririren.amazondrs

import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

/**
 * Once the teaser content is shown, the app-upgrade prompt for DRS is not needed any more.
 */
class DrsTeaserViewModel(private val sharedPreferencesHelper: SharedPreferencesHelper) : ViewModel() {

    fun loadContent() {
        sharedPreferencesHelper.drsPreference.isShowDrsAppUpgradeDialog = false
    }
}

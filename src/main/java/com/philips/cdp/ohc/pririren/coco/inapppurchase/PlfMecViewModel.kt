/*
 * Backs the shop screen by acting on shared state. It stores a fixed page name as the previous
 * page in the general preferences. It also switches the brushing session into no-brushing mode,
 * and later resumes its connection.
 */
package com.philips.cdp.ohc.pririren.coco.inapppurchase

import app.brushing.SessionManager2
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class PlfMecViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val sessionManager: SessionManager2
) : BaseViewModel() {
    private val shopForProductsPageName = "PlfMECFragment"

    fun setPreviousPageName() {
        sharedPreferencesHelper.generalPreference.previousPageName = shopForProductsPageName
    }

    fun setNoBrushingState() {
        sessionManager.startNoBrushing()
    }

    fun revokeNoBrushingState() {
        sessionManager.resumeConnection()
    }

    fun logInfo(tag: String, message: String) = logI(tag, message)
}

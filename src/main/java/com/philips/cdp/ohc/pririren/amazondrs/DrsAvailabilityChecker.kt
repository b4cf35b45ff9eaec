package com.philips.cdp.ohc.pririren.amazondrs

import android.content.Context
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.SubscriptionStatus
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.java.KoinJavaComponent

/**
 * Whether brush head replenishment is offered here, and the DRS state the reorder flow keeps.
 */
object DrsAvailabilityChecker {

    private fun drsPreference(context: Context? = null) =
        SharedPreferencesHelper.getInstance(context ?: UtilityAppContext.getAppContext()).drsPreference

    /**
     * Offered when the country's "drs" block is enabled and, if it lists handles, names the model
     * of the cached handle.
     */
    @JvmStatic
    fun isDrsAvailable(context: Context?): Boolean {
        val productConfig = KoinJavaComponent.get<CategoryProductInfo>(CategoryProductInfo::class.java)
        val drs = productConfig.getRegionalProductDetails()?.drs ?: return false
        if (!drs.isEnabled) return false
        val handles = drs.supportedHandles ?: return true
        val model = UtilityAppContext.getApplicationCache().device?.modelNumber ?: return false
        return handles.any { it.equals(model, ignoreCase = true) }
    }

    /**
     * The brush head count DRS keeps for the user, -1 while none was stored.
     */
    @JvmStatic
    fun getAvailableCount(): Int = drsPreference().drsElviVikCount

    /**
     * Records the paused subscription as the last DRS state the brush head processing compares with.
     */
    @JvmStatic
    fun handleSubscriptionPaused() {
        drsPreference().drsLastState = SubscriptionStatus.DRS_PAUSED.ordinal
    }

    /**
     * Tells the user that reordering is paused at Amazon while their brush heads wear out.
     */
    @JvmStatic
    fun showDrsPausedNotification() {
        val context = UtilityAppContext.getAppContext()
        Notify.showNotification(context, NotifyChannel.Type.DRS_SUBSCRIPTION_CHANGED_NOTIFICATION, context.getString(R.string.DRS_BHM_PAUSED_MSG))
    }
}

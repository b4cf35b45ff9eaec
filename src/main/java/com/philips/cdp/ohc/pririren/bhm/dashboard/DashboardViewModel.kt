package com.philips.cdp.ohc.pririren.bhm.dashboard

import android.content.ContentResolver
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import java.text.DateFormat
import java.util.Locale

/**
 * ViewModel for the brush head dashboard.
 */
class DashboardViewModel(
    private val applicationCache: ApplicationCache,
    private val contentResolver: ContentResolver,
    private val productConfig: CategoryProductInfo,
) : BaseViewModel() {
    /**
     * Created on the first start and recreated whenever a different listener is passed.
     */
    private var elviVikUpdater: ElviVikDashboard? = null
    private var elviVikListener: ElviVikUpdateListener? = null

    fun getLastConnectedText(): String? {
        // Null when no device is cached, which makes the fragment hide the label.
        val device = applicationCache.device ?: return null
        // Date in the default locale's medium style, followed by the time of day, both taken from
        // appConnectTime.
        val date =
            PririrenDateUtils.formatWith(
                device.appConnectTime,
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()),
            )
        val time = PririrenDateUtils.formatTimeOfDay(device.appConnectTime)
        return "$date $time"
    }

    val isProductConfigMissing get() = !ProductConfigSupport.hasProductConfig(productConfig)

    fun startElviVikUpdates(elviVikUpdateListener: ElviVikUpdateListener) {
        // Only the latest listener passed is kept. Calls with the same listener just refresh the same updater.
        if (elviVikUpdater == null || elviVikListener !== elviVikUpdateListener) {
            elviVikListener = elviVikUpdateListener
            elviVikUpdater =
                ElviVikDashboard(contentResolver, elviVikUpdateListener)
        }
        elviVikUpdater?.refresh()
    }
}

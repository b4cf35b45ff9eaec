/*
 * Backs the wrong-charger warning screen with read-only checks on product cloud support, country
 * and login state, and forwards its brushing-state changes to SessionManager2. The fragment pairs
 * setNoBrushingState with revokeNoBrushingState around its view's life.
 */
package philips.ohc.charger

import app.brushing.SessionManager2
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class ChargerStateViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val sessionManager: SessionManager2,
    private val productConfig: CategoryProductInfo
) : BaseViewModel() {

    /**
     * Computed on each read from the injected product config, so nothing is cached here.
     */
    val isProductSupported
        get() = ProductConfigSupport.isPhCloudUnsupported(productConfig)

    val isJapan
        get() = sharedPreferencesHelper.generalPreference.countryCode.equals("JP", true)

    val isUserLoggedIn
        get() = PririrenUtils.isUserLoggedInWithToken()

    fun setInvalidChargerNotified(value: Boolean) {
        sharedPreferencesHelper.devicePreference.setInvalidChargerNotificationFired(value)
    }

    fun revokeNoBrushingState() {
        // Undoes setNoBrushingState by resuming the session manager's connection.
        sessionManager.resumeConnection()
    }

    fun setNoBrushingState() {
        sessionManager.startNoBrushing()
    }

    companion object

}

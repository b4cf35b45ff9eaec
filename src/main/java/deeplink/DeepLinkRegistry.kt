/*
 * Maps exact deep-link URL strings to DeepLinkDictionaryData and exposes the lookups
 * DeepLinkHandler uses. Every lookup returns null for a URL that is not a key. Matching is
 * therefore exact, so a different case or an added query string misses.
 */
package deeplink

import android.bluetooth.BluetoothAdapter
import android.provider.Settings
import androidx.collection.arrayMapOf
import com.philips.cdp.ohc.pririren.amazondart.ui.DartProgressFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_.ObDartProgressFragment
import com.philips.cdp.ohc.pririren.bhm.BhmFragmentResolver
import com.philips.cdp.ohc.pririren.brushing.live.BleConsentFragment
import com.philips.cdp.ohc.pririren.menu.dpvisit.MyDentalProfessionalFragment
import com.philips.cdp.ohc.pririren.menu.product_details.firmware_update.FirmwareUpdateFragment
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity
import philips.ohc.charger.WrongChargerWarningFragment
import app.troubleshoot.TroubleshootFragment

object DeepLinkRegistry {
    private val actions = arrayMapOf(
        "aurora://system/appSettings" to DeepLinkDictionaryData(
            action = Settings.ACTION_WIRELESS_SETTINGS,
            openAsActivity = true
        ),
        "aurora://system/bluetoothSettings" to DeepLinkDictionaryData(
            action = Settings.ACTION_BLUETOOTH_SETTINGS,
            openAsActivity = true
        ),
        "aurora://system/bluetoothEnableRequest" to DeepLinkDictionaryData(
            action = BluetoothAdapter.ACTION_REQUEST_ENABLE,
            openAsActivity = true
        ),
        "aurora://system/LocationEnableRequest" to DeepLinkDictionaryData(
            action = Settings.ACTION_LOCATION_SOURCE_SETTINGS,
            openAsActivity = true
        ),
        "aurora://bleConsent" to DeepLinkDictionaryData(action = BleConsentFragment::class.java.name),
        "aurora://firmwareupdate" to DeepLinkDictionaryData(action = FirmwareUpdateFragment::class.java.name),
        "aurora://invalidCharger" to DeepLinkDictionaryData(action = WrongChargerWarningFragment::class.java.name),
        "aurora://bhm" to DeepLinkDictionaryData(action = BhmFragmentResolver::class.java.name),
        "aurora://resetHandleTroubleShoot" to DeepLinkDictionaryData(action = TroubleshootFragment::class.java.name),
        "aurora://dentalAppointment" to DeepLinkDictionaryData(action = MyDentalProfessionalFragment::class.java.name),
        "aurora://login" to DeepLinkDictionaryData(
            action = UserRegistrationActivity::class.java.name,
            openAsActivity = true,
            requestCode = 100
        ),
        "aurora://dart" to DeepLinkDictionaryData(action = DartProgressFragment::class.java.name),
        "aurora://dartob" to DeepLinkDictionaryData(action = ObDartProgressFragment::class.java.name)

    )

    fun getClassName(key: String) = actions[key]?.action
    fun getRequestCode(key: String) = actions[key]?.requestCode
    /**
     * A missing key gives null, not false.
     */
    fun isOpenAsActivity(key: String) = actions[key]?.openAsActivity
}

/*
 * Shows one of several troubleshooting screens for a product card. It picks the variant from an
 * integer "type" argument and draws it through a TroubleshootLayout built inside the bound
 * container. The layout's callbacks close the screen, open customer support, open the system
 * Bluetooth settings or recolor the system bars. Observers on the activity-scoped BLE view model
 * move on to the consent screen when device search is not possible, and to the connection screen
 * once a handle connects. When the user comes back from Bluetooth settings on the pairing variant,
 * a later onResume pops this screen.
 */
package com.philips.cdp.ohc.pririren.home.product_card.screens.troubleshoot

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.Window
import androidx.fragment.app.activityViewModels
import app.binding.ContainerBinding
import app.browser.BrowserDialogFragment
import app.services.UrlData
import app.systembar.SystemBarStyle
import app.systembar.SystemBarStyleHelper
import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.home.product_card.ProductCardViewModel
import com.philips.cdp.ohc.pririren.home.product_card.screens.ble_consent.ProductCardBleConsentFragment
import com.philips.cdp.ohc.pririren.home.product_card.screens.connect.ProductCardConnectionFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ProductCardTroubleshootFragment : OpenUrlBaseFragment() {
    private val bleHomeViewModel: BleActivityViewModel by activityViewModels()
    private val productCardViewModel: ProductCardViewModel by activityViewModel()
    /**
     * Non-null only between bindView and unbindView. initUiOnViewCreated dereferences it with !!,
     * so it must run after bindView.
     */
    private var binding: ContainerBinding? = null

    private val homeNavigation: HomeNavigation by inject()

    /**
     * Set the first time search is reported as unavailable and never cleared, so this fragment
     * instance queues the consent screen at most once.
     */
    private var launchPending = false
    private lateinit var troubleshootLayout: TroubleshootLayout
    /**
     * Set when the settings screen is launched and cleared in finishPairingFlow, so a return from
     * settings pops this screen only once.
     */
    private var bluetoothSettingsOpened = false

    private var troubleshootType: TroubleshootTypes? = null
    /**
     * Defaults of white with light bars. storeAndApplyStyle overwrites this and lightStatusBar, so
     * getSystemBarStyle reports the latest style the layout asked for.
     */
    private var backgroundColor: Int = R.color.white
    private var lightStatusBar = true

    /**
     * The first onResume only sets this flag. Only later resumes, for example after coming back
     * from Bluetooth settings, reach resumePairingFlow.
     */
    private var resumedOnce = false


    override fun getLayoutId(): Int =
        R.layout.layout_product_card_trouble_shoot

    override fun getPageName(): String? =
        null

    override fun getSystemBarStyle(): SystemBarStyle =
        SystemBarStyle(
            statusBarColor = backgroundColor,
            isStatusBarColorLight = lightStatusBar,
            isNavigationBarColorLight = lightStatusBar
        )

    override fun bindView(rootView: View) {
        binding = ContainerBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun showUrl(urlData: UrlData) {
        homeNavigation.navigateTo(
            BrowserDialogFragment.newInstance(
                url = urlData.url,
                titleRes = urlData.titleStrId
            )
        )
    }

    override fun onBackPressed(): Boolean {
        onCloseButtonClick()
        return true
    }

    override fun initUiOnViewCreated() {
        // The main button resets state and pops, but unlike onCloseButtonClick it does not reset
        // the connection failure count.
        troubleshootLayout = TroubleshootLayout(
            context = requireContext(),
            container = binding!!.container,
            onCloseButtonClicked = ::onCloseButtonClick,
            onButtonClicked = {
                productCardViewModel.resetState()
                parentFragmentManager.popBackStack()
            },
            updateStatusBarColor = { color, light -> storeAndApplyStyle(color, light) },
            showCustomerSupportWebView = { openCustomerSupport() },
            onOpenBleSettingsButtonClicked = { openBluetoothSettings() }
        )

        // A LiveData that already holds a value delivers it as soon as an observer attaches. A
        // navigation can therefore be posted before the layout variant is shown.
        attachObserversToLiveData()

        troubleshootType = getTroubleshootTypeFromArguments()
        showTroubleshootLayout()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the shared view model keeps the counter
        // reset and the connection timer disabled while this screen is visible.
        productCardViewModel.setTroubleshootCounterResetAllowed(false)
        productCardViewModel.setCanStartConnectionTimer(false)
        if (resumedOnce) {
            resumePairingFlow()
        } else {
            resumedOnce = true
        }
    }

    private fun attachObserversToLiveData() {
        bleHomeViewModel.canSearchDevice.observe(viewLifecycleOwner) { bluetoothEnabled ->
            if (!launchPending && !bluetoothEnabled) {
                launchPending = true
                // Posting moves the navigation out of the observer callback to a later main-thread
                // turn.
                Handler(Looper.getMainLooper()).post {
                    launchProductCardBleConsentFragment()
                }
            }
        }

        bleHomeViewModel.handleConnected.observe(viewLifecycleOwner) { connected ->
            if (connected) {
                // Unlike the consent launch, this has no pending guard, so each true value posts
                // another navigation.
                Handler(Looper.getMainLooper()).post {
                    launchProductCardConnectionFragment()
                }
            }
        }
    }

    private fun getTroubleshootTypeFromArguments(): TroubleshootTypes? {
        // Bundle.getInt returns 0 for a missing key, so a missing "type" selects the first enum
        // constant. Only null arguments give a null type, and that closes the screen. The int is
        // used directly as an ordinal.
        return arguments?.getInt("type")?.let {
            TroubleshootTypes.values()[it]
        }
    }

    private fun showTroubleshootLayout() {
        when (troubleshootType) {
            TroubleshootTypes.FAILED_CONNECTION -> troubleshootLayout.showFailedConnectionUI()
            TroubleshootTypes.BLUETOOTH_RESET -> troubleshootLayout.showBluetoothResetUI()
            TroubleshootTypes.TOOTHBRUSH_PAIRING -> troubleshootLayout.showToothbrushPairingUI()
            TroubleshootTypes.SUPPORT_CONTACT -> troubleshootLayout.showSupportContactUI()
            TroubleshootTypes.TOOTHBRUSH_RESET -> troubleshootLayout.showToothbrushResetUI()
            else -> onCloseButtonClick()
        }
    }

    private fun launchProductCardBleConsentFragment() =
        homeNavigation.apply { runWhenReady { navigateTo(ProductCardBleConsentFragment()) } }

    private fun launchProductCardConnectionFragment() =
        homeNavigation.apply { runWhenReady { navigateTo(ProductCardConnectionFragment()) } }


    /**
     * State is reset and the screen popped right away. The failure count is reset only once
     * homeNavigation runs the deferred block.
     */
    private fun onCloseButtonClick() {
        productCardViewModel.resetState()
        parentFragmentManager.popBackStack()
        homeNavigation.runWhenReady {
            productCardViewModel.resetConnectionFailureCount()
        }
    }


    private fun resumePairingFlow() {
        if (troubleshootType == TroubleshootTypes.TOOTHBRUSH_PAIRING && bluetoothSettingsOpened) {
            // Posted so that the back stack pop happens after onResume has returned.
            Handler(Looper.getMainLooper()).post { finishPairingFlow() }
        }
    }

    private fun finishPairingFlow() {
        productCardViewModel.resetState()
        bluetoothSettingsOpened = false
        parentFragmentManager.popBackStack()
    }

    private fun openBluetoothSettings() {
        bluetoothSettingsOpened = true
        requireContext().startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    private fun storeAndApplyStyle(statusBarColor: Int, isLightStatusBar: Boolean) {
        backgroundColor = statusBarColor
        lightStatusBar = isLightStatusBar
        applySystemBarStyle(
            systemBarStyle = SystemBarStyle(
                statusBarColor = statusBarColor,
                isStatusBarColorLight = isLightStatusBar,
                isNavigationBarColorLight = isLightStatusBar,
            )
        )
    }

    private fun openCustomerSupport() {
        openUrlWithServiceId(
            serviceId = "cc.weburl",
            fallbackResId = R.string.CUSTOMER_SUPPORT
        )
    }

    /**
     * Returns null and applies nothing when the fragment is not attached to an activity. Otherwise
     * it applies the style to the activity window and returns that window.
     */
    private fun applySystemBarStyle(systemBarStyle: SystemBarStyle): Window? {
        val window = activity?.window ?: return null
        SystemBarStyleHelper().applySystemBarStyle(requireContext(), window, systemBarStyle)
        return window
    }
}

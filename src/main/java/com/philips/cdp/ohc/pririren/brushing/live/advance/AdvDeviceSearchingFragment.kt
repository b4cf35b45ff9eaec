package com.philips.cdp.ohc.pririren.brushing.live.advance

import com.philips.cdp.ohc.pririren.brushing.live.BleConsentFragment
import com.philips.cdp.ohc.pririren.brushing.nurturing.NurturingContentFragment
import com.philips.cdp.ohc.pririren.handle_controls.ui.ErrorDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pre-brush screen of the advanced UI: while the handle is searched for it shows the nurturing
 * content once, flags a failed search and leads to the BLE consent page when searching is not
 * possible.
 */
open class AdvDeviceSearchingFragment : BaseDeviceSearchingFragment() {

    private val settingsViewModel: AdvancedHandleControlsViewModel by viewModel()

    /**
     * The error dialog currently shown over the handle controls, or null.
     */
    protected var handleControls: ErrorDialogFragment? = null

    fun getSettingsViewModel(): AdvancedHandleControlsViewModel = settingsViewModel

    override fun getPageName(): String = "Before Brushing"

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        handleViewModel.canSearchDevice.observe(viewLifecycleOwner) { isSearching ->
            handleRequiredState(isSearching)
        }
        showNurturingContent()
    }

    fun isSearchPending(): Boolean = handleViewModel.isDeviceSearchPending

    /**
     * Does nothing unless a search is pending. A search still running means the handle was not
     * found yet; a state where no search can run leads to the consent page.
     */
    open fun handleRequiredState(isSearching: Boolean) {
        if (!isSearchPending()) return
        if (isSearching) showSearchFailure() else showBleConsent()
    }

    /**
     * Makes the troubleshooting icon blink; connecting stops it again.
     */
    open fun showSearchFailure() {
        getSettingsViewModel().blinkingLiveData.value = true
    }

    open fun showBleConsent() {
        navigator.navigate(BleConsentFragment())
    }

    /**
     * Opens the nurturing content at most once per view model, and only while the stored open
     * count allows it.
     */
    open fun showNurturingContent() {
        val shown = getSettingsViewModel().getShowNurturingLiveData()
        if (getSettingsViewModel().shouldShowNurturing(shown.value == true)) {
            shown.value = true
            navigator.navigate(NurturingContentFragment.newInstance(false))
        }
    }
}

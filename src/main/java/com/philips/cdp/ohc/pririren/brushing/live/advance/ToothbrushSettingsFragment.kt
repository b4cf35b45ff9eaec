/*
 * Settings screen built on the handle-control fragment that shows its bottom sheet with the
 * settings UI state and saves the sheet state as expanded before the inherited setup runs. It
 * returns false from both back hooks and leaves the consent, nurturing and failure hooks empty.
 */
package com.philips.cdp.ohc.pririren.brushing.live.advance

import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED

class ToothbrushSettingsFragment : AdvDeviceSearchingHandleControlFragment() {


    override fun setupBottomSheet() {
        // uiState!! throws if the settings view model has no state yet.
        getBottomSheetBehaviour()?.show(
            getBinding().hcBottomSheet.bottomSheetLayout,
            requireContext(),
            getPeekHeight(),
            true,
            getSettingsViewModel().uiState!!
        )
    }


    override fun collapseBottomSheetIfExpanded(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun initUiOnViewCreated() {
        setSavedSheetState(STATE_EXPANDED)
        super.initUiOnViewCreated()
    }

    override fun showBleConsent() {

    }

    override fun showNurturingContent() {

    }

    override fun showSearchFailure() {
    }

    override fun getPageName(): String {
        return "Toothbrush Settings"
    }
}

/*
 * Searching-device onboarding screen that always shows its toolbar.
 */
package com.philips.cdp.ohc.pririren.payers.home

import com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching.SearchingDeviceFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.payers.PayersConfig

class PayersSearchingDeviceFragment : SearchingDeviceFragment() {
	/**
	 * The second flag is true unless a configuration exists and sets isTeledentistryRequired to
	 * false; a null configuration or flag gives true.
	 */
	override fun createUiState(): ToolbarData {
        return ToolbarData(showToolbar = true,
			PayersConfig.enabledConfiguration?.isTeledentistryRequired != false)
    }

}

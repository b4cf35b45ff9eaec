/*
 * Reuses the success screen but reports completion by setting payersStatus to Success on the
 * activity-scoped InsuranceUserStatusViewModel, and disables observeUiState.
 */
package com.philips.cdp.ohc.pririren.payers.onBoarding

import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.backend.communication.onvz.ValidationStatus
import com.philips.cdp.ohc.pririren.payers.InsuranceUserStatusViewModel

class PayersSuccessFragment : PayersOnBoardingSuccessFragment() {

    override fun moveToNextScreen() {
        val insuranceUserStatusViewModel: InsuranceUserStatusViewModel by activityViewModels()
        insuranceUserStatusViewModel.payersStatus.value = ValidationStatus.Success
    }

    override fun observeUiState() {}
}

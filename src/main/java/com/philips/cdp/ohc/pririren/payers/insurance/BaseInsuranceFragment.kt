/*
 * Base fragment that takes an InsurancePresenter from the host activity on attach and forwards
 * back navigation to that presenter's onProceed.
 */
package com.philips.cdp.ohc.pririren.payers.insurance

import android.content.Context
import com.philips.cdp.ohc.pririren.payers.BaseToolbarFragment

abstract class BaseInsuranceFragment : BaseToolbarFragment() {

    private var listener: InsurancePresenter? = null

    protected val insuranceListener: InsurancePresenter?
        get() = listener

    override fun onBackNavigation() {
        listener?.onProceed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves the listener null, so back navigation then does nothing.
        if (context is InsuranceOnBoardingActivity) {
            listener = context.presenter as InsurancePresenter
        }
    }
}

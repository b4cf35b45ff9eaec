package com.philips.cdp.ohc.pririren.welcomeinsurance

import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.log.PririrenLog
import reactive.j_2
import zn.b_2

/**
 * Observer that logs whether storing the insurance succeeded.
 */
internal class StoreInsuranceObserver : j_2<Insurance>
{

    override fun b(insurance: Insurance)
    {
        PririrenLog.d("InsuranceActivityPresenter", "Insurance stored successfully")
    }

    override fun c(d: b_2)
    {
    }

    override fun onComplete()
    {
    }

    /**
     * Failures are only logged; the presenter has already moved on and is not notified.
     */
    override fun onError(e: Throwable)
    {
        PririrenLog.d("InsuranceActivityPresenter", "Insurance error storing insurance")
    }
}

/*
 * Receives the result of storeInsuranceAndUpdateConsent, subscribed from the presenter's
 * storeInsurance. Both outcomes are logged under the presenter's tag, without the insurance or the
 * error details. Nothing is retried or passed on.
 */
package com.philips.cdp.ohc.pririren.welcomeinsurance

import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.log.PririrenLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer that logs whether storing the insurance succeeded.
 */
internal class StoreInsuranceObserver : Observer<Insurance>
{

    override fun onNext(insurance: Insurance)
    {
        PririrenLog.d("InsuranceActivityPresenter", "Insurance stored successfully")
    }

    override fun onSubscribe(d: Disposable)
    {
    }

    override fun onComplete()
    {
    }

    override fun onError(e: Throwable)
    {
        PririrenLog.d("InsuranceActivityPresenter", "Insurance error storing insurance")
    }
}

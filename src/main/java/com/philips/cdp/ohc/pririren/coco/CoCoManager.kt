/*
 * Declares the startup contract for platform components: initialization, consent fetch, PIM and
 * HSDP re-initialization, token exchange with success and failure callbacks, and the
 * consent-complete callback for callers.
 */
package com.philips.cdp.ohc.pririren.coco

import com.philips.cdp.ohc.pririren.Callback
import com.philips.cdp.ohc.pririren.coco.plf.PlfAuthSatk
import com.philips.cdp.ohc.pririren.coco.plf.PlfPim
import com.philips.platform.authsatk.AuthSatkException

interface CoCoManager {
    fun initializeCoCos()
    fun exchangeToken(onSuccess: () -> Unit, onFailure: (AuthSatkException) -> Unit)
    fun fetchConsent()
    fun reInitPimAndHsdp()
    val plfPim: PlfPim
    val plfAuthSatk: PlfAuthSatk
    fun getConsentFetchCompleteListener(): Callback
    fun refreshPimAndExchangeToken(onSuccess: () -> Unit, onFailure: () -> Unit)
}

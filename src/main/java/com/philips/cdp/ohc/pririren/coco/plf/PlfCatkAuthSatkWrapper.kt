package com.philips.cdp.ohc.pririren.coco.plf

import com.philips.platform.catk.CatkAuthSatk

/**
 * Tells the consent toolkit whose consents it keeps: the backend user while someone is signed in.
 */
class PlfCatkAuthSatkWrapper(
    private val plfPim: PlfPim,
    private val plfAuthSatk: PlfAuthSatk
) : CatkAuthSatk {
    override fun getUserId(): String = if (plfPim.isUserLoggedIn) plfAuthSatk.userId else ""

    override fun getAccessToken(): String = if (plfPim.isUserLoggedIn) plfAuthSatk.accessToken else ""
}

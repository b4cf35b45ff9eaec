/*
 * Implements PlfPrx by initializing a new RequestManager with PRXDependencies that carry the OHC
 * parent tag.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import android.content.Context
import com.philips.cdp.prxclient.PRXDependencies
import com.philips.cdp.prxclient.RequestManager
import com.philips.platform.appinfra.AppInfra

class PlfPrxImpl private constructor() : PlfPrx {

    override fun initializePRX(context: Context, appInfra: AppInfra) {
        RequestManager().init(PRXDependencies(context, appInfra, PARENT_TLA))
    }

    companion object {
        private const val PARENT_TLA = "OHC"

        /**
         * Every read of instance builds a new PlfPrxImpl, because nothing is cached.
         */
        val instance: PlfPrx
            get() = PlfPrxImpl()
    }
}

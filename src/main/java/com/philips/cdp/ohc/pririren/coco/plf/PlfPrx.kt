/*
 * Declares the single call that sets up PRX from a Context and AppInfra.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import android.content.Context
import com.philips.platform.appinfra.AppInfra

interface PlfPrx {
    /**
     * Initializes the PRX
     */
    fun initializePRX(context: Context, appInfra: AppInfra)
}

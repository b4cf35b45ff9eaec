/*
 * Wraps the consumer-care component. Construction creates and initializes a CcInterface from
 * AppInfra and the context, initInputLauncher stores the product selection and listener, and
 * launchConsumerCare launches with them.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import android.content.Context
import com.philips.cdp.digitalcare.CcDependencies
import com.philips.cdp.digitalcare.CcInterface
import com.philips.cdp.digitalcare.CcLaunchInput
import com.philips.cdp.digitalcare.CcSettings
import com.philips.cdp.digitalcare.listeners.CcListener
import com.philips.cdp.digitalcare.productselectiontype.ProductModelSelectionType
import com.philips.cdp.ohc.pririren.coco.PlfBase
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.uappframework.launcher.FragmentLauncher

class PlfConsumerCareImpl private constructor(context: Context, appInfra: AppInfra)
    : PlfBase(), PlfConsumerCare {

    private lateinit var ccInterface: CcInterface
    /**
     * Lateinit and set only by initInputLauncher, so launchConsumerCare throws
     * UninitializedPropertyAccessException if it is called first. A later initInputLauncher call
     * replaces the earlier input.
     */
    private lateinit var ccLaunchInput: CcLaunchInput

    companion object {
        fun getInstance(context: Context, appInfra: AppInfra): PlfConsumerCare {
            return PlfConsumerCareImpl(context, appInfra)
        }
    }

    init {
        getIapInterface(context, appInfra)
    }

    /**
     * Context and AppInfra are plain constructor parameters, not fields, so they are used only
     * here during init.
     */
    private fun getIapInterface(context: Context, infra: AppInfra) {
        ccInterface = CcInterface().apply {
            init(CcDependencies(infra), CcSettings(context))
        }
    }

    override fun initInputLauncher(productModelSelectionType: ProductModelSelectionType, consumerCareListener: CcListener) {
        ccLaunchInput = CcLaunchInput().apply {
            setProductModelSelectionType(productModelSelectionType)
            setConsumerCareListener(consumerCareListener)
        }
    }

    override fun launchConsumerCare(fragmentLauncher: FragmentLauncher) {
        ccInterface.launch(fragmentLauncher, ccLaunchInput)
    }

}

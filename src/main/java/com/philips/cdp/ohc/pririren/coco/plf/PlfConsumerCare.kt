/*
 * Declares the consumer-care contract: callers first supply the product selection and listener
 * through initInputLauncher, then launch with a fragment launcher.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import com.philips.cdp.digitalcare.listeners.CcListener
import com.philips.cdp.digitalcare.productselectiontype.ProductModelSelectionType
import com.philips.platform.uappframework.launcher.FragmentLauncher

interface PlfConsumerCare {
    fun initInputLauncher(productModelSelectionType: ProductModelSelectionType, consumerCareListener: CcListener)

    fun launchConsumerCare(fragmentLauncher: FragmentLauncher)
}

package com.philips.cdp.ohc.pririren.coco.plf

import com.philips.cdp.prodreg.listener.ProdRegUiListener
import com.philips.cdp.prodreg.register.Product
import com.philips.platform.uappframework.launcher.FragmentLauncher
import java.util.ArrayList

/**
 * Launches product registration for the given products; UI events go to galriZoUiListener.
 */
interface PlfProductReg {
    fun launchProductRegistration(products: ArrayList<Product>,
                                  fragmentLauncher: FragmentLauncher,
                                  galriZoUiListener: ProdRegUiListener?)
}

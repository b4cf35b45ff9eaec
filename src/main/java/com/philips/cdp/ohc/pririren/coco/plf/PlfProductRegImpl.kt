/*
 * Opens the product-registration screens inside the caller's container: launchProductRegistration
 * sets up the shared PRUiHelper and tagging, wraps the products as registered products, picks the
 * first fragment and commits it onto the back stack. getInstance returns a new object on each
 * call; the instance only carries the context, app-infra and user data that it hands to the
 * helper.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import android.content.Context
import android.os.Bundle
import com.philips.cdp.prodreg.fragments.GalriZoBaseFragment
import com.philips.cdp.prodreg.fragments.BarCodeScannerFragment
import com.philips.cdp.prodreg.fragments.GalriZoRegistrationFragment
import com.philips.cdp.prodreg.launcher.PRUiHelper
import com.philips.cdp.prodreg.listener.ProdRegUiListener
import com.philips.cdp.prodreg.register.Product
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.tagging.GalriZoTagging
import com.philips.platform.appinfra.AppInfraInterface
import com.philips.platform.pif.DataInterface.USR.UserDataInterface
import com.philips.platform.uappframework.launcher.FragmentLauncher
import java.util.ArrayList

/**
 * Product registration for the signed-in user: one product opens its registration at once; several
 * open the barcode scanner, which leads on to the product it finds or to the model list to pick from.
 */
class PlfProductRegImpl private constructor(
    private val context: Context,
    private val appInfra: AppInfraInterface,
    private val userDataInterface: UserDataInterface
) : PlfProductReg {

    companion object {
        fun getInstance(context: Context, appInfra: AppInfraInterface, userDataInterface: UserDataInterface): PlfProductReg {
            return PlfProductRegImpl(context, appInfra, userDataInterface)
        }
    }

    override fun launchProductRegistration(products: ArrayList<Product>,
                                           fragmentLauncher: FragmentLauncher,
                                           galriZoUiListener: ProdRegUiListener?) {
        val helper = PRUiHelper.getInstance()
        // Runs before the activity check below, so the helper and tagging are set up even when no
        // fragment is shown.
        helper.init(context, appInfra, userDataInterface, fragmentLauncher, galriZoUiListener)
        GalriZoTagging.init(appInfra)
        // Copied into an ArrayList so the list can go into the Bundle as a Serializable.
        val registeredProducts = ArrayList(products.map { RegisteredProduct.from(it) })
        // Exactly one product opens registration; zero or two and more open the scanner, so an
        // empty list also lands on BarCodeScannerFragment.
        val first: GalriZoBaseFragment =
            if (registeredProducts.size == 1) GalriZoRegistrationFragment() else BarCodeScannerFragment()
        first.arguments = Bundle().apply { putSerializable("mul_prod_reg", registeredProducts) }
        // Without an activity the method stops here and shows nothing.
        val activity = fragmentLauncher.fragmentActivity ?: return
        // The simple class name serves as fragment tag, back-stack entry and the helper's
        // backStackName, keeping the three equal.
        val name = first.javaClass.simpleName
        helper.backStackName = name
        // commitAllowingStateLoss commits even after the activity has saved its state, in which
        // case the transaction can be lost when the activity is restored.
        activity.supportFragmentManager.beginTransaction()
            .replace(fragmentLauncher.parentContainerResourceID, first, name)
            .addToBackStack(name)
            .commitAllowingStateLoss()
    }
}

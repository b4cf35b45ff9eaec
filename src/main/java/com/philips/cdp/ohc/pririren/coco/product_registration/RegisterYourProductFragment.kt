/*
 * Screen that registers the currently cached device with product registration and reports the
 * outcome through callbacks. initUiOnViewCreated runs the flow: it stops early on re-login, then
 * runs initRequiredInfo, then launches registration. initRequiredInfo must run first because it
 * fills dbCacheDevice and productName, and the launch step force-unwraps both.
 * launchProductRegistration builds one Product stamped with the current date and a
 * country-dependent email flag. getGalriZoUiListener supplies callbacks that log results and show
 * a toast only when the user is not signed in.
 */
package com.philips.cdp.ohc.pririren.coco.product_registration

import android.os.Bundle
import android.view.View
import android.widget.Toast
import gartavik.AppInfraHolder
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.CoCoBaseFragment
import com.philips.cdp.ohc.pririren.coco.consumercare.DigitalCarePresenter
import com.philips.cdp.ohc.pririren.coco.plf.PlfProductRegImpl
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.prodreg.constants.ProdRegError
import com.philips.cdp.prodreg.listener.ProdRegUiListener
import com.philips.cdp.prodreg.logging.ProdRegLogger
import com.philips.cdp.prodreg.register.Product
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.register.UserWithProducts
import com.philips.cdp.prxclient.PrxConstants
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RegisterYourProductFragment : CoCoBaseFragment() {

    private val productConfig: CategoryProductInfo by inject()
    private val sharedPreferencesHelper: SharedPreferencesHelper by inject()

    /**
     * Reading the injected properties here resolves them when the fragment is constructed, so both
     * dependencies must already be available at that point.
     */
    private val digitalCarePresenter = DigitalCarePresenter(sharedPreferencesHelper, productConfig)

    private var ctnNumber: String? = null
    private var dbCacheDevice: Device? = null
    private var productName: String? = null

    companion object {
        private const val TAG = "ProductRegistration"
    }

    override fun getDefaultTitle() = R.string.PROD_REGISTER_PRODUCT

    override fun handleControlToCoCo(root: View, bundle: Bundle?) {
        root.setBackgroundResource(R.color.white)
    }

    override fun initUiOnViewCreated() {
        // When checkForReLogin returns true, nothing below runs: there is no base setup, no data
        // load and no registration.
        if (checkForReLogin()) return

        super.initUiOnViewCreated()
        initRequiredInfo()
        logI(
            "RegisterYourProductFragment",
            "CTN: $ctnNumber, Serial: ${dbCacheDevice!!.serialNumber}, Product Name: $productName"
        )
        // The !! operators throw if the application cache holds no device or if the chosen product
        // name is null, which can happen for the 64/128 case.
        launchProductRegistration(
            dbCacheDevice!!.serialNumber,
            digitalCarePresenter.getCTNListByCountry(true),
            productName!!
        )
    }

    private fun getGalriZoUiListener(): ProdRegUiListener? {
        return object : ProdRegUiListener {
            override fun onGalriZoContinue(
                registeredProduct: List<RegisteredProduct>,
                userWithProduct: UserWithProducts
            ) {
                // Reads index 0, so this callback expects at least one registered product in the
                // list.
                ProdRegLogger.v(TAG, "${registeredProduct[0].registrationState}")
            }

            override fun onGalriZoBack(
                registeredProduct: List<RegisteredProduct>,
                userWithProduct: UserWithProducts
            ) {
            }

            override fun onGalriZoFailed(galriZoError: ProdRegError) {
                ProdRegLogger.v(
                    TAG, "${galriZoError.description}"
                )

                // Only the not-signed-in error reaches the user as a toast; every other error is
                // only logged.
                if (galriZoError == ProdRegError.USER_NOT_SIGNED_IN) {
                    Toast.makeText(
                        activity, galriZoError.description, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun initRequiredInfo() {
        dbCacheDevice = UtilityAppContext.getApplicationCache().device
        // Onboarded device type flags
        productName = when (digitalCarePresenter.getSelectedDeviceOnboarded()) {
            1 -> getString(R.string.ONBG_FLEXCARE_CONN)
            32 -> getString(R.string.ONBG_XIAN_CONNECTED)
            4 -> getString(R.string.ONBG_DIAMOND_CONNECTED)
            8 -> getString(R.string.ONBG_EXPERT_CLEAN_CONNECT)
            16 -> getString(R.string.ONBG_OSAKA_CONNECT)
            64, 128 -> sharedPreferencesHelper.onboardingPreference.deviceModelName
            else -> getString(R.string.ONBG_FLEXCARE_CONN)
        }
    }

    private fun launchProductRegistration(
        serialNumber: String,
        ctnNumber: String,
        productName: String
    ) {
        // The purchase date is the moment registration is launched, formatted as yyyy-MM-dd in the
        // default locale.
        val todayCal = Calendar.getInstance()

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val product = Product(ctnNumber, PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE)

        product.serialNumber = serialNumber

        product.purchaseDate = sdf.format(todayCal.time)

        product.friendlyName = productName

        // A country code of CN in any letter case, such as "cn", calls sendEmail(false). Every
        // other code, including an empty one, calls sendEmail(true).
        if (SharedPreferencesHelper.getInstance(
                context
            ).generalPreference.countryCode.equals(
                "CN",
                true
            )
        ) {
            product.sendEmail(false)
        } else {
            product.sendEmail(true)
        }

        val regProducts = ArrayList<Product>()

        regProducts.add(product)

        // Registration receives a list, but only this one product is ever added. The user data
        // comes from the plfPim dependency of Module.
        PlfProductRegImpl.getInstance(
            requireContext(), AppInfraHolder.getAppInfra(),
            Module.instance.dependencies.plfPim.userDataInterface
        )
            .launchProductRegistration(regProducts, fragmentLauncher, getGalriZoUiListener())
    }
}

/*
 * Hosts the in-app shop screen. After the view is created, and only when no re-login is needed, it
 * switches the session to no-brushing, records the page name, builds a PlfMECImpl and launches it
 * with product CTNs and a landing view. The CATEGORY_NUMBER argument drives both choices: -1 means
 * one product, from the CTN argument, shown in product details. Any other value means a category's
 * product list. onDestroy restores the session connection and clears the window's not-touchable
 * flag.
 */
package com.philips.cdp.ohc.pririren.coco.inapppurchase

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.CoCoBaseFragment
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.plf.PlfMECImpl
import com.philips.platform.mec.integration.MECFlowConfigurator
import com.philips.platform.mec.integration.MECFlowConfigurator.MECLandingView
import com.philips.platform.appinfra.AppInfra
import gartavik.AppInfraHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlfMecFragment : CoCoBaseFragment() {

    private lateinit var plfMECImpl: PlfMECImpl
    private val plfMecViewModel by viewModel<PlfMecViewModel>()
    private val coCoManager: CoCoManager by inject()
    private val productConfig: CategoryProductInfo by inject()

    companion object {
        const val CATEGORY_NUMBER = "categoryNumber"
        const val CTN = "ctn"
        private const val TAG = "PlfMecFragment"
    }

    override fun getPageName(): String? = null

    @StringRes
    override fun getDefaultTitle(): Int = R.string.PROD_SHOP

    override fun initUiOnViewCreated() {
        // When checkForReLogin returns true, all setup is skipped and plfMECImpl is never
        // assigned.
        if (!checkForReLogin()) {
            super.initUiOnViewCreated()
            plfMecViewModel.setNoBrushingState()
            plfMecViewModel.setPreviousPageName()
            // initPlfMEC must run before launchPlfMEC, because launch reads the lateinit
            // plfMECImpl and would throw if it were unassigned.
            initPlfMEC()
            launchPlfMEC()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        plfMecViewModel.revokeNoBrushingState()
        // Clearing FLAG_NOT_TOUCHABLE lets the host activity's window take touches again after
        // this screen is destroyed.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun handleControlToCoCo(view: View?, bundle: Bundle?) {
        view?.setBackgroundResource(R.color.white)
    }

    private fun getLandingViewForPlfMEC(position: Int): MECLandingView {
        val returnMECLandingView: MECLandingView = if (position == -1) {
            MECFlowConfigurator.MECLandingView.MEC_PRODUCT_DETAILS_VIEW
        } else {
            MECFlowConfigurator.MECLandingView.MEC_CATEGORIZED_PRODUCT_LIST_VIEW
        }
        return returnMECLandingView
    }

    private fun initPlfMEC() {
        plfMECImpl = PlfMECImpl.getInstance(
            requireContext(),
            coCoManager.plfPim.userDataInterface,
            AppInfraHolder.getAppInfra() as AppInfra
        )
    }

    private fun launchPlfMEC() {
        // Bundle.getInt returns 0 for a missing key, so an absent category number selects the
        // categorized list for category 0.
        val position = requireArguments().getInt(CATEGORY_NUMBER)
        val landingViewForPlfMEC = getLandingViewForPlfMEC(position)
        val ctns = getCtns()
        plfMECImpl.launchMec(ctns, fragmentLauncher, landingViewForPlfMEC)
    }

    fun getCtns(): ArrayList<String> {
        val bundle = requireArguments()
        val position = bundle.getInt(CATEGORY_NUMBER)
        return if (position == -1) {
            // For position -1 the CTN argument must be present, because the !! throws otherwise.
            arrayListOf(bundle.getString(CTN)!!)
        } else {
            // Other positions use the category's product names taken from the regional product
            // details, and the cast requires the returned list to be an ArrayList.
            productConfig.getProductNames(position, productConfig.getRegionalProductDetails()) as ArrayList<String>
        }
    }
}

/*
 * Hosts the consumer care library inside a CoCo fragment. When the base class hands over control,
 * it builds a product selection from the presenter's country-based CTN and sets up the consumer
 * care wrapper with this fragment as listener. It then opens the live chat URL for China, or
 * launches the consumer care screens otherwise. showUrl relaunches those screens through the same
 * wrapper. Teardown unregisters the listener from the config manager and dismisses a leftover
 * dialog fragment in the activity.
 */
package com.philips.cdp.ohc.pririren.coco.consumercare

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.philips.cdp.digitalcare.DigitalCareConfigManager
import com.philips.cdp.digitalcare.listeners.CcListener
import com.philips.cdp.digitalcare.productselectiontype.HardcodedProductList
import com.philips.cdp.digitalcare.productselectiontype.ProductModelSelectionType
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.CoCoBaseFragment
import com.philips.cdp.ohc.pririren.coco.plf.PlfConsumerCare
import com.philips.cdp.ohc.pririren.coco.plf.PlfConsumerCareImpl
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.prxclient.PrxConstants
import com.philips.platform.appinfra.AppInfra
import gartavik.AppInfraHolder
import app.services.UrlData
import org.koin.android.ext.android.inject

class DigitalCareHostFragment : CoCoBaseFragment(), CcListener {
    private var plfConsumerCare: PlfConsumerCare? = null
    private val productConfig: CategoryProductInfo by inject()
    private val sharedPreferencesHelper: SharedPreferencesHelper by inject()

    /**
     * The presenter returns a single string, which is wrapped into a one-element array for the
     * hardcoded product list.
     */
    private fun getCtnList(): Array<String> {
        return arrayOf(
            DigitalCarePresenter(
                sharedPreferencesHelper,
                productConfig
        ).getCTNListByCountry(false))
    }

    private fun getProductSelection(ctnList: Array<String>): ProductModelSelectionType {
        // The product list uses the CARE catalog and the B2C sector.
        val productmodelselection: ProductModelSelectionType = HardcodedProductList(ctnList)
        productmodelselection.setCatalog(PrxConstants.Catalog.CARE)
        productmodelselection.setSector(PrxConstants.Sector.B2C)
        return productmodelselection
    }

    override fun getDefaultTitle(): Int {
        return R.string.HELP_AND_SUPPORT
    }

    override fun showUrl(urlData: UrlData) {
        // The urlData argument is ignored. Nothing happens until invokeDigitalCareLibrary has set
        // plfConsumerCare.
        val consumerCare = plfConsumerCare ?: return
        consumerCare.launchConsumerCare(fragmentLauncher)
    }

    override fun handleControlToCoCo(root: View, savedInstanceState: Bundle?) {
        root.setBackgroundResource(R.color.white)
        invokeDigitalCareLibrary(getCtnList())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this fragment from the listener registry of the config manager singleton.
        DigitalCareConfigManager.getInstance().unRegisterCcListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val fragmentList = activity?.supportFragmentManager?.fragments
        // Only the first DialogFragment found in the activity is dismissed, whichever fragment
        // shows it. If the activity is gone, nothing happens.
        val cchRequestInput = fragmentList?.find { it is DialogFragment }
        cchRequestInput?.let {
            (it as DialogFragment).dismiss()
        }
    }

    override fun onMainMenuItemClicked(s: String): Boolean {
        return false
    }

    override fun onProductMenuItemClicked(s: String): Boolean {
        return false
    }

    override fun onSocialProviderItemClicked(s: String): Boolean {
        return false
    }

    private fun initLiveChatURl() {
        openUrlWithServiceId(
            "cc.livechaturl",
            fallbackUrl = "https://livechat.example/webapp/index.html?app_openid=YOUR_APP_OPENID&token="
        )
    }

    private fun isCountryChina(): Boolean {
        // The comparison ignores case, so "cn" also matches.
        return "CN".equals(SharedPreferencesHelper.getInstance(context).generalPreference.countryCode, true)
    }

    private fun invokeDigitalCareLibrary(ctnList: Array<String>) {
        // Each handover replaces the previous wrapper. The cast throws if the holder returns a
        // different AppInfra type.
        plfConsumerCare = PlfConsumerCareImpl.getInstance(requireContext(), AppInfraHolder.getAppInfra() as AppInfra)
        plfConsumerCare?.let {
            // The launcher is set up before either branch, so a later showUrl call can still
            // launch consumer care in China.
            it.initInputLauncher(getProductSelection(ctnList), this)
            // In China the live chat page is opened instead of the consumer care screens
            if (isCountryChina())
                initLiveChatURl()
            else
                it.launchConsumerCare(fragmentLauncher)
        }
    }

    override fun checkForReLogin(): Boolean {
        return false
    }

    override fun canPopUpFragment(): Boolean {
        val backStackEntryCount = parentFragmentManager.backStackEntryCount
        logI(
            "DigitalCareFragment",
            "handleBackPress called $backStackEntryCount/${initFragmentBackStackEntryCount}"
        )
        // True only when no entries were pushed beyond the count recorded at start. For example,
        // with a recorded count of 2 and a current count of 3, 3 - 2 = 1, so it returns false.
        return (backStackEntryCount - initFragmentBackStackEntryCount <= 0)
    }

    companion object {
        private val TAG: String = DigitalCareHostFragment::class.java.simpleName
    }
}

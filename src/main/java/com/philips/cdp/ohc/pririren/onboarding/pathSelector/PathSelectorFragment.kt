/*
 * Runs the onboarding selection screen. Tapping the connected-product layout sets the onboarding
 * path from `path`, and tapping the non-owner text requests a URL by service id. The view model's
 * country-loaded value controls whether that text is shown. The binding exists only between
 * `bindView` and `unbindView`.
 */
package com.philips.cdp.ohc.pririren.onboarding.pathSelector

import android.view.View
import app.binding.ProductSetupBinding
import app.services.UrlData
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

open class PathSelectorFragment : OnBoardingBaseFragment() {
    private val viewModel by viewModel<PathSelectorViewModel>()
    private var binding: ProductSetupBinding? = null

    /**
     * Throws if called before `bindView` or after `unbindView`, because `binding` is null then.
     */
    private fun getBinding() = binding!!

    override fun initUiOnViewCreated() {
        getBinding().connectedProductLayout.setOnClickListener {
            setOnBoardingPath(path)
        }

        // Null values are skipped. True hides the non-owner text and clears it; false shows it
        // with its string resource.
        viewModel.getCountryLoaded().observe(viewLifecycleOwner, {
            it?.let{
                applyOwnershipState(it)
            }
        })

        getBinding().nonOwnerText.setOnClickListener {
            openUrlWithServiceId("Shanghai")
        }
    }

    private fun applyOwnershipState(isNotOwner: Boolean) {
        if (isNotOwner) {
            with(getBinding().nonOwnerText) {
                ViewUtils.makeInvisible(this)
                text = null
            }
        } else {
            with(getBinding().nonOwnerText) {
                ViewUtils.showView(this)
                setText(R.string.NEW_ONBG_DO_NOT_OWN)
            }
        }
    }

    override fun showUrl(urlData: UrlData) {
        UiUtils.openLink(context, urlData.url)
    }


    override fun bindView(rootView: View) {
        binding = ProductSetupBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    /**
     * Subclasses can override this so the tap sets a different path. The default is
     * `DEVICE_CONNECTION`.
     */
    open val path: OnBoardingPath get() = OnBoardingPath.DEVICE_CONNECTION

    override fun getLayoutId() = R.layout.fragment_pathselector

    override fun getPageName() = "Selection Screen"

    companion object
}

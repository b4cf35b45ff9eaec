/*
 * Shows a reconsent screen whose texts and image come from consentModel's dynamic UI data. The
 * view binding exists only between bindView and unbindView, and populateView reads it through
 * requireBinding. Navigation goes through HomeNavigation when the host is HomeActivity and falls
 * back to the parent otherwise.
 */
package app.consent

import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ReconsentBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.payers.insurance.consent.InsuranceConsentFragment
import insurance.loadAssetImage
import insurance.setTextOrHide
import org.koin.android.ext.android.inject

class ReconsentFragment : InsuranceConsentFragment() {

    private var binding: ReconsentBinding? = null
    /**
     * Throws NullPointerException if accessed before bindView or after unbindView.
     */
    private val requireBinding: ReconsentBinding
        get() = binding!!

    override fun showFragment(fragment: Fragment) {
        if (requireActivity() is HomeActivity) {
            val homeNavigation: HomeNavigation by inject()
            homeNavigation.showFragment(fragment)
        } else {
            super.showFragment(fragment)
        }
    }

    override fun populateView() {
        val data = consentModel.dynamicConsentUIData
        val contentfulModel = data?.contentFulModel
        val b = requireBinding
        // If the dynamic data or its model is null, no view is touched and the layout defaults
        // remain.
        contentfulModel?.run {
            setTextOrHide(title, b.title)
            setTextOrHide(description, b.description1)
            setTextOrHide(secondaryDescription, b.description2)
            setTextOrHide(tertiaryDescription, b.whatDoesThisMeanLink)
            // The reject button's label comes from shortDescription and the accept button's from
            // buttonCaption.
            setTextOrHide(shortDescription, b.rejectButton)
            setTextOrHide(buttonCaption, b.acceptButton)
            // The image is loaded only while a context is available.
            context?.let {
                loadAssetImage(it, image, b.image)
            }
        }
    }

    override fun bindView(rootView: View) {
        binding = ReconsentBinding.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.payers_reconsent_layout

    override fun unbindView() {
        binding = null
    }


}

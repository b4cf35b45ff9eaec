package app.consent

import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ReconsentBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.payers.insurance.consent.InsuranceConsentFragment
import insurance.ContentfulBinder
import org.koin.android.ext.android.inject

class ReconsentFragment : InsuranceConsentFragment() {

    private var binding: ReconsentBinding? = null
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
        contentfulModel?.run {
            ContentfulBinder.setTextOrHide(title, b.reconsentTitle)
            ContentfulBinder.setTextOrHide(description, b.reconsentDesc1)
            ContentfulBinder.setTextOrHide(secondaryDescription, b.reconsentDesc2)
            ContentfulBinder.setTextOrHide(tertiaryDescription, b.whatDoesThisMean)
            ContentfulBinder.setTextOrHide(shortDescription, b.rejectConsent)
            ContentfulBinder.setTextOrHide(buttonCaption, b.acceptConsent)
            context?.let {
                ContentfulBinder.loadAssetImage(it, image, b.reconsentImg)
            }
        }
    }

    override fun bindView(rootView: View) {
        binding = ReconsentBinding.bind(rootView)
    }

    override val layoutId: Int
        get() = R.layout.payers_reconsent_layout

    override fun unbindView() {
        binding = null
    }


}

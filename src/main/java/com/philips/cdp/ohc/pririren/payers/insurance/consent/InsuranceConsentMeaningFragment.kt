/*
 * Shows a consent explanation with a title, a description and a close button. newInstance packs a
 * content id, a title and an analytics page name into the arguments. initUiOnViewCreated reads
 * them back, observes the content view model and asks it to load that id. When an
 * InsuranceViewItem arrives, the observer stores it, fills the title and description, then adds
 * hyperlinks to the description. The onboarding toolbar is hidden, and further screens open
 * through InsuranceRegistrationActivity when that is the host.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.consent

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import app.binding.DescriptionDialogBinding

import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.payers.PayersConsentFragment
import com.philips.cdp.ohc.pririren.utils.SpanHelper
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceRegistrationActivity
import com.philips.cdp.ohc.utility.log.PririrenLog

import content.HyperlinkItem
import content.InsuranceViewItem

/*Consent Meaning Fragment*/
class InsuranceConsentMeaningFragment : PayersConsentFragment() {

    private var analyticsPageName: String? = null
    private var title = ""
    private var url: String? = ""
    private var pageTitle: String? = null
    private var binding: DescriptionDialogBinding? = null
    /**
     * Throws if used before bindView or after unbindView, so views may only be touched while the
     * view exists.
     */
    private val binder: DescriptionDialogBinding get() = binding!!

    companion object {
        /**
         * The bundle keys here must match the ones read in initUiOnViewCreated. The uid goes under
         * "URL" and is later passed to loadContent.
         */
        fun newInstance(uid: String?, title: String?,analyticsPageName : String?): InsuranceConsentMeaningFragment {
            val fragment = InsuranceConsentMeaningFragment()
            val bundle = Bundle()
            bundle.putString("URL", uid)
            bundle.putString("PAGE_TITLE", title)
            bundle.putString("ANALYTICS_PAGE_NAME", analyticsPageName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override  fun bindView(rootView: View) {
        binding  = DescriptionDialogBinding.bind(rootView)
    }

     override  fun unbindView() {
        binding = null
    }

    override  fun getLayoutId(): Int {
        return R.layout.fragment_insurance_consent_meaning
    }

    /**
     * Null until initUiOnViewCreated has read the arguments.
     */
    override fun getPageName(): String? {
        return analyticsPageName
    }

    override  fun initUiOnViewCreated() {
        val fragment = this

        //ArgumentsBundle
        arguments?.apply {
            url = getString("URL")
            pageTitle = getString("PAGE_TITLE")
            analyticsPageName = getString("ANALYTICS_PAGE_NAME")
        }

        observeViewContentModel()
        //Listener
        binder.closeButton.setOnClickListener( View.OnClickListener { view -> fragment.onBackClick(view) } )
        // With no URL argument, no content is requested.
        url?.let { contentViewModel.loadContent(it) }
        hideToolBar()
    }

    private fun observeViewContentModel() {
        val fragment = this
         val observeInsuranceViewContent = Observer<InsuranceViewItem?>   { it ->
            it?.apply {
                PririrenLog.d("InsuranceConsentMeaningFragment","Consent Meaning Content :: " + Gson().toJson(this))
                fragment.consentViewContentModel = it
                fragment.title = "${fragment.consentViewContentModel.description} "
                // populateViews sets the plain description first. setLinkedText then works on the
                // same view with the same description to add the hyperlinks.
                fragment.populateViews()
                fragment.setLinkedText(fragment.binder.description, fragment.consentViewContentModel.description)
            }
        }
        fragment.contentViewModel.contentLiveData.observe(viewLifecycleOwner,  observeInsuranceViewContent)

    }

    private fun populateViews() {
        binder.title.text = consentViewContentModel.title
        binder.description.text = consentViewContentModel.description
    }

    /**
     * Delegates to the activity's back dispatcher, so closing behaves like a system back press.
     */
    private fun onBackClick(view : View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }


    /**
     * Only an OnBoardingActivity host gets ToolbarData(false) on the activity-scoped
     * OnBoardingViewModel. Other hosts keep their toolbar as it is.
     */
    private fun hideToolBar() {
        if (requireActivity() is OnBoardingActivity) {
            val onBoardingViewModel: OnBoardingViewModel by activityViewModels()
            onBoardingViewModel.toolbarData.value = ToolbarData(false)
        }
    }

    /**
     * Hands the span to SpanHelper.setSpanOnLast with the hyperlink's own text as the target.
     */
    override fun addLinkSpan(spannableString: SpannableString, text: String?, insuranceHyperlinksModel: HyperlinkItem, clickableSpan: ClickableSpan) {
        SpanHelper.setSpanOnLast(spannableString, text, insuranceHyperlinksModel.hyperlinkText, clickableSpan)
    }
    /**
     * Inside InsuranceRegistrationActivity the fragment is opened through openFragment with true.
     * Any other host uses the parent's showFragment.
     */
    override fun showFragment(fragment: Fragment) {
        if (requireActivity() is InsuranceRegistrationActivity) {
            (requireActivity() as InsuranceRegistrationActivity).openFragment(fragment, true)
        } else {
            super.showFragment(fragment)
        }
    }
}

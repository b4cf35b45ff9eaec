/*
 * Shows the terms text with two tappable phrases and an accept button for the consent step.
 * Tapping accept hands the activity to the presenter's onAccept. Each phrase logs its own
 * analytics action and asks the presenter to open the user agreement page. Back navigation and the
 * dialog's positive button both pop the fragment back stack instead of going through the
 * presenter's onProceed. The view binding exists only between bindView and unbindView.
 */
package app.nordetro.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.binding.TextDetailsBinding
import app.dialog2.DialogClickListener
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.SpanHelper
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

class DeltaDentalConsentFragment : BaseBcbsFragment(), View.OnClickListener, DialogClickListener {

    private var mBinding: TextDetailsBinding? = null

    override fun applyTextStyle(textView: TextView?) {
        // Sets the toolbar title to the terms title string rather than changing the view's style.
        textView?.text = requireActivity().resources.getString(R.string.DELTA_DENTAL_TC_TITLE)
    }

    override fun getLayoutId(): Int {
        return R.layout.dd_consent_fragment
    }

    override fun getPageName(): String {
        return "bcbsConsentScreen"
    }

    override fun initUiOnViewCreated() {
        setupToolbar()
        setupSpannableText()
        binding.acceptContinueButton.setOnClickListener { onAcceptClick(it) }
    }

    private fun onAcceptClick(view: View) {
        navigateToInsuranceWelcome()
    }

    fun navigateToInsuranceWelcome() {
        getPresenter()?.onAccept(activity)
    }

    /**
     * Setup the SpannableText and TextView properties
     */
    private fun setupSpannableText() {

        val fullText = resources.getString(R.string.BCBS_TC_TEXT)
        val specialText = userAgreementText
        val specialText2 = resources.getString(R.string.ONBG_WHAT_DOES_THIS_MEAN)
        val spannableString = SpannableString(fullText)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                trackUserAgreementClick();
                getPresenter()?.showUserAgreement(activity)
            }
        }
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(textView: View) {
                trackWhatDoesThisMeanClick()
                getPresenter()?.showUserAgreement(activity)
            }
        }
        // SpanHelper.setSpanOnFirst attaches each span to a phrase of fullText, and the two calls
        // tie different phrases to different analytics actions.
        SpanHelper.setSpanOnFirst(spannableString, fullText, specialText, clickableSpan)
        SpanHelper.setSpanOnFirst(spannableString, fullText, specialText2, clickableSpan2)
        val textId = binding.details
        textId.text = spannableString
        // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick; without it
        // the links do not respond.
        textId.setMovementMethod(LinkMovementMethod.getInstance())
        // A transparent highlight hides the colored background the TextView otherwise draws behind
        // a pressed link.
        textId.highlightColor = Color.TRANSPARENT
    }

    override fun onClick(clickView: View) {
    }

    override fun onBackNavigation() {
        // Replaces the base behaviour, which calls the presenter's onProceed, with a plain back
        // stack pop.
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun bindView(rootView: View) {
        super.bindView(rootView)
        mBinding = TextDetailsBinding.bind(rootView)
    }

    private val binding: TextDetailsBinding
        get() = mBinding!!


    override fun onPositiveButtonClick() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Read from resources on every access, so the fragment must be attached when this is used.
     */
    protected val userAgreementText: String
        get() = resources.getString(R.string.DELTA_DENTAL_USER_AGREEMENT)

    protected fun trackUserAgreementClick() {
        AnalyticsTracker.trackAction("sendData", "specialEvents","deltaDentalUserAgreementLinkClick")
    }

    protected fun trackWhatDoesThisMeanClick() {
        AnalyticsTracker.trackAction("sendData", "specialEvents","deltaDentalWhatDoesThisMean")
    }

    override fun unbindView() {
        super.unbindView()
        mBinding = null
    }

    class Factory {
        fun create(): DeltaDentalConsentFragment {
            return DeltaDentalConsentFragment()
        }
    }

    companion object {
        val factory = Factory()
    }
}

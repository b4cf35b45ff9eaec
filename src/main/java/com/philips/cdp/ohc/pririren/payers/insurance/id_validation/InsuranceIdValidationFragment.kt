/*
 * Lets the user type an insurance ID, checks it through InsuranceIdValidationViewModel and shows
 * the outcome. After the view exists, initUiOnViewCreated attaches a text watcher, a content
 * observer and a validation-status observer, then may request screen content. Tapping continue
 * locks the input, shows progress and sends the typed ID for validation. The observed status then
 * either goes to the activity-shared InsuranceUserStatusViewModel (Success, Error), shows the
 * error text (Error) or opens an offline dialog (NetworkError). The binding is usable only between
 * bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.id_validation

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.binding.InsuranceIdBinding
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.backend.communication.onvz.ValidationStatus
import com.philips.cdp.ohc.pririren.onboarding.datarestore.DataRestoreDialogs
import com.philips.cdp.ohc.pririren.payers.InsuranceUserStatusViewModel
import com.philips.cdp.ohc.pririren.payers.insurance.InsuranceWebAgreementFragment
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.makeInvisible
import com.philips.cdp.ohc.pririren.utils.SpanHelper
import com.philips.cdp.ohc.pririren.utils.showView
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceRegistrationActivity
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.log.PririrenLog
import content.HyperlinkItem
import content.InsuranceViewItem
import app.analytics3.AnalyticsSender
import org.koin.androidx.viewmodel.ext.android.viewModel

class InsuranceIdValidationFragment : BaseCoreFragment(), View.OnClickListener {

    private var _binding: InsuranceIdBinding? = null

    /**
     * Throws if read before bindView or after unbindView, so binding use is limited to the view's
     * lifetime; the observers are tied to viewLifecycleOwner for that reason.
     */
    private val binding: InsuranceIdBinding
        get() = _binding!!

    override fun bindView(rootView: View) {
        _binding = InsuranceIdBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        // The observers are attached before loadContent is called, so content the view model posts
        // in reply reaches observeViewContentModel.
        observeInput()
        observeViewContentModel()
        observeValidationStatus()
        binding.continueButton.setOnClickListener(this)
        // Content is requested only when the payer has an ID validation content id; otherwise the
        // labels keep their layout values.
        viewModel.insuranceConfig?.idValidationContentId?.let {
            viewModel.loadContent(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_insurance_id_validation
    }

    /**
     * setInputEnabled(false) also hides the progress indicator, so the indicator has to be shown
     * after it. With isClickable false, further taps are ignored until an Error or NetworkError
     * status calls setInputEnabled(true).
     */
    override fun onClick(view: View?) {
        val currentBinding = binding
        if (view == currentBinding.continueButton) {
            setInputEnabled(false)
            currentBinding.errorText.hideView()
            currentBinding.validationProgress.showView()
            viewModel.validateUserId(currentBinding.insuranceIdEdit.text.toString())
        }
    }

    override fun getPageName(): String = "Enter Participant Code"

    private val viewModel: InsuranceIdValidationViewModel by viewModel()

    /**
     * Scoped to the host activity, so the statuses written here can be read by the activity and
     * the other fragments that share it.
     */
    private val userStatusViewModel: InsuranceUserStatusViewModel by activityViewModels()

    /**
     * Assigned only when content arrives. populateViews and setTextWithLinks read it, so they must
     * run after that assignment.
     */
    private lateinit var viewContentModel: InsuranceViewItem


    private fun setInputEnabled(enable: Boolean) {
        binding.apply {
            // Hides the indicator whatever the flag is, which is why the error paths need no
            // separate hide step.
            validationProgress.makeInvisible()
            continueButton.isClickable = enable
            insuranceIdEdit.isEnabled = enable
        }
    }

    private fun observeInput() {
        binding.apply {
            insuranceIdEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The button is enabled only for non-empty input. Typing "A" enables it and
                    // gives it the normal colour; deleting back to "" disables it and gives it the
                    // faded colour.
                    continueButton.isEnabled = !TextUtils.isEmpty(insuranceIdEdit.text.toString())
                    val textColor = if (continueButton.isEnabled) R.color.btn_continue_color else R.color.btn_continue_faded_color
                    continueButton.setBackgroundColor(ContextCompat.getColor(requireContext(), textColor))
                }
                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    /**
     * A null text becomes an empty span. Each link whose text appears in the string is made
     * clickable at its first occurrence only. Links whose text is absent are skipped.
     */
    private fun setTextWithLinks(textView: TextView, text: String?, links: List<HyperlinkItem>?) {
        val spannable = SpannableString(text.orEmpty())
        links?.forEach { link ->
            if (text?.contains(link.hyperlinkText.toString()) == true)
                SpanHelper.setSpanOnFirst(
                    spannable,
                    text,
                    link.hyperlinkText,
                    object : ClickableSpan() {
                        // Draws link text underlined in the enabled text colour instead of the
                        // default link style.
                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.color = ContextCompat.getColor(UtilityAppContext.getAppContext(), R.color.text_enable_color)
                            textPaint.isUnderlineText = true
                        }

                        override fun onClick(textView: View) {
                            // A link with a null or empty URL is still styled but does nothing
                            // when tapped. Otherwise the host is cast to
                            // InsuranceRegistrationActivity, so this works only inside that
                            // activity.
                            if (!link.hyperlinkUrl.isNullOrEmpty()) {
                                (requireActivity() as InsuranceRegistrationActivity).openFragment(
                                    InsuranceWebAgreementFragment.newInstance(link.hyperlinkUrl, getString(R.string.DELTA_DENTAL_TC_TITLE), true),
                                    true
                                )
                            }
                        }
                    })
        }
        textView.text = spannable
        // ClickableSpan gets no taps without LinkMovementMethod. The transparent highlight removes
        // the tinted background shown on press.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        // description2 becomes visible only after content has loaded.
        textView.showView()
    }

    private fun observeViewContentModel() {
        viewModel.contentLiveData.observe(viewLifecycleOwner) { content ->
            logD(TAG, "Id Validation Content :: " + Gson().toJson(content))
            this.viewContentModel = content!!
            populateViews()
            setTextWithLinks(binding.description2, viewContentModel.secondaryDescription, viewContentModel.hyperlinks)
        }
    }

    private fun populateViews() {
        binding.apply {
            header.text = viewContentModel.title
            description.text = viewContentModel.description
            // Holds the invalid-code message, which stays hidden until showInvalidCodeError shows
            // it.
            errorText.text = viewContentModel.tertiaryDescription
            insuranceIdEdit.hint = viewContentModel.helpText
            continueButton.text = viewContentModel.buttonCaption
        }
    }

    private fun showNetworkErrorDialog() {
        binding.validationProgress.makeInvisible()
        setInputEnabled(true)
        // Input is unlocked first so the user can retry after closing the dialog, which only
        // dismisses itself.
        dataRestoreDialogs.showOfflineDialog {
            dataRestoreDialogs.dismiss()
        }
    }

    private fun showInvalidCodeError() {
        setInputEnabled(true)
        binding.errorText.showView()
        // Besides showing the message, sends an analytics action for the invalid entry.
        AnalyticsSender.sendAction("sendData", "error", "Invalid participant code entered")
    }

    /**
     * Created on first use, which is the first network error, because it needs a context and the
     * child fragment manager.
     */
    private val dataRestoreDialogs: DataRestoreDialogs by lazy { DataRestoreDialogs(requireContext(), childFragmentManager) }

    private fun observeValidationStatus() {
        viewModel.getValidationStatus().observe(viewLifecycleOwner) { status ->
            when (status) {
                is ValidationStatus.Success -> {
                    // Success only writes the status to the shared model. Input stays locked here.
                    userStatusViewModel.userValidationStatus.value = status
                }

                is ValidationStatus.Error -> {
                    userStatusViewModel.userValidationStatus.value = status
                    showInvalidCodeError()
                }

                is ValidationStatus.NetworkError -> {
                    showNetworkErrorDialog()
                }

                else -> {
                    // Statuses other than Success, Error and NetworkError are only logged and
                    // leave the UI as it is.
                    PririrenLog.i(TAG, "startObserving: $status")
                }
            }
        }
    }

    override fun unbindView() {
        // Clears the binding when the view goes away, after which the binding getter throws.
        _binding = null
    }

    companion object {
        private const val TAG = "InsuranceIdValidationFragment"
    }
}

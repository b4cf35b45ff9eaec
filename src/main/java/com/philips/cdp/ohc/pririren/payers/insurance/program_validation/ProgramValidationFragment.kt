/*
 * Screen where the user types a program code and taps continue to validate it. Typing enables or
 * fades the continue button. A click shows progress, locks input and hands the text to
 * ProgramValidationViewModel.validateProgramCode. The observed ValidationStatus then opens the
 * welcome fragment through insuranceListener, shows the inline error text with an analytics event,
 * or opens an offline dialog. binding exists only between bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.program_validation

import app.analytics3.AnalyticsSender
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.backend.communication.onvz.ValidationStatus
import com.philips.cdp.ohc.pririren.onboarding.datarestore.DataRestoreDialogs
import com.philips.cdp.ohc.pririren.payers.insurance.BaseInsuranceFragment
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.makeInvisible
import com.philips.cdp.ohc.pririren.utils.showView
import app.binding.ProgramCodeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProgramValidationFragment : BaseInsuranceFragment(), View.OnClickListener {
    private val viewModel: ProgramValidationViewModel by viewModel()
    /**
     * Null before bindView and after unbindView; all access goes through getBinding.
     */
    private var binding: ProgramCodeBinding? = null

    /**
     * Lazy, so the context and child fragment manager are only read on the first network error,
     * while the fragment is attached.
     */
    private val dataRestoreDialogs: DataRestoreDialogs by lazy {
        DataRestoreDialogs(requireContext(), childFragmentManager)
    }

    override fun getPageName(): String {
        return "Enter Program Code"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_program_validation
    }

    override fun bindView(rootView: View) {
        binding =
            ProgramCodeBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun applyTextStyle(view: TextView?) {

    }

    override fun initUiOnViewCreated() {
        getBinding().btnContinue.setOnClickListener(this)
        // The observer is tied to viewLifecycleOwner. Because LiveData replays its latest value to
        // a new observer, a recreated view reacts again to the last status posted.
        observeValidationStatus()
        addProgramCodeWatcher()
    }

    override fun onClick(view: View?) {
        // The continue button is the only view that registers this listener.
        if (view == getBinding().btnContinue) {
            showProgress()
            viewModel.validateProgramCode(getBinding().edtProgramCode.text.toString())
        }
    }

    /**
     * Throws NullPointerException if called outside the bindView/unbindView window.
     */
    private fun getBinding() = binding!!

    private fun showProgress() {
        // setInteractionEnabled hides the progress bar itself, so the progress bar must be shown
        // after this call, not before.
        setInteractionEnabled(false)
        getBinding().txtError.makeInvisible()
        getBinding().pbProgramCodeValidation.showView()
    }

    /**
     * setInteractionEnabled already hides the progress bar, so the explicit hide above has the
     * same effect twice.
     */
    private fun showInvalidCode() {
        getBinding().pbProgramCodeValidation.hideView()
        setInteractionEnabled(true)
        getBinding().txtError.showView()
        AnalyticsSender.sendAction(
            "sendData", "error", "Invalid program code entered"
        )
    }

    private fun navigateOnSuccess() {
        insuranceListener?.showWelcomeFragment()
    }

    private fun showNetworkError() {
        getBinding().pbProgramCodeValidation.hideView()
        setInteractionEnabled(true)
        // The dialog callback only dismisses the dialog. The user stays on this screen with input
        // re-enabled and can tap continue again.
        dataRestoreDialogs.showOfflineDialog {
            dataRestoreDialogs.dismiss()
        }
    }

    private fun observeValidationStatus() {
        viewModel.getValidationStatus().observe(viewLifecycleOwner) { validationStatus ->
            when (validationStatus) {
                is ValidationStatus.Success ->
                    navigateOnSuccess()
                is ValidationStatus.Error ->
                    showInvalidCode()
                is ValidationStatus.NetworkError ->
                    showNetworkError()
            }
        }
    }

    private fun addProgramCodeWatcher() {
        getBinding().edtProgramCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // The check reads the editor text rather than charSequence and tests only for
                // emptiness. Whitespace-only input such as "  " counts as non-empty and enables
                // the button.
                updateContinueButton(!TextUtils.isEmpty(getBinding().edtProgramCode.text.toString()))
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }

    private fun updateContinueButton(isProgramCodeValid: Boolean) {
        getBinding().apply {
            let {
                // One colour resource drives both the end icon tint and the button background, so
                // they always switch together.
                it.tilProgramCode.setEndIconTintList(AppCompatResources.getColorStateList(
                    requireContext(),
                    if (isProgramCodeValid) R.color.btn_continue_color else R.color.btn_continue_faded_color
                ))
                it.btnContinue.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isProgramCodeValid) R.color.btn_continue_color else R.color.btn_continue_faded_color
                    )
                )

                it.btnContinue.isEnabled = isProgramCodeValid
            }
        }
    }

    private fun setInteractionEnabled(enabled: Boolean) {
        val binding = getBinding()
        binding.pbProgramCodeValidation.hideView()
        // Uses isClickable rather than isEnabled. This blocks taps during validation while leaving
        // the enabled state, which updateContinueButton owns, unchanged.
        binding.btnContinue.isClickable = enabled
        binding.edtProgramCode.isEnabled = enabled
    }

    companion object {
        const val MAX_LENGTH = 8
        fun newInstance(): ProgramValidationFragment {
            return ProgramValidationFragment()
        }
    }
}

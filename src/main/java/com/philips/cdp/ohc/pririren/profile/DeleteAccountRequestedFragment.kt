/*
 * Shows the screen that confirms an account deletion request. The layout is bound in bindView and
 * released in unbindView, so the binding is only usable between those calls. initUiOnViewCreated
 * fills the description with the view model's region-dependent text and the user's email or mobile
 * number. The button opens onboarding and finishes the hosting activity.
 */
package com.philips.cdp.ohc.pririren.profile

import android.view.View
import app.binding.DeleteAccountBinding2
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.gdpr.AppResetUtil
import org.koin.android.ext.android.inject

class DeleteAccountRequestedFragment : BaseCoreFragment() {

    private var _binding: DeleteAccountBinding2? = null

    /**
     * Throws if read before bindView or after unbindView.
     */
    private val binding: DeleteAccountBinding2
        get() = _binding!!

    private val viewModel: DeleteAccountViewModel by inject()

    override fun initUiOnViewCreated() {

        binding.gotItButton.setOnClickListener {
            AppResetUtil.openOnboarding(requireContext())
            activity?.finish()
        }

        // The string resource takes the email or mobile number as its format argument.
        binding.descriptionText.text = getString(viewModel.deleteAccountTextResId, viewModel.emailOrMobileNumber)
    }

    override fun bindView(rootView: View) {
        _binding = DeleteAccountBinding2.bind(rootView)
    }

    override fun unbindView() {
        _binding = null
    }

    override fun getLayoutId(): Int {
        return R.layout.delete_account_requested
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun getPageName(): String = "Account Deletion Info"

}

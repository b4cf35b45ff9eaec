/*
 * Shows a confirmation screen for a requested account deletion. The view is bound into a nullable
 * binding, the description is filled from an injected text source, and the single button notifies
 * ConsentDialogs and then finishes the host activity. bindView must run before
 * initUiOnViewCreated, and unbindView clears the binding again.
 */
package com.philips.cdp.ohc.pririren.profile

import android.view.View

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.BaseFragment
import com.philips.cdp.ohc.pririren.gdpr.ConsentDialogs

import app.binding.DeleteAccountBinding2

import org.koin.android.ext.android.inject

class DeleteAccountFragment : BaseFragment() {

    private var _binding: DeleteAccountBinding2? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before bindView or after
     * unbindView.
     */
    private val binding: DeleteAccountBinding2 get() = checkNotNull(_binding)
    private val textHelper: DeleteAccountTexts by inject()
    override fun bindView(rootView: View) {
        _binding = DeleteAccountBinding2.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.delete_account_requested

    override fun initUiOnViewCreated() {
        binding.gotItButton.setOnClickListener { view: View ->
            onDeleteAccountClicked(view)
        }
        binding.descriptionText.text = getString(textHelper.messageResId(), textHelper.messageArgument())
    }

    override fun unbindView() {
        _binding = null
    }

    override fun getPageName(): String = "Account Deletion Info"

    private fun onDeleteAccountClicked(view: View) {
        ConsentDialogs.onAccountDeleted(requireContext())
        // If the fragment is detached, activity is null and finish is skipped.
        activity?.finish()
    }

    // Back navigation is consumed on this screen.
    override fun onBackPressed(): Boolean {
        return true
    }
}

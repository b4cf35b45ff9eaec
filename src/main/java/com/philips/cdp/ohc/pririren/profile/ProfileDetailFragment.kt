/*
 * Shows the signed-in user's profile with a privacy notice link and a manage-account entry, and
 * finishes the flow once account deletion is pending. Views are reached only through the binding,
 * which exists between bindView and unbindView. When the view is created, the code sets up the
 * toolbar and link, then loads profile data if logged in. On each visible resume it shows a
 * progress layout and refetches details. It then either logs out and navigates away (deletion
 * pending) or restores the main layout.
 */
package com.philips.cdp.ohc.pririren.profile

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.DeleteAccountBinding
import app.browser.BrowserDialogFragment
import app.services.UrlData
import com.philips.cdp.ohc.pririren.ConsentBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.gdpr.AppResetUtil
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationProfileActivity
import com.philips.cdp.ohc.pririren.utils.HyperLink
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.android.ext.android.inject

class ProfileDetailFragment : ConsentBaseFragment() {

    /**
     * Non-null only between bindView and unbindView; late callbacks must check it before touching
     * views.
     */
    private var binding: DeleteAccountBinding? = null
    private val viewModel: ProfileDetailViewModel by inject()
    private val homeNavigation: HomeNavigation by inject()
    /**
     * Lazy so requireActivity runs on first use, when the fragment is attached, not at
     * construction.
     */
    private val profileDetailDialogs: NetworkErrorDialog by lazy {
        NetworkErrorDialog(requireActivity(), childFragmentManager)
    }
    /**
     * Assigned in onAttach; launching before that throws because the lateinit is unset.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>


    /**
     * Runs after the resume refresh. If deletion is pending, data is cleared and navigation
     * happens only on logout success. On failure it only logs, so the progress layout stays shown.
     */
    private fun checkAccountStatus() {
        if (viewModel.isAccountDeletionPending()) {
            viewModel.disableDartSetUp()
            viewModel.trackDeleteAccountSuccess()
            viewModel.logoutUser(
                onUserLoggedOutSuccess = {
                    AppResetUtil.logOutAndClearData(context, null)
                    homeNavigation.navigateTo(DeleteAccountRequestedFragment())
                },
                onUserlLoggedOutFail = {
                    PririrenLog.i("Profile","Delete account success but logout failed ")
                }
            )
        } else if (isVisible) {
            ViewUtils.hideView(binding!!.deleteAccountProgressLayout)
            ViewUtils.showView(binding!!.profileMainLayout)
        }

    }

    override fun showUrl(urlData: UrlData) {
        homeNavigation.navigateTo(BrowserDialogFragment.newInstance(urlData.url, urlData.titleStrId))
    }


    override fun getLayoutId(): Int = R.layout.profile_about_me_layout

    override fun getPageName(): String = "aboutme"

    override fun initUiOnViewCreated() {
        initToolbar()
        setPrivacyNoticeHyperLink()
        // When logged out, only the dialog is shown; neither manage-account visibility nor user
        // details are requested.
        if (!viewModel.isLoggedIn) {
            showUserLoggedOutDialog()
            return
        }
        viewModel.canShowManageAccount { isVisible ->
            // The config arrives later; the view may be gone by then.
            if (binding == null) return@canShowManageAccount
            // The lambda's isVisible shadows the fragment property here.
            if (isVisible) ViewUtils.showView(binding!!.manageAccountLayout) else ViewUtils.hideView(binding!!.manageAccountLayout)
        }
        // Passed as a callback so fields fill once the view model has details.
        viewModel.fetchUserDetails(::setUserProfileData)
    }

    private fun startDeleteAccount() {
        if (viewModel.isInternetAvailable) {
            viewModel.trackManageAccount()
            startForResult.launch(Intent(requireContext(), UserRegistrationProfileActivity::class.java))
        } else {
            profileDetailDialogs.showNetworkErrorDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here because result launchers must be registered before the fragment starts;
        // every result is forwarded to the base class under request code 100.
        startForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { super.onActivityResult(100, it) }
    }

    /**
     * A failed re-login leaves the displayed fields unchanged.
     */
    override fun onReLoginComplete(isSuccess: Boolean) {
        if (isSuccess) {
            setUserProfileData()
        }
    }

    private fun onHyperlinkInit() {
        openUrlWithServiceId("privacy.notice", R.string.ABT_PRIVACY_NOTICE)
    }

    private fun setPrivacyNoticeHyperLink() {
        val hyperlink = HyperLink()
        hyperlink.setHyperlink(
            binding!!.privacyLink,
            getString(R.string.READ_PRIVACY_NOTICE),
            getString(R.string.OB_PRIVACY_NOTICE),
            R.color.dialog_desc_color,
            ::onHyperlinkInit
        )

    }

    private fun setUserProfileData() {
        // Guards callbacks that arrive after detach or view destruction.
        if (!isAdded || binding == null) return
        // An empty name keeps whatever the first-name field already shows, while the other three
        // fields are always overwritten.
        if (viewModel.userName.isNotEmpty()) {
            binding!!.firstNameTextView.text = viewModel.userName
        }
        binding!!.lastNameTextView.text = viewModel.familyName2
        binding!!.emailTextView.text = viewModel.emailOrPhone
        binding!!.emailText.setText(viewModel.loginLabelResId)
        // The layout swap is skipped when not visible; onResume repeats it later through
        // checkAccountStatus.
        if (isVisible) {
            ViewUtils.hideView(binding!!.deleteAccountProgressLayout)
            ViewUtils.showView(binding!!.profileMainLayout)
        }
    }

    private fun initToolbar() {
        val customToolbar = binding!!.profileToolbar
        customToolbar.titleView.setText(R.string.PROFILE)
        customToolbar.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding!!.manageAccount.setOnClickListener {
            startDeleteAccount()
        }

    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            // Show progress while the account deletion status is refreshed
            ViewUtils.hideView(binding!!.profileMainLayout)
            ViewUtils.showView(binding!!.deleteAccountProgressLayout)
            // The deletion check runs inside the fetch callback so it reads the refreshed account
            // status.
            viewModel.fetchUserDetails { checkAccountStatus() }
            PririrenLog.i("Profile", "delete status" + viewModel.isAccountDeletionPending())
        }
    }

    override fun bindView(rootView: View) {
        binding = DeleteAccountBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    companion object
}

/*
 * Shows one tab per unread policy page in a pager with swiping turned off, and tracks acceptance
 * by setting pageLoadStatus on the models the view model published. When the view is created it
 * loads those models, builds the tabs, wires the toolbar buttons and shows a dialog naming the
 * policies still due. Each onServiceAccepted call reveals the back button, and once every model is
 * loaded it turns the forward button into a done button.
 */
package com.philips.cdp.ohc.pririren.onboarding.extendedprivacy

import android.view.View
import app.binding.PrivacyBinding
import app.dialog2.AlertDialogModel
import app.dialog2.CustomAlertDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExtendedPrivacyFragment : OnBoardingBaseFragment(),
    TabLayout.OnTabSelectedListener {

    private var dialog: CustomAlertDialogFragment? = null
    private var _binding: PrivacyBinding? = null
    private val viewModel: BrowserViewModel by viewModel()
    /**
     * Valid only between bindView and unbindView.
     */
    private val binding get() = _binding!!

    override fun getLayoutId(): Int = R.layout.extended_privacy_policy_fragment

    override fun getPageName(): String = "Extended Privacy Setting"

    override fun createUiState(): ToolbarData = ToolbarData(false)

    override fun bindView(rootView: View) {
        _binding = PrivacyBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        // The value is set synchronously, so the observer below receives it once the view
        // lifecycle is started.
        viewModel.loadBrowserModels()
        viewModel.browserModels.observe(viewLifecycleOwner) {
            setupTabs(checkNotNull(it))

        }

        with(binding) {
            // Until updateAcceptButton replaces it, the forward button accepts both policies
            // outright.
            actionBar.forwardImage.setOnClickListener(::onAcceptClicked)
            actionBar.backButton.setOnClickListener(::onBackClicked)
        }
        showDialog()
    }

    override fun unbindView() {
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding?.privacyPager?.adapter = null
    }

    private fun showDialog() {
        val dialogModel = AlertDialogModel(
            requireContext(),
            0,
            0,
            R.string.OK,
            ::onDialogOkClicked,
            titleString = getPolicyTitleAndDescription().first,
            messageString = getPolicyTitleAndDescription().second
        )

        dialog = CustomAlertDialogFragment.Builder(dialogModel).create()
        // The reference is kept so the OK handler can dismiss the dialog.
        dialog?.showNow(childFragmentManager, null)
    }

    private fun onDialogOkClicked(view: View) {
        dialog?.dismiss()
    }

    private fun setupTabs(items: ArrayList<BrowserModel>) {
        binding.privacyPager.adapter = ExtendedPolicyViewPagerAdapter(
            childFragmentManager, viewLifecycleOwner.lifecycle, items
        )
        binding.privacyPager.isUserInputEnabled = false
        binding.privacyTabs.addOnTabSelectedListener(this)
        TabLayoutMediator(
            binding.privacyTabs, binding.privacyPager
        ) { tab, position ->
            tab.text = resources.getString(items[position].titleId)
            // The tag is the same BrowserModel object that onServiceAccepted mutates.
            tab.tag = items[position]
        }.attach()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        binding.actionBar.actionBarTitle.text = resources.getString((tab?.tag as BrowserModel).titleId)
    }

    fun onServiceAccepted(service: String) {
        // Skips the update when the fragment is not attached.
        if (!(isAdded)) return
        ViewUtils.showView(binding.actionBar.backButton)

        // Models change in place without the LiveData value being reset, so the observer does not
        // fire and the tabs are not rebuilt.
        viewModel.browserModels.value?.forEach {
            if (it.serviceID == service) {
                it.pageLoadStatus = true
            }
        }
        updateAcceptButton()
        updateDoneText()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    private fun updateAcceptButton() {
        if (allPoliciesRead()) {
            binding.actionBar.forwardImage.setOnClickListener(::onContinueClicked)
        } else {
            // Index 1 is the second tab: with both policies unread the privacy notice is tab 0, so
            // this moves on to terms of use.
            binding.actionBar.forwardImage.setOnClickListener { binding.privacyTabs.getTabAt(1)?.select() }
        }
    }

    private fun updateDoneText() {
        // Only switches the label to done; no branch restores the earlier label.
        if (allPoliciesRead()) binding.actionBar.forwardImage.text = getString(R.string.TXT_DONE)
    }

    private fun allPoliciesRead() =
        viewModel.browserModels.value?.all { it.pageLoadStatus } ?: true


    /**
     * Both read flags become true together, even when only one policy was listed.
     */
    private fun onAcceptClicked(v: View) = viewModel.acceptAllPolicies().also {
        updateExtraData()
    }

    private fun onContinueClicked(v: View) = onAcceptClicked(v)

    /**
     * Opens the service of the page currently shown; getValue throws unless the adapter has
     * already created that position.
     */
    private fun onBackClicked(v: View) {
        (binding.privacyPager.adapter as ExtendedPolicyViewPagerAdapter)
            .getFragment(binding.privacyPager.currentItem).openService()
    }

    /**
     * With privacy read, only terms of use is named; with terms read, only the privacy notice is
     * named; with neither read, both appear in the title and the description.
     */
    private fun getPolicyTitleAndDescription(): Pair<String, String> {
        val title: String
        val desc: String

        if (SharedPreferencesHelper.getInstance(context).generalPreference.privacyPolicyReadFlag) {
            title = getString(R.string.ABT_TERMS_OF_USE)
            desc = String.format(
                getString(R.string.ONBG_MANDATORY_EXTENDED_POLICY_DESC),
                getString(R.string.OB_TERMS_OF_USE)
            )
        } else if (SharedPreferencesHelper.getInstance(context).generalPreference.termsAndConditionReadFlag) {
            title = getString(R.string.ABT_PRIVACY_NOTICE)
            desc = String.format(
                getString(R.string.ONBG_MANDATORY_EXTENDED_POLICY_DESC),
                getString(R.string.OB_PRIVACY_NOTICE)
            )
        } else {
            title = String.format(
                getString(R.string.ONBG_MANDATORY_EXTENDED_POLICY_TITLE),
                getString(R.string.ABT_PRIVACY_NOTICE), getString(R.string.ABT_TERMS_OF_USE)
            )
            desc = String.format(
                getString(R.string.ONBG_MANDATORY_EXTENDED_POLICY_DESC_2),
                getString(R.string.OB_PRIVACY_NOTICE), getString(R.string.OB_TERMS_OF_USE)
            )
        }

        return Pair(title, desc)
    }
}

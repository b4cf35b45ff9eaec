/*
 * Shows the user a series of consent screens in a pager they cannot swipe, and stores each accept
 * or decline through ConsentStoreViewModel. The consent list is read from the activity-scoped
 * BaseConsentViewModel's Success state, and the pager adapter calls back into acceptConsent and
 * declineConsent. Two LiveData channels, status and consentSyncError, drive the spinner, the move
 * to the next page and the error dialogs. Each handler resets its channel to a neutral value after
 * handling it. Moving to a page updates pageNumber and then refreshes the toolbar step state
 * through observeUiState.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store

import android.os.Bundle
import android.view.View
import app.binding.ConsentBinding
import app.consent2.ConsentScreensData
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.BaseConsentViewModel
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.PrivacyConsentDialogs
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.SyncStatus
import com.philips.cdp.ohc.pririren.utils.PririrenUtils.checkAppForeground
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.PririrenUtils.isUserLoggedInWithToken
import com.philips.cdp.ohc.pririren.utils.showView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

open class ConsentStoreFragment : OnBoardingBaseFragment() {
    private var _binding: ConsentBinding? = null

    /**
     * Throws while _binding is null, which is the case before bindView and after unbindView, so
     * use it only while the view exists.
     */
    protected val binding
        get() = _binding!!

    /**
     * Scoped to the host activity, so this is the same instance that loaded the consent list
     * before this fragment was shown.
     */
    private val baseConsentViewModel: BaseConsentViewModel by activityViewModel()

    private val consentStoreViewModel: ConsentStoreViewModel by viewModel()

    private val privacyConsentDialogs by lazy { PrivacyConsentDialogs(requireContext(), childFragmentManager) }

    /**
     * Assigned only in attachViewPagerAdapter, which runs only for a non-empty consent list;
     * reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewPagerAdapter: ConsentPagerAdapter

    /**
     * Set by acceptConsent or declineConsent before any store call; dismissDialogAndStore reuses
     * it to store again.
     */
    private lateinit var currentConsentModel: ConsentScreensData
    /**
     * Zero-based index of the current pager page, passed to the toolbar as currentStepsIndex.
     */
    private var pageNumber: Int = 0

    override fun getLayoutId():Int{
        return R.layout.fragment_privacy
    }
    override fun bindView(rootView: View) {
        _binding = ConsentBinding.bind(rootView)
    }

    override fun getPageName(): Nothing? = null

    override fun initUiOnViewCreated() {
        logI(TAG,"initUiOnViewCreated")

        attachLiveDataObservers()

        // Null unless the UI state is Success; in that case neither the pager nor the step count
        // is set up.
        consentModels?.let {
            if (it.isNotEmpty()) {
                attachViewPagerAdapter(it.toMutableList())
            }
            // The onboarding steps exist only in OnBoardingActivity; the insurance registration hosts this too.
            if (requireActivity() is OnBoardingActivity) onBoardingViewModel.updateTotalSteps(it.size)
        }

        observeUiState()
    }

    override fun onBackPressed(): Boolean {
        return consentStoreViewModel.isOnboardingComplete()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logI(TAG,"ConsentStoreFragment onCreate")
    }

    private fun attachLiveDataObservers() {
        consentStoreViewModel.status.observe(viewLifecycleOwner) {
            handleSyncStatus(it)
        }

        consentStoreViewModel.consentSyncError.observe(viewLifecycleOwner) {
            handleServerResponse(it)
        }
    }

    private fun handleServerResponse(errorCode: Int) {
        logI(TAG,"live data server error ..." + errorCode)
        // A value of 0 means the store succeeded, so the flow advances. PRX_DEFAULT_VALUE is the
        // reset marker and returns without resetting again. Any other code goes through the error
        // checks.
        when (errorCode) {
            0 -> onConsentFetched()
            PRX_DEFAULT_VALUE -> return
            else -> checkForErrorConditionsOnServerResponse()
        }
        // Resetting means a value already handled is not acted on again if the observer
        // re-attaches and LiveData redelivers its last value.
        consentStoreViewModel.consentSyncError.value = PRX_DEFAULT_VALUE
    }

    open fun onConsentFetched() {
        consentStoreViewModel.markReminderTimestampIfNeeded()
        goToNextPage()
    }

    private fun attachViewPagerAdapter(consentModels: List<ConsentScreensData>) {
        viewPagerAdapter = ConsentPagerAdapter(
            childFragmentManager,
            consentModels,
            ::acceptConsent,
            ::declineConsent,
            lifecycle,
        )
        binding.consentPager.apply {
            adapter = viewPagerAdapter
            // Swiping is disabled, so pages change only through goToNextPage after a successful
            // store.
            isUserInputEnabled = false
        }
        logI(TAG,"Set page Adapter")
    }

    private fun goToNextPage() {
        val currentItem = binding.consentPager.currentItem
        // This is the index of the last page. With 3 items it is 2: at item 1 the pager moves to
        // 2, and at item 2 the privacy flow is marked complete.
        val size = viewPagerAdapter.items.size - 1
        if (currentItem < size) {
            binding.consentPager.setCurrentItem(currentItem + 1)
            // Passes the old index, so pageNumber becomes old + 1, which is the new page's index.
            updatePageNumber(currentItem)
        } else {
            consentStoreViewModel.markPrivacyFlowComplete()
            updateExtraData()
        }
    }

    open val consentModels: List<ConsentScreensData>?
        get() = (baseConsentViewModel.getUiState().value as? BaseConsentViewModel.ConsentState.Success)?.consentList

    private fun acceptConsent(consentScreensData: ConsentScreensData) {
        consentScreensData.isAccepted = true
        currentConsentModel = consentScreensData
        storeConsent()
    }

    private fun declineConsent(consentScreensData: ConsentScreensData) {
        consentScreensData.isAccepted = false
        currentConsentModel = consentScreensData
        // Declining a mandatory consent opens the error screen and stores nothing.
        if (!consentScreensData.isOptional) {
            openFragment(MandatoryConsentErrorFragment(), true)
        } else {
            with(currentConsentModel) {
                // The first decline of an optional consent shows the reconsider dialog once, and
                // that dialog's callback is storeConsent. After that, a decline stores straight
                // away.
                if (!isReconsiderMessageDisplayed) {
                    showAnalyticsReconsiderDialog()
                } else {
                    storeConsent()
                }
            }
        }
    }

    private fun handleSyncStatus(status: SyncStatus) {
        logI(TAG,"onConsentStoreStatusUpdate ...isStoringConsent : " + status.name)
        when (status) {
            // NONE is the reset marker, so it returns without writing the reset back.
            SyncStatus.NONE -> return
            SyncStatus.START -> binding.consentFetchProgressSpinner.showView()
            SyncStatus.COMPLETE -> {
                binding.consentFetchProgressSpinner.hideView()
            }
            else -> {}
        }
        consentStoreViewModel.status.value = SyncStatus.NONE
    }

    /**
     * Returns true only when neither check fails. The foreground check runs first, so at most one
     * dialog is shown. The offline dialog retries the store, and the logged-out dialog refreshes
     * the toolbar and then goes back.
     */
    private fun checkForErrorConditions(): Boolean {
        var hasCondition = true
        when {
            !checkAppForeground(context) -> {
                privacyConsentDialogs.showOfflineDialog(::dismissDialogAndStore)
                hasCondition = false
            }
            !isUserLoggedInWithToken() -> {
                privacyConsentDialogs.showLoggedOutDialog {
                    observeUiState()
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
                hasCondition = false
            }
        }
        return hasCondition
    }

    private fun checkForErrorConditionsOnServerResponse() {
        // The generic error dialog appears only when no specific condition claimed the error.
        if (checkForErrorConditions()) {
            privacyConsentDialogs.showOtherErrorDialog(::dismissDialogAndStore)
        }
    }

    private fun dismissDialogAndStore() {
        privacyConsentDialogs.dismiss()
        // Stores again without rerunning checkForErrorConditions.
        consentStoreViewModel.storeConsent(currentConsentModel)
    }

    private fun showAnalyticsReconsiderDialog() {
        with(currentConsentModel) {
            // The flag is set before the dialog is shown, so the next decline of this consent
            // stores directly.
            isReconsiderMessageDisplayed = true
            privacyConsentDialogs.showReconsiderDialog(::storeConsent)
        }
    }

    private fun storeConsent() {
        logI(TAG,"storeConsent ..." + currentConsentModel.isAccepted)
        when {
            // When a check fails, its dialog is already shown and nothing is stored.
            checkForErrorConditions() -> consentStoreViewModel.storeConsent(currentConsentModel)
        }
    }

    private fun updatePageNumber(currentItem: Int) {
        pageNumber = currentItem + 1
        observeUiState()
    }

    /**
     * totalSteps is 0 when the consent version is unsupported.
     */
    override fun createUiState() = ToolbarData(
        showToolbar = true,
        currentStepsIndex = pageNumber,
        totalSteps = if (consentStoreViewModel.isConsentVersionSupported()) onBoardingViewModel.getTotalStepsCount() else 0,
    )

    override fun unbindView() {
        _binding = null
    }

    companion object {
        private const val TAG = "ConsentStoreFragment"
        /**
         * A reset marker meaning that no store result is pending.
         */
        private const val PRX_DEFAULT_VALUE = 999
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the pager when the view is destroyed; the safe calls allow for
        // a null binding.
        _binding?.consentPager?.adapter = null
    }

}

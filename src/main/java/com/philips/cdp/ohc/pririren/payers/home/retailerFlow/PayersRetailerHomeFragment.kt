/*
 * A home screen fragment that adds pending-consent handling and a one-time notification permission
 * request to HomeFragment. Each time the base class shows its cards, the fragment subscribes once
 * to two view-model LiveData streams. The pending-consent list adds, replaces or removes a consent
 * card. A blocking consent opens the review screen at once. onResume hands the activity intent to
 * the view model and then asks it to reload pending consents, which feeds those observers. Tapping
 * a consent in the card and receiving a blocking consent both lead to openConsentDetail.
 */
package com.philips.cdp.ohc.pririren.payers.home.retailerFlow

import androidx.activity.result.contract.ActivityResultContracts
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.home.HomeFragment
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import consent.PendingConsent
import consentcard.ConsentCardFactory
import app.consent.ConsentCardBinder
import app.consent.ConsentReviewFragment
import app.notification.NotificationChannelHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class PayersRetailerHomeFragment : HomeFragment() {

    private val payersHomeViewModel: PayersRetailerHomeViewModel by viewModel()
    private val sharedPreferencesHelper: SharedPreferencesHelper by inject<SharedPreferencesHelper>()
    /**
     * Registered as a property initialiser, so it exists before the fragment starts, as the
     * Activity Result API requires. The preference is set whether or not the user grants the
     * permission, so the request is made only once. The notification channel is created only when
     * the permission is granted.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                PririrenLog.d(TAG, "Creating Notification Channel...")
                NotificationChannelHelper.createNotificationChannel(requireContext())
            }
            sharedPreferencesHelper.permissionsPreference.isPayersNotificationPermissionRequested = true
        }

    /**
     * The click index refers to the same list the binder was built from, so consentList[index] is
     * the tapped consent.
     */
    private fun createConsentBinder(consentList: List<PendingConsent>): ConsentCardBinder =
        ConsentCardBinder(consentList).also { adapter ->
            adapter.setClickListener { index -> openConsentDetail(consentList[index]) }
        }

    private fun initBlockingScreen() {
        // showAllCards runs again after each content sync; a second observer would open the review twice.
        if (payersHomeViewModel.blockingConsentLiveData.hasObservers()) return
        payersHomeViewModel.blockingConsentLiveData.observe(this) {
            it?.let {
                PririrenLog.i(TAG, "showConsentPopUp");
                openConsentDetail(it)
            }
        }
    }

    private fun requestNotificationPermission() {
        notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
    }


    /**
     * A consent without consentScreensData navigates nowhere, and the new review fragment is
     * dropped.
     */
    private fun openConsentDetail(pendingConsent: PendingConsent) {
        val fragment = ConsentReviewFragment()
        pendingConsent.consentScreensData?.let { model ->
            fragment.consentModel = listOf(model)
            homeNavigation.navigateTo(fragment)
        }
    }

    open fun initConsentPanel(homeCardType: HomeCard) {
        // This runs on every showAllCards call, and the hasObservers check keeps a single
        // observer. A non-empty list adds or replaces the card and tags the consents, while an
        // empty list removes the card.
        if (payersHomeViewModel.pendingConsents.hasObservers()) return
        payersHomeViewModel.pendingConsents.observe(this) {
            if (it.isNotEmpty()) {
                PririrenLog.i(TAG, "initConsentPanel : consents count ${it.size}")
                homeRecyclerAdapter.addOrUpdateCard(
                    homeCardType, ConsentCardFactory.create(createConsentBinder(it))
                )
                payersHomeViewModel.tagPendingConsents(it)
            } else homeRecyclerAdapter.removeCardType(homeCardType)
        }
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        // The request is made only where the helper reports that the permission is needed and the
        // preference shows it was never asked.
        if (NotificationChannelHelper.isNotificationPermissionRequired(requireContext()) &&
            !sharedPreferencesHelper.permissionsPreference.isPayersNotificationPermissionRequested) {
            PririrenLog.d(TAG, "Requesting Notification Permission...")
            requestNotificationPermission()
        }
    }

    override fun showAllCards() {
        super.showAllCards()
        initConsentPanel(HomeCard.ConsentPanel())
        initBlockingScreen()
    }

    override fun onResume() {
        payersHomeViewModel.handleNotificationIntent(this.activity?.intent)
        super.onResume()
        payersHomeViewModel.getPendingConsentList()
    }

    companion object {
        private const val TAG = "PayersRetailerHomeFragment"
    }
}

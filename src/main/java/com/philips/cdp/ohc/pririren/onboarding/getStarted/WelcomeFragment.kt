/*
 * Shows the onboarding welcome tour: a pager of image-and-heading pages with linked dots, a
 * get-started button and a notification permission request. bindView stores the binding and
 * unbindView clears it. initUiOnViewCreated asks WelcomeViewModel for the pages and builds the
 * pager from its LiveData.
 */
package com.philips.cdp.ohc.pririren.onboarding.getStarted

import app.analytics.events.TrackingEvents
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayoutMediator
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import app.binding.GetStartedBinding
import model.HowItWorksPage
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeFragment : OnBoardingBaseFragment() {

    private var binding: GetStartedBinding? = null

    private val viewModel: WelcomeViewModel by viewModel()

    /**
     * Registered at construction, because result launchers must be registered before the fragment
     * starts; the channel is created only on grant.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                viewModel.ensureNotificationChannel(requireContext())
            }
        }

    /**
     * Throws if read before bindView or after unbindView.
     */
    private val requireBinding: GetStartedBinding
        get() = binding!!

    override fun createUiState() = ToolbarData(false)

    override fun bindView(rootView: View) {
        binding = GetStartedBinding.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.fragment_welcome

    override fun getPageName() = "Tour"

    override fun initUiOnViewCreated() {
        setupClickListeners()
        // LiveData hands its current value to a new observer, so setupPages still receives the
        // three pages published here.
        viewModel.loadPages()
        observeViewModel()

        TrackingEvents.trackAction(
            "sendData",
            "LoginStatus",
            "Logged out")

        viewModel.pagesLiveData.observe(viewLifecycleOwner) { pages ->
            setupPages(pages)
        }

        // When a rationale should be shown, for example after an earlier denial, nothing asks for
        // the permission.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            requestNotificationPermission(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the page adapter as the view is torn down; the safe call covers an already
        // cleared binding.
        binding?.viewPager?.adapter = null
    }

    /**
     * Setup click listeners for buttons
     */
    private fun setupClickListeners() {
        requireBinding.getStartedButton.setOnClickListener {
            updateExtraData()
        }
    }

    override fun unbindView() {
        binding = null
    }

    /**
     * Observe ViewModel LiveData
     */
    private fun observeViewModel() {
        viewModel.pagesLiveData.observe(viewLifecycleOwner) { pages ->
            setupPages(pages)
        }
    }

    /**
     * Setup ViewPager2 with pages
     */
    private fun setupPages(pages: ArrayList<HowItWorksPage>) {
        val viewBinding = requireBinding
        // A fresh adapter is built on each emission, tied to the child fragment manager and the
        // view lifecycle.
        viewBinding.viewPager.adapter = WelcomePagerAdapter(childFragmentManager, pages, viewLifecycleOwner.lifecycle)

        // The empty tab callback gives one unlabeled dot per page, kept in step with the pager.
        TabLayoutMediator(viewBinding.pagerDots, viewBinding.viewPager) { _, _ -> }.attach()

        // Only a single page hides the dots; three pages keep them visible.
        if (pages.size == 1) {
            ViewUtils.hideView(viewBinding.pagerDots)
        }
    }

    private fun requestNotificationPermission(context: Context) {
        // If the permission is already granted, the channel is created now; otherwise the launcher
        // callback creates it after the user grants it.
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.ensureNotificationChannel(context)
        } else {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    companion object
}

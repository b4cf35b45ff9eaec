package com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import brushing.search.BleSearchController
import brushing.search.BleSearchingDialog
import brushing.search.BleSearchingListener
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables.DrawFirstBrushingIntroComposable
import com.philips.cdp.ohc.pririren.assess_and_improve.view_models.FirstBrushingIntroViewModel
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.brushing.error.BleTroubleShootFragment
import com.philips.cdp.ohc.pririren.brushing.error.ErrorDialogs
import com.philips.cdp.ohc.pririren.brushing.live.BleConsentFragment
import com.philips.cdp.ohc.pririren.brushing.live.TongueCareBrushingFragment
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.ContentFulExpandedFragment
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.BaseCoreJetPackFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.brushing.PelveRixListener
import app.brushing.SessionManager2
import app.systembar.SystemBarStyle

class FirstBrushingIntroJetPackFragment : BaseCoreJetPackFragment(), PelveRixListener {

	private var troubleShootDialogInstance: ErrorDialogs? = null
	private var dialogController: BleSearchingDialog? = null
	private val sessionManager: SessionManager2 by lazy {
		AppServices.getAppRepository(requireContext())
	}

	private val homeNavigation: HomeNavigation by inject()

	private val bleHomeViewModel: BleActivityViewModel by activityViewModels()
	private val viewModel: FirstBrushingIntroViewModel by viewModel()

	// Created on first use
	private val troubleShootDialog: ErrorDialogs
		get() {
			// The dialog is built on first access with the child fragment manager, so it is owned
			// by this fragment.
			if (troubleShootDialogInstance == null) {
				troubleShootDialogInstance = ErrorDialogs(requireContext(), childFragmentManager)
			}
			return troubleShootDialogInstance!!
		}

	@Composable
	override fun renderPageContent() {
		DrawFirstBrushingIntroComposable(viewModel,homeNavigation)
	}

	override fun onClose() {
		troubleShootDialog.showTongueCleanNotSupported()
	}

	override fun onReset() {
		troubleShootDialog.showFourModeGuidance()
	}

	override fun onComplete() {
		troubleShootDialog.dismiss()
	}

	override fun onWarning() {
		keepScreenOn()
		viewModel.updateShowSessionResetMessage(true)
	}

	override fun onFinish() {
		viewModel.updateShowSessionResetMessage(false)
	}

	override fun getSystemBarStyle(): SystemBarStyle =
		SystemBarStyle(
			statusBarColor = R.color.cyan,
			isStatusBarColorLight = false,
			isNavigationBarColorLight = true
		)
	override fun getTitleResId(): Nothing? = null

	override fun shouldShowToolbar(): Boolean = false
	/**
	 * This consumes back presses and shows the exit warning instead of leaving the screen.
	 */
	override fun onBackPressed(): Boolean {
		viewModel.updateShowExitBrushingWarningDialog(true)
		return true
	}

	override fun onResume2() {
		troubleShootDialog.showDeepCleanNotSupported()
	}

	/**
	 * The controller is created before the observers are attached, because LiveData delivers its
	 * current value on observe and showController() does nothing while dialogController is null.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel.initMLModel(requireContext())
		setupController()
		attachRequiredObservers()
	}

	override fun onPause() {

		// The mouth-map listener is cleared before super.onPause() so callbacks stop before the
		// pause. It is registered again in onResume only if pairing is still present.
		sessionManager.setStateListener(null)
		super.onPause()

		// The screen-on flag set by onWarning() is cleared here, and the search and exit dialogs
		// are closed so they do not linger after a pause.
		clearKeepScreenOn()
		dismissController()
		viewModel.updateShowExitBrushingWarningDialog(false)
	}

	override fun onResume() {
		super.onResume()
		if (bleHomeViewModel.checkCairoPairingRemoved(requireContext()) == true) {
			// Navigation is posted to the main looper so it runs after onResume returns, not
			// inside the lifecycle callback.
			Handler(Looper.getMainLooper()).post {
				homeNavigation.navigateBack()
			}
		} else {
			sessionManager.setStateListener(this)
			handleConsentState(bleHomeViewModel.canPerformDeviceSearching())
		}
	}

	private fun attachRequiredObservers() {
		bleHomeViewModel.scanError.observe(viewLifecycleOwner) { dismissController() }
		bleHomeViewModel.canSearchDevice.observe(viewLifecycleOwner) { handleConsentState(it) }
		bleHomeViewModel.handleConnected.observe(viewLifecycleOwner) { handleBleStatus(it) }
	}

	private fun handleConsentState(consentGiven: Boolean) {
		if (!isConsentNeeded()) return
		if (consentGiven) {
			showController()
		} else {
			navigateToConsent()
		}
	}

	private fun handleBleStatus(connected: Boolean) {
		// Updates that arrive after the fragment is detached are ignored. A connection closes the
		// search dialog.
		if (!isAdded) return

		if (connected) {
			dismissController()
		}
	}

	private fun isConsentNeeded(): Boolean {
		// The consent flow applies only while the fragment is attached and no device is connected.
		return isAdded && !bleHomeViewModel.handleConnected.value!!
	}

	private fun showController() = dialogController?.start()

	private fun dismissController() = dialogController?.stop()

	private fun navigateToConsent() {
		dismissController()
		homeNavigation.navigateTo(BleConsentFragment())
	}

	private fun setupController() {
		dialogController = BleSearchController.create(
			context = requireContext(),
			fragmentManager = childFragmentManager,
			bleSearchingListener = object : BleSearchingListener {
				// This always reports that BLE is not ready.
				override fun isBleReady(): Boolean = false

				// This has a side effect: it opens the troubleshooting screen and always reports
				// true.
				override fun isConnectionAvailable(): Boolean {
					homeNavigation.navigateTo(createTroubleShootFragment())
					return true
				}

				override fun cancel() = homeNavigation.navigateBack()

				override fun canStartSearch() = bleHomeViewModel.canPerformDeviceSearching()

				override fun wasAlreadyScanning() = bleHomeViewModel.isBleScanActive
			})
	}

	private fun createTroubleShootFragment(): BaseCoreFragment {
		// Xian devices get a content page for troubleshooting; all other devices get the BLE
		// troubleshooting screen.
		return if (UtilityHelpers.isCurrentDeviceXian()) {
			val title = requireContext().getString(R.string.BRUS_TROUBLESHOOT)
			ContentFulExpandedFragment.newInstance(
				"LiveBrushing_ConnectivityTroubleShooting_AndroidGuide",
				title,
				"Connection Fail Xian")
		} else {
			BleTroubleShootFragment()
		}
	}

	private fun clearKeepScreenOn() =
		activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

	private fun keepScreenOn() =
		activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

	override fun onModeChanged(mode: BrushMode.Mode?) {
		if (mode == BrushMode.Mode.TONGUE_CLEAN) {
			switchViewByBH(true)

		} else {
			Handler(Looper.getMainLooper()).post {
				homeNavigation.navigateTo(FirstBrushingJetPackFragment())
			}
		}
	}

	fun switchViewByBH(isTongueCleanBhConnected: Boolean): HomeNavigation {
		val navigation = homeNavigation
		// With false, nothing is navigated and the navigation is only returned.
		if (isTongueCleanBhConnected) {
			Handler(Looper.getMainLooper()).post {
				navigation.whenReady {
					navigation.navigateTo(TongueCareBrushingFragment())
				}
			}
		}
		return navigation
	}

	override fun onConnected() {
		homeNavigation.navigateTo(FirstBrushingJetPackFragment())
	}

	override fun getPageName(): String {
		return "FirstTimeBrushing:Before Brushing"
	}
}

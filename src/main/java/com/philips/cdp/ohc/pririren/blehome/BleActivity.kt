/*
 * Base activity that turns session callbacks (connect and disconnect, brush-head changes, IMU
 * lock, calibration, firmware errors, charger warnings) into fragment navigation on the injected
 * HomeNavigation stack. Whether navigation may happen is decided by isFragmentStackClear, which
 * combines the IMU lock and brushing state held in BleActivityViewModel with the fragment
 * manager's saved-state flag. Many fragment changes are posted to a main-looper Handler so they
 * run after the current callback has returned. onStart registers this activity as the connection
 * listener and restarts the session; onStop dismisses the IMU dialog, stops calibration and stops
 * location observing. The LiveData observers set up in initUi react to view-model flags and set
 * most of them back to false once handled.
 */
package com.philips.cdp.ohc.pririren.blehome

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.philips.cdp.ohc.pririren.BaseCoreActivity
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSetUpBaseFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_.DartTeaserFragment
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments.FirstBrushingIntroJetPackFragment
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments.FirstBrushingJetPackFragment
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments.FirstPrivaNexJetPackFragment
import com.philips.cdp.ohc.pririren.brushing.calibration.BleCalibrationImpl
import com.philips.cdp.ohc.pririren.brushing.calibration.CalibrationCallbacks
import com.philips.cdp.ohc.pririren.brushing.calibration.CalibrationNavigator
import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragment
import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragmentFactory
import com.philips.cdp.ohc.pririren.brushing.live.LiveBrushingScreens
import com.philips.cdp.ohc.pririren.brushing.live.TongueCareBrushingFragment
import com.philips.cdp.ohc.pririren.brushing.live.advance.BaseDeviceSearchingFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.main.ActivityLauncherProvider
import com.philips.cdp.ohc.pririren.menu.product_details.ProductDetailViewModel
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot.TroubleShootError22Fragment
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.onboarding.launchOnBoarding
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.log.PririrenLog
import philips.ohc.charger.WrongChargerWarningFragment
import troubleshoot.ImuDialogs
import app.brushing.SessionView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements SessionView so the view model can call back into this activity, and
 * ActivityLauncherProvider by exposing the launcher registered in onCreate; subclasses may
 * override onActivityResultReceived and canLaunchDartTeaserScreen.
 */
abstract class BleActivity : BaseCoreActivity(), SessionView, ActivityLauncherProvider {
    protected val bleViewModel: BleActivityViewModel by viewModel()
    protected val fragmentStack: HomeNavigation by inject()

    /**
     * Assigned in onCreate, so reading intentLauncher earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>

    /**
     * Used to defer fragment transactions until the current call stack has returned, and once to
     * retry after a delay.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The Lazy object is kept apart from the delegated property so onImuUnlocked can ask
     * isInitialized() and skip building ImuDialogs just to dismiss it.
     */
    private val imuLockDialogDelegate = lazy {
        ImuDialogs(
            applicationContext,
            supportFragmentManager
        )
    }
    private val imuLockDialog by imuLockDialogDelegate

    /**
     * Both this and calibrationListener are lazy, so the forward reference to calibrationListener
     * is resolved on first use rather than in declaration order; onStop touches this property, so
     * it is created at the latest on the first stop.
     */
    private val bleCalibration: CalibrationCallbacks by lazy {
        BleCalibrationImpl.create(applicationContext, supportFragmentManager, calibrationListener)
    }

    private val calibrationListener: CalibrationNavigator by lazy {
        BleActivityCalibrationListener(this)
    }

    private val productDetailViewModel: ProductDetailViewModel by viewModel()

    companion object {}


    override val intentLauncher: ActivityResultLauncher<Intent> get() {
        return startForResult
    }

    override fun onNewElviVikAttached(elviVikType: Int) {
        PririrenLog.d("BleActivity", "onNewElviVikAttached")
    }

    override fun onElviVikAssociated(elviVik: ElviVik?) {
        PririrenLog.d("BleActivity", "onElviVikAssociated")
    }

    override fun onOfflineSessionDownloadComplete() {
        logInfo("BleActivity", "BLE: onOfflineSessionDownloadComplete ............")
    }

    override fun onElviVikRemoved(mode: BrushMode.Mode) {
        logInfo("BleActivity", "BLE: onElviVikRemoved ............mode : $mode")
        // Unlike onElviVikChanged, this runs without the isFragmentStackClear gate, so the IMU
        // lock and the X0() state do not block it.
        val topFragment = fragmentStack.getTopFragment()
        // Only the brushing screen reacts to a removal, and it gets the mode without a
        // tongue-cleaner flag.
        if (topFragment is BrushingFragment) {
            topFragment.switchViewByBH(mode)
        }
    }

    override fun onElviVikChanged(mode: BrushMode.Mode, elviVikType: Int) {
        logInfo("BleActivity", "BLE: onElviVikChanged ............mode :  $mode")
        if (!isFragmentStackClear()) return
        // elviVikType is compared against the enum ordinal, so callers must use the same ordinal
        // numbering.
        val isTongueCleaner = elviVikType == PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN.ordinal
        // Only these three fragment types react; any other top fragment leaves the change
        // unhandled.
        val topFragment = fragmentStack.getTopFragment()
        if (topFragment is BrushingFragment) {
            topFragment.switchViewByBH(mode, isTongueCleaner)
        } else if (topFragment is FirstBrushingIntroJetPackFragment) {
            topFragment.switchViewByBH(isTongueCleaner)
        } else if (topFragment is FirstBrushingJetPackFragment) {
            topFragment.switchViewByBH(isTongueCleaner)
        }
    }

    override fun isDeviceOnboarded(): Boolean {
        // Onboarding status is read from the view model's canRetryMandatoryFirmware flag.
        return bleViewModel.canRetryMandatoryFirmware
    }

    override fun onDeviceDisconnected() {
        logInfo("BleActivity", "BLE: onDeviceDisConnected ............")
        // The lock is cleared before popping so that later isFragmentStackClear checks are not
        // blocked by a lock left from the lost connection.
        bleViewModel.resetImuLock()
        popBrushingFragment()
    }

    /*
     * Resets the brushing state while the IMU is locked; true only when the fragment
     * manager has no saved state and the IMU is not locked.
     */
    private fun isFragmentStackClear(): Boolean {
        val imuLocked = bleViewModel.isImuLocked()
        if (imuLocked && bleViewModel.isBrushingInProgress()) {
            bleViewModel.updateBrushingState(false)
        }
        return !supportFragmentManager.isStateSaved && !bleViewModel.isImuLocked()
    }

    private fun popBrushingFragment() {
        with(fragmentStack) {
            // popFragment is called at most once, and only when a BrushingFragment is somewhere in
            // the stack.
            if (isFragmentInStack(BrushingFragment::class.java)) {
                popFragment()
            }
        }
    }

    private fun popFragmentIfBrushing() {
        fragmentStack.getTopFragment()?.let {
            if (it is BrushingFragment || it is BaseDeviceSearchingFragment) {
                // The pop is posted, so the error dialog that the caller shows with showNow
                // appears first and the brushing or searching screen is removed on the next loop
                // turn.
                mainHandler.post { fragmentStack.popFragment() }
            }
        }
    }

    override fun onDeviceConnected() {
        logInfo("BleActivity", "BLE: onDeviceConnected ............")
    }

    override fun onCalibrationSuccess() {
        logInfo("BleActivity", "BLE: onCalibrationSuccess ............")
        bleCalibration.onComplete()
    }

    override fun showCalibrationDialog() {
        logInfo("BleActivity", "BLE: showCalibrationDialog ............")
        bleCalibration.onStart()
    }

    override fun launchFirmwareUpdateScreenForError22() {
        PririrenLog.d("ERROR22_FIRMWARE_UPDATE", "open FirmwareUpdateFragment")
        with(fragmentStack) {
            runTransaction(BleActivityFirmwareTransaction(this))
        }
        // The error-22 flag is reset right after the firmware transaction is requested.
        bleViewModel.resetError22()
    }

    override fun launchMandatoryFirmwareUpdateScreen() {
        logInfo("MANDATORY_FIRMWARE_UPDATE", "open MandatoryFirmwareUpdateFragment")
        with(fragmentStack) {
            runTransaction(BleActivityMandatoryFirmwareTransaction(this))
        }
    }

    override fun onCalibrationFailure(calibrationError: Int) {
        logInfo("BleActivity", "BLE: onCalibrationFailure ............")
        bleCalibration.onError()
    }

    override fun showCalibrationFailedDialogOnHandleDisconnection() {
        logInfo("BleActivity", "BLE: showCalibrationFailedDialogOnHandleDisconnection ............")
        bleCalibration.onError()
    }

    override fun onImuLocked() {
        logInfo("BleActivity", "BLE: onImuLocked ............")
        bleViewModel.markImuLocked()
        // The troubleshoot dialog's callback opens the reset-handle dialog, so the two appear in
        // that order.
        imuLockDialog.showTroubleshootDialog { imuLockDialog.showResetHandleDialog() }
    }

    override fun onImuUnlocked() {
        logInfo("BleActivity", "BLE: onImuUnlocked ............")
        bleViewModel.resetImuLock()
        // This runs on every onStop, so the isInitialized check keeps a stop without any IMU lock
        // from creating the dialog helper.
        imuLockDialogDelegate.run {
            if (isInitialized())
                imuLockDialog.dismiss()
        }
    }

    override fun launchBrushModalView() {
        logInfo("BleActivity", "BLE: launchBrushModalView ..........")
        // While state is saved a transaction cannot be committed, so one retry is scheduled 200 ms
        // later; checkAndShowBrushModal returns silently if the state is still saved then.
        if (supportFragmentManager.isStateSaved) {
            mainHandler.postDelayed({ checkAndShowBrushModal() }, 200)
        } else {
            checkAndShowBrushModal()
        }
    }

    override fun launchTongueCareModalView() {
        logInfo("BleActivity", "BLE: launchTongueCareModalView ............")
        if (!isFragmentStackClear()) {
            return
        }
        with(fragmentStack) {
            // The duplicate check runs now and the transaction is posted, so two calls in the same
            // loop turn can both pass it.
            if (!isFragmentInStack(TongueCareBrushingFragment::class.java))
                mainHandler.post { runTransaction(BleActivityTongueCareTransaction(this)) }
        }
    }

    private fun checkAndShowBrushModal(): Unit {
        if (!isFragmentStackClear()) return
        // Three cases: summary or first PrivaNex screen present and brushing in progress gives a
        // back press and then a relaunch; present but not brushing does nothing; absent launches
        // the live screen.
        if (isBrushingScreenShowing()) {
            if (bleViewModel.isBrushingInProgress()) {
                // The back press runs synchronously, and the relaunch is posted so it happens
                // after that navigation has settled.
                onBackPressedDispatcher.onBackPressed()
                mainHandler.post { launchLiveBrushingScreen() }
            }
        } else {
            mainHandler.post { launchLiveBrushingScreen() }
        }
    }

    private fun isBrushingScreenShowing(): Boolean {
        with(fragmentStack) {
            // A summary fragment is created on every call just to obtain its class for the stack
            // lookup.
            return isFragmentInStack(BrushingFragmentFactory.createSummaryFragment().javaClass) ||
                    isFragmentInStack(FirstPrivaNexJetPackFragment::class.java)
        }
    }

    private fun launchLiveBrushingScreen() {
        // needsBaselineSync chooses the premium variant; the first argument to
        // getLiveBrushingFragmentClass is fixed to false.
        val isPremium = bleViewModel.needsBaselineSync
        val brushingFragment = LiveBrushingScreens.getLiveBrushingFragmentClass(false, isPremium)
        with(fragmentStack) {
            // When reached from checkAndShowBrushModal this already runs inside a posted task, so
            // the transaction posted here runs one loop turn later still.
            if (isFragmentInStack(brushingFragment)) return
            mainHandler.post {
                with(fragmentStack) {
                    runTransaction(BleActivityLiveBrushingTransaction(this, brushingFragment, this@BleActivity))
                }
            }
        }
    }

    override fun onElviVikRingIdRead(brushCount: Int) {
        PririrenLog.d("BleActivity", "onElviVikRingIdRead")
    }

    override fun onExistingElviVikLifeTimeUsage(elviVik: ElviVik?) {
        logInfo("BleActivity", "BLE: onExistingElviVikLifeTimeUsage ............")
    }

    protected fun deleteOnboardedDeviceAndLaunchConnectNewHandleFlow() {
        bleViewModel.pendingPopup.value = false
        // The first lambda reports a failed deletion to the view model; the second refreshes
        // device state and starts onboarding on the device-switching path.
        productDetailViewModel.deleteProfileAndStartConnection({
            bleViewModel.onDeviceDeletionFailed()
        }, {
            productDetailViewModel.refreshDeviceState()
            // skipDirectSwitch is set before onboarding starts; onActivityResultReceived sets it
            // back to false on an OK result.
            bleViewModel.skipDirectSwitch = true
            fragmentStack.getTopFragment()!!.launchOnBoarding(OnBoardingPath.DEVICE_SWITCHING)

        })
    }

    open fun onActivityResultReceived(requestCode: Int, result: ActivityResult) {
        // 1000 is the request code of results delivered through startForResult
        if (requestCode == 1000) {
            // An OK result re-registers the listener and posts the teaser check; any other result
            // code only marks the check as completed.
            if (result.resultCode == RESULT_OK) {
                bleViewModel.skipDirectSwitch = false
                bleViewModel.setConnectionListener(this)
                mainHandler.post { launchDartTeaser() }
            } else {
                bleViewModel.onDartTeaserCheckCompleted()
            }
        }
    }


    private fun launchDartTeaser() {
        // Three outcomes: the teaser opens (new or old variant by isDartEnabled) and blocks
        // brushing; otherwise a pending setup is started; otherwise nothing.
        // onDartTeaserCheckCompleted is called in every case.
        if (canLaunchDartTeaserScreen()) {
            with(fragmentStack) {
                openFragment(
                    if (DartUtils.isDartEnabled())
                        DartTeaserFragment()
                    else com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old.DartTeaserFragment()
                )
            }
            bleViewModel.enableTeaserOnManualConnection()
            bleViewModel.setTeaserBlockingBrushing()
        } else if (bleViewModel.hasPendingDartSetup()) {
            bleViewModel.startDartSetup()
        }
        bleViewModel.onDartTeaserCheckCompleted()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Activity Result API requires registration before the activity reaches STARTED, which
        // is why this happens in onCreate and not lazily.
        startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onActivityResultReceived(1000, it)
            }
    }

    override fun onResume() {
        super.onResume()
        logInfo("BleActivity", "BleActivity onResume")
    }

    override fun onStart() {
        super.onStart()
        logInfo("BleActivity", "BleActivity onStart")
        // Registration repeats on every start, so the activity is the listener again each time it
        // becomes visible.
        bleViewModel.setConnectionListener(this)

        bleViewModel.restartBleSession()
    }

    override fun onStop() {
        logInfo("BleActivity", "BleActivity onStop")
        // Calling onImuUnlocked clears the lock and dismisses any IMU dialog before stopping;
        // super.onStop is called last.
        onImuUnlocked()
        bleCalibration.onStop()
        bleViewModel.stopLocationObserving()
        super.onStop()
    }

    override fun initUi(savedInstanceState: Bundle?) {
        productDetailViewModel.setApplicationContext(applicationContext)
        // The Pair's first value says whether to show the warning, and the second whether
        // calibration must be done first.
        bleViewModel.invalidChargerNotification.observe(this) { result ->
            if (result.first) {
                showInvalidCharger(calibrationRequired = result.second)
            }
        }

        bleViewModel.error22Fired.observe(this) {
            showTroubleShootFragment(it)
        }

        // The flag is cleared after handling so that LiveData redelivering the last value to a new
        // observer does not start the deletion flow again.
        bleViewModel.pendingPopup.observe(this) {
            if (it == true) {
                deleteOnboardedDeviceAndLaunchConnectNewHandleFlow()
                bleViewModel
                    .pendingPopup.value = false
            }
        }

        bleViewModel.privilegedPermissionError.observe(this) {
            if (it) {
                // Both error observers clear their flag after showing the dialog so the dialog is
                // not shown again on redelivery.
                popFragmentIfBrushing()
                showPrivilegedPermissionError()
                bleViewModel.privilegedPermissionError.value = false
            }
        }
        bleViewModel.deadObjectError.observe(this) {
            if (it) {
                popFragmentIfBrushing()
                showInfoDialog()
                bleViewModel.deadObjectError.value = false
            }
        }
    }

    override fun isSessionActive(): Boolean {
        // Session activity is reported from shouldContinueOnboarding in the view model.
        return bleViewModel.shouldContinueOnboarding()
    }

    private fun showInfoDialog() {
        with(DeadObjectErrorFragment()) {
            // showNow commits the dialog immediately instead of queuing it, so it is visible
            // before the posted pop from popFragmentIfBrushing runs.
            showNow(
                supportFragmentManager,
                DeadObjectErrorFragment::class.java.simpleName
            )
        }
    }

    private fun showPrivilegedPermissionError() {
        with(
            PrivilegedPermissionErrorFragment()
        ) { showNow(supportFragmentManager, PrivilegedPermissionErrorFragment::class.java.simpleName) }
    }

    private fun showTroubleShootFragment(show: Boolean) {
        // Only a true value opens the troubleshoot screen; false is ignored.
        if (show) {
            with(fragmentStack) {
                openFragment(TroubleShootError22Fragment())
            }
        }
    }

    private fun showInvalidCharger(
        calibrationRequired: Boolean,
        dispatcher: CoroutineDispatcher = Dispatchers.Main
    ) {
        // After waiting 1000 ms on the given dispatcher, the warning is deferred when calibration
        // is required but not done, when brushing is in progress with a BrushingFragment in the
        // stack, or when a Dart setup fragment is in the stack. Example: calibrationRequired
        // false, BrushingFragment present but not brushing, no setup fragment gives the warning
        // opened and the pending flag cleared.
        GlobalScope.launch(context = dispatcher) {
            delay(1000)
            logInfo("INVALID_CHARGER", "BLEActivity->showInvalidCharger(): topFragment:${fragmentStack.getTopFragment()}")
            logInfo("INVALID_CHARGER", "BLEActivity->showInvalidCharger(): calibrated:${bleViewModel.isCalibrated()}")
            if ((calibrationRequired && !bleViewModel.isCalibrated()) || (fragmentStack.isFragmentInStack(BrushingFragment::class.java) && bleViewModel.isBrushingInProgress()) || (
                        fragmentStack.isFragmentInStack(
                            DartSetUpBaseFragment::class.java
                        )
                        )
            ) {
                // The pending flag records that the warning was held back instead of shown.
                bleViewModel.invalidChargerPending = true
            } else {
                with(fragmentStack) {
                    runTransaction {
                    logInfo(
                        "INVALID_CHARGER",
                        "BLEActivity->openFragmentInFullScreen(InvalidChargerInfoFragment)"
                    )
                    openFragment(WrongChargerWarningFragment.createInstance(false))
                    bleViewModel.invalidChargerPending = false
                    }
                }
            }
        }
    }

    /**
     * Open so subclasses can add conditions; the default only returns the view model's
     * shouldShowDartTeaser and logs it.
     */
    open fun canLaunchDartTeaserScreen(): Boolean {
        logInfo("BleActivity", "canLaunchDartTeaserScreen : "+bleViewModel.shouldShowDartTeaser)
        return bleViewModel.shouldShowDartTeaser
    }
}

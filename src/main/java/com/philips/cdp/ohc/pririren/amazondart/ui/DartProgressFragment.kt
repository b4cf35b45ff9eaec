/*
 * Runs a setup flow behind a progress screen: each resume either closes the flow or starts it,
 * depending on whether the skill is already enabled. If it is not enabled, the sign-up state
 * decides between an error dialog, the registration activity, or an authorization check in the
 * shared view model. That view model answers through LiveData with login-required, authorized and
 * error signals. The fragment turns these into activity launches, an external link, or navigation
 * to a result screen. The fragmentFinished flag is set before the app is left, so the next
 * onResume navigates home instead of restarting the flow.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.MessageProgressBinding
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.dartresult.DartResultTypes
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.DartError
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Open so subclasses can replace the toolbar, back, finish, cancel and result hooks without
 * touching the flow logic.
 */
open class DartProgressFragment : BaseCoreFragment() {

    /**
     * Set in bindView and cleared in unbindView; initToolbar dereferences it with !!, so it must
     * only run while the view is bound.
     */
    private var binding: MessageProgressBinding? = null
    private lateinit var dartDialog: DartDialogHelper

    private lateinit var loginActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var alexaActivityLauncher: ActivityResultLauncher<Intent>

    // Set once the user was sent to an external page or left the login; the next resume closes the flow
    private var fragmentFinished = false

    /**
     * Scoped to the activity, so its state outlives this fragment and is shared with any other
     * fragment of the same activity, unlike dartViewModel, which belongs to this fragment.
     */
    protected val dartSkillSetupViewModel: DartSkillSetupViewModel by activityViewModel()


    private fun attachObserver() {
        // Reset comes before observing because LiveData hands its current value to a new observer
        // at once, and an activity-scoped value could be left over from an earlier pass.
        dartSkillSetupViewModel.resetLiveData()
        dartSkillSetupViewModel.errorLiveData.observe(viewLifecycleOwner) {
            // Null is what actionOnBackPress posts after navigating back, and this check ignores
            // it.
            it?.let {
                PririrenLog.i(
                    "DART",
                    "Dart Result = " + it
                )
                handleDartError(it)
            }
        }
        // Only a true value launches registration; the result callback in onAttach clears the flag
        // again.
        dartSkillSetupViewModel.loginRequiredLiveData.observe(viewLifecycleOwner) {
            if (it) {
                loginActivityLauncher.launch(
                    Intent(
                        context,
                        UserRegistrationActivity::class.java
                    )
                )
            }
        }

        dartSkillSetupViewModel.authorizedLiveData.observe(viewLifecycleOwner, {
            if (it) {
                // With no attached context nothing happens; otherwise the linking URL arrives
                // asynchronously and is opened, and the second callback backs out of the screen.
                context?.let { ctx ->
                    DartUtils.getAppToAppLinkingUrl(ctx) { url ->
                        PririrenLog.i(
                            "DART",
                            "alexa login: " + url
                        )
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                        openInDefaultApp(
                            intent,
                            { alexaIntent ->
                                fragmentFinished = true
                                alexaActivityLauncher.launch(alexaIntent)
                            },
                            {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            }
                        )
                    }
                }
            }
        })

    }


    /**
     * A successful login re-runs the authorization check, which feeds the observers above; any
     * other result code ends the flow and goes home.
     */
    private fun handleActivityLogin(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            PririrenLog.i(
                "DART",
                "handleActLogin initDart"
            )
            dartSkillSetupViewModel.checkAuthState()
        } else {
            // Canceled
            fragmentFinished = true
            finishSetup()
        }
    }

    private val homeNavigation: HomeNavigation by inject()


    private fun handleAuthCodeArgument() {
        // If the argument is missing, the view model keeps whatever authCode it already holds.
        arguments?.getString("amazon_authCode")?.let { authCode ->
            dartSkillSetupViewModel.authCode = authCode
        }
    }

    private fun handleDartError(e: DartError) {
        // SUCCESS and DART_SETUP_ERROR open the result screen, and a cancel navigates back. Every
        // other value, including the DART_NO_ERROR posted by onCanceledClicked, is only logged.
        when (e) {
            DartError.SUCCESS -> {
                showResult(DartResultTypes.SUCCESS)
            }
            DartError.ALEXA_SETUP_CANCELED_ERROR -> {
                onCanceledClicked()
            }
            DartError.DART_SETUP_ERROR -> {
                showResult(DartResultTypes.ERROR)
            }
            else -> {
                PririrenLog.d(
                    "DART",
                    " Dart error faced " + e.name
                )
            }
        }
    }

    private fun showResult(dartType: DartResultTypes) {
        showDartResult(dartType)
    }

    /**
     * Path for an already enabled skill: the URL is opened with a plain startActivity, so no
     * result comes back, and the flag set first makes the next resume go home.
     */
    private fun launchSmartReorderSetupPage() {
        dartSkillSetupViewModel.getDartUrl(requireContext()) {
            PririrenLog.d("DART", "DartProgressFragment : $it")
            fragmentFinished = true
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
            openInDefaultApp(
                intent,
                ::startActivity,
                {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            )
        }
    }

    private fun onSetupDartClick() {
        // States other than these three leave the screen waiting on the progress view.
        val state = dartViewModel.currentState()
        if (state is DartSignUpStateViewModel.DartSignUpState.Error) {
            // The dialog's callback closes the dialog itself; no navigation follows.
            dartDialog.showError(state.dartError) {
                dartDialog.dismiss()
            }
        } else if (state is DartSignUpStateViewModel.DartSignUpState.DartSignUpStateLoggedOut) {
            loginActivityLauncher.launch(
                Intent(
                    context,
                    UserRegistrationActivity::class.java
                )
            )
        } else if (state is DartSignUpStateViewModel.DartSignUpState.DartSignUpStateReady) {
            PririrenLog.i(
                "DART",
                "onSetupDartClick startKmmDartSetUp"
            )
            startKmmDartSetUp()
        }
    }

    private fun startKmmDartSetUp() {
        PririrenLog.i(
            "DART",
            "startKmmDartSetUp initDart"
        )
        dartSkillSetupViewModel.checkAuthState()
    }

    override fun getLayoutId(): Int {
        return R.layout.dart_set_up_progress_layout
    }

    override fun getPageName(): String? {
        return null
    }

    private val dartViewModel: DartSignUpStateViewModel by viewModel()

    open fun initToolbar() {
        binding!!.titleBar.backButton.setOnClickListener {
            actionOnBackPress()
        }
    }

    open fun actionOnBackPress() {
        dartSkillSetupViewModel.interruptSetUp()
        // Navigation is posted to the main looper, so it runs after the current callback returns.
        // Nulling errorLiveData afterwards stops the old result from being redelivered to the next
        // observer.
        Handler(Looper.getMainLooper()).post {
            homeNavigation.navigateBackThen {
                dartSkillSetupViewModel.errorLiveData.value = null
            }
        }
    }

    open fun finishSetup() {
        // Posted for the same reason as the back action, since it is reached from onResume and
        // from an activity-result callback.
        Handler(Looper.getMainLooper()).post {
            homeNavigation.navigateHome()
        }
    }



    override fun initUiOnViewCreated() {
        // The toolbar needs the binding from bindView. Observers are attached before the auth code
        // is copied, so a later authorization check finds both ready.
        initToolbar()
        attachObserver()
        handleAuthCodeArgument()
        PririrenLog.i(
            "DART",
            "DartProgressFragment: initUiOnViewCreated"
        )
    }

    override fun bindView(rootView: View) {
        binding = MessageProgressBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    open fun onCanceledClicked() {
        // The value posted after going back is DART_NO_ERROR, which handleDartError only logs.
        homeNavigation.navigateBackThen {
            dartSkillSetupViewModel.errorLiveData.value =
                DartError.DART_NO_ERROR
        }
    }

    open fun showDartResult(dartResultType: DartResultTypes) {
        val newInstance = DartResultBaseFragment.create(dartResultType)
        homeNavigation.navigateTo(newInstance)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Launchers must be registered before the fragment is started, so they are created here
        // and not inside the observers that use them.
        loginActivityLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                // loginRequired is cleared before the result is handled, so the observer will not
                // relaunch registration when the value is next delivered.
                dartSkillSetupViewModel.clearLoginRequired()
                handleActivityLogin(it)
            }

        alexaActivityLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                // Only the authorized flag is cleared here; closing the flow is left to onResume,
                // which sees fragmentFinished set.
                dartSkillSetupViewModel.clearAuthorizedState()
            }
    }

    /**
     * Returns true every time, so the host never handles back itself.
     */
    override fun onBackPressed(): Boolean {
        actionOnBackPress()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because it needs a context and the child fragment manager; onStop relies on
        // it existing.
        dartDialog = DartDialogHelper(requireContext(), childFragmentManager)
    }

    override fun onResume() {
        PririrenLog.i(
            "DART",
            "DartProgressFragment: onResume isFragmentFinished: $fragmentFinished"
        )
        super.onResume()
        // Trace: the first resume has the flag false, and an enabled skill opens the URL and sets
        // the flag. On return the flag is true, so finishSetup goes home.
        if (fragmentFinished) {
            finishSetup()
        } else {
            PririrenLog.i(
                "DART",
                "DartProgressFragment: onResume: startSetup"
            )
            if (dartSkillSetupViewModel.isSkillEnabled()) {
                launchSmartReorderSetupPage()
            } else {
                onSetupDartClick()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes any open error dialog whenever the screen stops being visible.
        dartDialog.dismiss()
    }

    companion object
}

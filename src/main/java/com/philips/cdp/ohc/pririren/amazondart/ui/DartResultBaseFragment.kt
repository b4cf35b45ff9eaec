/*
 * Shows the result screen of the DART skill setup, either success or error, picked by a result
 * type stored in the fragment arguments. create packs that type into the arguments, and
 * initUiOnViewCreated reads it back before building a DartResultLayout, which receives the close,
 * action and status-bar callbacks. The close button, back press and return after an action click
 * each leave by clearing the back stack, posted to the main thread. Colors reported by the layout
 * are kept in fields that getSystemBarStyle reads.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.ContainerBinding
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.dartresult.DartResultLayout
import com.philips.cdp.ohc.pririren.amazondart.ui.dartresult.DartResultTypes
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.DartError
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

open class DartResultBaseFragment: BaseCoreFragment() {

    companion object Factory {
        /**
         * The type travels as its ordinal in the arguments bundle, so it survives fragment
         * recreation.
         */
        fun create(dartResultType: DartResultTypes): DartResultBaseFragment {
            val fragment = DartResultBaseFragment()
            fragment.arguments = fragment.createArguments(dartResultType)
            return fragment
        }
    }


    /**
     * Non-null only between bindView and unbindView; initUiOnViewCreated dereferences it with !!.
     */
    private var binding: ContainerBinding? = null

    private lateinit var dartResultLayout: DartResultLayout

    private lateinit var dartDialog: DartDialogHelper

    var resultType: DartResultTypes? = null
        private set

    // Set once the action button was handled; the back stack is cleared when the user returns.
    private var retryOnResume = false

    /**
     * Stays -1 until the layout reports a color through updateStatusBarColor.
     */
    private var statusBarColor: Int = -1
    private var statusBarDark: Boolean = false

    private val homeNavigation: HomeNavigation by inject()


    protected val viewModel by activityViewModel<DartSkillSetupViewModel>()


    protected open fun clearBackStack(listener: (()-> Unit)? = null) {
        // Posting defers the clear until the current callback returns; the listener runs after the
        // clear, so showErrorScreen opens DartProgressFragment on an emptied stack.
        Handler(Looper.getMainLooper()).post { homeNavigation.clearBackStack{ listener?.invoke() } }
    }

    /**
     * The stored ordinal indexes values(), so a bundle made by create(SUCCESS) reads back as
     * SUCCESS; the result is null only when there are no arguments.
     */
    private fun readResultType() = arguments?.getInt("type")?.let { DartResultTypes.values()[it] }

    protected fun createArguments(dartResultType: DartResultTypes) =  Bundle().also { bundle -> bundle.putInt("type", dartResultType.ordinal) }

    open fun showErrorScreen(){
        clearBackStack { homeNavigation.navigateTo(DartProgressFragment()) }
    }

    open fun onResumeAfterButtonClick() {
        clearBackStack()
    }

    open fun onCloseButtonClicked() {
        when(this.resultType) {
            // Resetting the error to DART_NO_ERROR before leaving keeps observers from seeing the
            // old error again.
            DartResultTypes.ERROR -> {
                viewModel.errorLiveData.value = DartError.DART_NO_ERROR
            }
            else -> PririrenLog.d("DART","success screen")
        }
        clearBackStack()
    }


    private fun launchDartLandingPage() {
        context?.also {
            // The URL arrives asynchronously; if opening it fails, a back press is dispatched
            // instead.
            viewModel.getDartUrl(it){ urlString ->
                PririrenLog.d("DART","DartResultBase Fragement : $urlString")
                openInDefaultApp(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)), onAction = { startActivity(
                    it
                )}, onFailedAction = {activity?.onBackPressedDispatcher?.onBackPressed()})
            }
        }
    }

    private fun handleButtonClickOnline() {
        // Set before branching, so returning from the opened page triggers
        // onResumeAfterButtonClick.
        retryOnResume = true
        when(this.resultType){
            DartResultTypes.SUCCESS -> {
                trackEvent("DARTSmartOrderStart")
                launchDartLandingPage()
            }
            DartResultTypes.ERROR -> { viewModel.errorLiveData.value = DartError.DART_NO_ERROR; showErrorScreen() }
            else -> PririrenLog.d("DART","onButtonClickWhenInternetOn screen")
        }
    }

    private fun onButtonClicked(){
        // The click is handled only when isAppForeground returns true; otherwise a NETWORK_ERROR
        // dialog opens and its callback dismisses it.
        if(PririrenUtils.isAppForeground()) {
            handleButtonClickOnline()
        } else {
            dartDialog.showError(DartError.NETWORK_ERROR) { dartDialog.dismiss() }
        }

    }

    private fun updateStatusBarColor(color: Int, isDark: Boolean) {
        statusBarColor = color
        statusBarDark = isDark
        // Reapplies the system bars, which reads the two fields just stored through
        // getSystemBarStyle.
        refreshSystemBarColor()
    }

    private fun updateResultLayout() {
        when(resultType) {
            DartResultTypes.ERROR -> dartResultLayout.showDartErrorUI()
            DartResultTypes.SUCCESS -> dartResultLayout.showDartSuccessUI()
            else -> clearBackStack()

        }
    }

    override fun bindView(rootView: View) {
        binding = ContainerBinding.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.layout_dart_result

    override fun getPageName() = null

    override fun getSystemBarStyle()  =
        SystemBarStyle(statusBarColor = statusBarColor, isStatusBarColorLight = statusBarDark, isGestureNavigationColorLight = statusBarDark)

    override fun initUiOnViewCreated() {
        // The type must be read before updateResultLayout branches on it.
        resultType = readResultType()
        dartResultLayout = DartResultLayout(
            requireContext(),
            binding!!.container,
            ::onCloseButtonClicked,
            ::onButtonClicked,
            ::updateStatusBarColor)
        updateResultLayout()
    }

    override fun onBackPressed(): Boolean {
        clearBackStack()
        // Returns false after scheduling the clear.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so that onStop can always dismiss it.
        dartDialog = DartDialogHelper(requireContext(), childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Runs only after an action click, not on the first resume.
        if (retryOnResume) onResumeAfterButtonClick()
    }

    override fun onStop() {
        super.onStop()
        dartDialog.dismiss()
    }

    override fun unbindView() {
        binding = null
    }

    protected fun trackEvent(eventName: String){
        viewModel.logEvent(eventName)
    }
}

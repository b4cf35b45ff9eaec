/*
 * Shows the wrong-charger warning with a help sentence whose link leads to customer care. The base
 * fragment drives it: bindView stores the binding, initUiOnViewCreated sets up the two buttons and
 * the link, and unbindView clears the binding. When brushing may not start, the session manager is
 * held in its no-brushing state from view setup until onDestroyView. Every resume cancels the
 * invalid-charger notification and clears its notified flag. The link goes to customer care only
 * for a logged-in user or a supported product; otherwise a logged-out dialog appears, and a
 * successful re-login retries the navigation.
 */
package philips.ohc.charger

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.os.bundleOf
import app.binding.HelpHeaderBinding
import com.philips.cdp.ohc.pririren.ConsentBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.consumercare.DigitalCareHostFragment
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import customercare.CustomerCareDetailsFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import span.HyperlinkSpan

/**
 * canStartBrushing decides which button is shown and whether brushing is held off while the view
 * exists. It is kept in the arguments, so the system's re-creation of the screen gets it back.
 */
class WrongChargerWarningFragment(canStartBrushing: Boolean) : ConsentBaseFragment() {

    /** The deep link aurora://invalidCharger creates it by class name, as the invalid-charger notice does. */
    constructor() : this(false)

    init {
        arguments = bundleOf(CAN_START_BRUSHING to canStartBrushing)
    }

    /**
     * Falls back to false if the arguments have been cleared or the key is absent.
     */
    private val canStartBrushing: Boolean
        get() = arguments?.getBoolean(CAN_START_BRUSHING) ?: false

    private var binding: HelpHeaderBinding? = null
    /**
     * Valid only between bindView and unbindView; reading it outside that window throws.
     */
    private val viewBinding: HelpHeaderBinding
        get() = binding!!
    private val homeNavigation by inject<HomeNavigation>()
    private val viewModel by viewModel<ChargerStateViewModel>()

    private fun cancelChargerNotification() {
        Notify.cancelNotification(context, NotifyChannel.Type.INVALID_CHARGER)
        // Resets the stored flag so that a later invalid-charger event is treated as not yet
        // notified.
        viewModel.setInvalidChargerNotified(false)
    }

    private fun setupCloseButton() {
        viewBinding.apply {
            val backButton = backButton
            // backButton and closeButton are always in opposite states: true shows back and hides
            // close, false does the reverse, and both just press back.
            if (canStartBrushing) {
                ViewUtils.showView(backButton)
                backButton.setOnClickListener {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            } else {
                ViewUtils.hideView(backButton)
            }
        }
    }

    private fun setupSecondaryButton() {
        viewBinding.apply {
            with(closeButton) {
                if (canStartBrushing) {
                    ViewUtils.hideView(this)
                } else {
                    ViewUtils.showView(this)
                    setOnClickListener {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }
    }

    private fun setupHyperlinkText() {
        val helpDescription = getString(R.string.WRONGCHARGER_HYPERLINK_DESCRIPTION)
        val helpLink = getString(R.string.WRONGCHARGER_HYPERLINK_LINK)
        // The link is appended after a single space. For example, "Need help?" and "Contact us"
        // give "Need help? Contact us".
        val original = "$helpDescription $helpLink"

        val callback = object : HyperlinkSpan() {
            override fun onLinkClicked(widget: View) {
                navigateToHome()
            }
        }

        val spannable: Spannable = SpannableStringBuilder(original)
        // In that example start is 11 and end is 21, so the span covers exactly "Contact us".
        val start = original.indexOf(helpLink)
        val end = start + helpLink.length
        spannable.setSpan(callback, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        viewBinding.run {
            helpLabel.text = spannable
        }
    }

    fun navigateToHome() {
        // Guards calls that arrive after the fragment has been detached, such as a late link click
        // or a re-login callback.
        if (!isAdded) return

        if (viewModel.isUserLoggedIn || viewModel.isProductSupported) {
            // Japanese users get CustomerCareDetailsFragment; every other country gets
            // DigitalCareHostFragment.
            if (viewModel.isJapan) {
                    homeNavigation.navigateTo(CustomerCareDetailsFragment())
            } else {
                homeNavigation.navigateTo(DigitalCareHostFragment())
            }
        } else {
            showUserLoggedOutDialog()
        }
    }

    override fun bindView(rootView: View) {
        binding = HelpHeaderBinding.bind(rootView)
    }

    override fun getLayoutId() = R.layout.fragment_invalid_charger_info

    override fun getPageName(): String = "WrongChargerWarningScreen"

    override fun initUiOnViewCreated() {
        setupCloseButton()
        setupSecondaryButton()
        setupHyperlinkText()

        // The matching revoke in onDestroyView reads the same argument, so each no-brushing call
        // is paired with one resume.
        if (!canStartBrushing) {
            viewModel.setNoBrushingState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!canStartBrushing) {
            viewModel.revokeNoBrushingState()
        }
    }

    override fun onReLoginComplete(isLoggedIn: Boolean) {
        // A failed re-login leaves the user on this screen without navigating.
        if (isLoggedIn) {
            navigateToHome()
        }
    }

    override fun onResume() {
        // Running this on each resume removes the notification even when the screen is reached
        // from it.
        super.onResume()
        cancelChargerNotification()
    }

    override fun unbindView() {
        binding = null
    }

    companion object {
        private const val CAN_START_BRUSHING = "canStartBrushing"

        /**
         * The flag is passed straight through as canStartBrushing.
         */
        fun createInstance(isNavigatedFromMyHandleScreen: Boolean): WrongChargerWarningFragment {
            return WrongChargerWarningFragment(isNavigatedFromMyHandleScreen)
        }
    }

}

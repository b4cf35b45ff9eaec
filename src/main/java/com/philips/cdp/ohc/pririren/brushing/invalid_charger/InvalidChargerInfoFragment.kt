/*
 * Shows the wrong-charger warning screen and its help link to customer care. The canStartBrushing
 * argument picks the screen's exit control, showing back and hiding close or the reverse. When it
 * is false, the screen also puts the view model into the no-brushing state in initUiOnViewCreated
 * and revokes it in onDestroyView. Each resume cancels the invalid-charger notification and clears
 * its visibility flag. Tapping the link calls navigateToCustomerCare, which needs a re-logged-in
 * user and otherwise shows a logged-out dialog; it opens the Japan or the general customer care
 * screen, and a successful re-login reported to onReLoginComplete repeats that navigation.
 */
package com.philips.cdp.ohc.pririren.brushing.invalid_charger

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.core.os.bundleOf
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ReLoginBaseCoreFragment
import com.philips.cdp.ohc.pririren.coco.consumercare.DigitalCareHostFragment
import com.philips.cdp.ohc.pririren.customer_care.JapanCustomerCareFragment
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import span.ClickableLinkSpan
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.HelpHeaderBinding

class InvalidChargerInfoFragment() : ReLoginBaseCoreFragment() {

    /** The flag is kept in the arguments, so the system's re-creation of the screen gets it back. */
    constructor(canStartBrushing: Boolean) : this() {
        arguments = bundleOf(CAN_START_BRUSHING to canStartBrushing)
    }

    /**
     * Read from arguments on every access; false when the fragment has no arguments, as with the
     * bare no-argument constructor.
     */
    private val canStartBrushing: Boolean
        get() = arguments?.getBoolean(CAN_START_BRUSHING) ?: false

    companion object {
        private const val CAN_START_BRUSHING = "canStartBrushing"

        fun createInstance(
            isNavigatedFromMyHandleScreen: Boolean
        ): InvalidChargerInfoFragment {
            // Reaching this screen from the handle screen keeps brushing allowed and shows the
            // back button instead of close.
            return InvalidChargerInfoFragment(canStartBrushing = isNavigatedFromMyHandleScreen)
        }
    }

    private val invalidChargerViewModel: InvalidChargerViewModel by viewModel()
    private val homeNavigation: HomeNavigation by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private var _binding: HelpHeaderBinding? = null
    /**
     * Only valid between bindView and unbindView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: HelpHeaderBinding
        get() = _binding!!

    override fun onResume() {
        super.onResume()
        cancelInvalidChargerNotification()
    }

    override fun unbindView() {
        _binding = null
    }

    override fun bindView(rootView: View) {
        _binding = HelpHeaderBinding.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.fragment_invalid_charger_info

    override fun initUiOnViewCreated() {
        setupBackButton()
        setupCloseButton()
        setupHyperlinkText()
        if (!canStartBrushing) {
            invalidChargerViewModel.setNoBrushingState()
        }
    }

    fun navigateToCustomerCare() {

        // A link click can arrive after the fragment is detached, so the method then does nothing.
        if (!isAdded) {
            return
        }
        if(!invalidChargerViewModel.isReLoggedIn()){
            showUserLoggedOutDialog()
        }
        else {
            if (invalidChargerViewModel.isJapanService()) {
                homeNavigation.addFragmentWithBackstack(JapanCustomerCareFragment())
            } else {
                homeNavigation.addFragmentWithBackstack(DigitalCareHostFragment())
            }
        }
    }

    private fun setupHyperlinkText() {
        val invalidChargerString = getString(R.string.WRONGCHARGER_HYPERLINK_DESCRIPTION)
        val spannableString = getString(R.string.WRONGCHARGER_HYPERLINK_LINK)

        // For description "A" and link "B" the text is "A B", and the span below covers indices 2
        // to 3.
        val completeString = "$invalidChargerString $spannableString"

        // The link part of the text opens customer care
        val linkSpan: ClickableLinkSpan = object : ClickableLinkSpan() {
            override fun onLinkClick(widget: View) {
                navigateToCustomerCare()
            }
        }

        val spannableStringBuilder = SpannableStringBuilder(completeString)
        // indexOf returns the first match, so the span lands on the first place the link text
        // appears in the combined string.
        spannableStringBuilder.setSpan(
            linkSpan,
            completeString.indexOf(spannableString),
            completeString.indexOf(spannableString) + spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.helpLabel.text = spannableStringBuilder
    }

    private fun setupCloseButton() {
        if (canStartBrushing) {
            ViewUtils.hide(binding.closeButton)
        } else {
            ViewUtils.show(binding.closeButton)
            // Close goes through the activity's back handling, the same as the back button.
            binding.closeButton.setOnClickListener {
                onCloseButtonClick(it)
            }
        }
    }

    private fun onCloseButtonClick(it: View) {
        requireActivity().onBackPressed()
    }

    private fun setupBackButton() {
        if (canStartBrushing) {
            ViewUtils.show(binding.backButton)
            binding.backButton.setOnClickListener {
                onBackButtonClick(it)
            }
        } else {
            ViewUtils.hide(binding.backButton)
        }
    }

    private fun onBackButtonClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun cancelInvalidChargerNotification() {
        // The system notification and the view model flag are cleared together so they stay in
        // step.
        Notify.cancelNotification(context, NotifyChannel.Type.INVALID_CHARGER)
        invalidChargerViewModel.setInvalidChargerNotificationVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!canStartBrushing) {
            invalidChargerViewModel.revokeNoBrushingState()
        }
    }

    override fun getPageName(): String = "WrongChargerWarningScreen"
    override fun onReLoginComplete(isLoggedIn: Boolean) {
        // A failed re-login does nothing, leaving the user on this screen.
        if(isLoggedIn){
            navigateToCustomerCare()
        }
    }
}

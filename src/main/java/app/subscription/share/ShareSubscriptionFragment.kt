/*
 * Shows a browser dialog whose toolbar share button opens the system share sheet with values
 * loaded for a location passed in its arguments. newInstance puts the location into the argument
 * bundle, and initUiOnViewCreated later reads it back, loads shareData through
 * SharingOptionsHelper and wires the toolbar click. The view binding exists only between bindView
 * and unbindView, so binding must not be read outside that window. A click goes through the
 * companion's onShareClicked to handleShareClick, which either opens the chooser or shows an
 * offline notification.
 */
package app.subscription.share

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.binding.WebViewBinding
import app.browser.BrowserDialogFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.SharingOptionsHelper
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import inappnotifications.InAppNotificationLogger
import session.SessionValues
import ui.notification.InAppNotification

class ShareSubscriptionFragment : BrowserDialogFragment() {

    private var shareData: SessionValues? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_subscription
    }

    override fun getPageName(): String {
        return "WeChatShareScreen"
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        binding.toolbarShare.setOnClickListener { onShareClicked(this, it) }
        // The location argument is non-null asserted, so a fragment not built through newInstance
        // throws here.
        shareData = SharingOptionsHelper().getSharingOptions(
            requireContext(),
            arguments?.getString(PARAM_LOCATION)!!
        )
        updateTitle()
    }

    override fun bindView(rootView: View) {
        super.bindView(rootView)
        _binding = WebViewBinding.bind(rootView)
    }

    override fun unbindView() {
        super.unbindView()
        _binding = null
    }

    private var _binding: WebViewBinding? = null

    private fun updateTitle() {
        // Sets the activity title from shareData.state only while the fragment is resumed and the
        // state is non-empty; otherwise the title is left unchanged.
        if (isResumed && !TextUtils.isEmpty(shareData?.state)) {
            activity?.title = shareData!!.state
        }
    }

    private fun handleShareClick() {
        if (PririrenUtils.checkAppForeground(context)) {
            launchShareChooser()
        } else {
            showOfflineMessage()
        }
    }

    private fun launchShareChooser() {
        // Builds a plain-text send intent whose subject and body come from shareData fields, with
        // the state used as the chooser title.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, shareData?.accessToken)
            putExtra(Intent.EXTRA_TEXT, shareData?.code)
        }
        startActivity(Intent.createChooser(shareIntent, shareData?.state))
    }

    private fun showOfflineMessage() {
        InAppNotification(context, R.id.subscription_layout).apply {
            show(null, true)
            showNotification(getString(R.string.ONBG_INTERNET_OFFLINE), null, null, null, false)
            InAppNotificationLogger.log("Internet connection is offline")
        }
    }

    private val binding
        get() = _binding!!

    companion object {
        private const val PARAM_LOCATION = "param_location"

        fun newInstance(
            shareLocations: String,
            shareOptionsUrl: String
        ): ShareSubscriptionFragment =
            ShareSubscriptionFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_LOCATION, shareLocations)
                }
                storeArguments(shareOptionsUrl, 0)

            }

        private fun onShareClicked(shareFragment: ShareSubscriptionFragment, view: View) {
            shareFragment.handleShareClick()
        }
    }
}

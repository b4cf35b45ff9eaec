/*
 * Shows the cancel-order screen for one order, reading the order number and customer-care details
 * from the fragment arguments and binding them into the layout. The reference label is built from
 * a string resource plus the order number in bold. Tapping the cancel button opens the phone
 * dialer with the customer-care number. Each time the fragment starts, it sets the action bar
 * title, hides the cart and records a page view.
 */
package com.philips.platform.mec.screens.history.orderDetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics6.AnalyticsHub
import analytics.AnalyticsKeys
import analytics.AnalyticsPages
import com.philips.cdp.prxclient.datamodels.cdls.CDLSDetails
import com.philips.platform.mec.screens.MecBaseFragment
import constants.BundleKeys
import app.mec.databinding.CancelOrderFragmentBinding
import mec.R

class MECCancelOrderFragment : MecBaseFragment() {

    private lateinit var binding: CancelOrderFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        setShowMecCart(false)
        binding = CancelOrderFragmentBinding.inflate(inflater, container, false)
        // A missing argument becomes an empty string, so the bold part of the reference label is
        // then blank.
        val code = arguments?.getString(BundleKeys.ORDER_NUMBER_KEY) ?: ""
        binding.orderNumber = code
        binding.details = arguments?.getParcelable<CDLSDetails>(BundleKeys.DETAILS_KEY)
        binding.cancelButton.setOnClickListener {
            // Collects page name and order code, then opens the dialer with the customer care number
            val action: MutableMap<String, String> = HashMap()
            with(AnalyticsKeys) {
                action[pageNameKey()] = pageNameValue()
                action[orderCodeKey()] = code
            }
            dialPhoneNumber(binding.details?.phoneNumber!!)
        }

        val refLabelFormat =
            getString(R.string.mec_cancel_order_dls_for_your_ref_sg)
        // The resource's placeholder is filled with empty text, and the order number is added
        // separately so it can be wrapped in bold markup.
        val refLabelString = String.format(refLabelFormat, "")

        // For order number 123 the HTML ends in "  <b>123</b>", which renders as a bold span.
        val styledRefLabelString = Html.fromHtml(
            refLabelString + "  <b>" + binding.orderNumber + "</b>",
            Html.FROM_HTML_MODE_COMPACT
        )
        binding.orderRefLabel.text = styledRefLabelString

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // These run on every start, so they are applied again when the user returns to this
        // screen.
        setShowActionBar(R.string.mec_cancel_your_order, true)
        setShowMecCart(false)
        AnalyticsHub.trackPage(AnalyticsPages.currentPage())
    }

    override fun getScreenName(): String = "MECCancelOrderFragment"

    /**
     * Open Dial Activity using intent with contact number
     */
    private fun dialPhoneNumber(phoneNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
            // place the call.
            intent.data = Uri.parse("tel:$phoneNumber")
            startActivity(intent)
        } catch (e: NullPointerException) {
        }
    }
}

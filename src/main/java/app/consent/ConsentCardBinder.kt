/*
 * Binds a list of pending consents into a card's ConsentPanel. Elements that are not
 * PendingConsent are dropped. setClickListener must be called before bindView is called with a
 * non-empty list, because the listener is lateinit.
 */
package app.consent

import android.content.Context
import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.cdp.ohc.pririren.payers.home.pendingConsents.PendingConsentAdapter
import com.philips.cdp.ohc.pririren.payers.home.pendingConsents.view.ConsentPanel
import consent.PendingConsent

class ConsentCardBinder(val data: Any) : CardViewBinder {

    lateinit var mListener : PendingConsentAdapter.OnItemClickListener
    override fun bindView(context: Context, itemView: View, position: Int) {
        // Throws ClassCastException if data is not a List.
        val consents = (data as List<*>).mapNotNull {
            it as? PendingConsent
        }
        // With no consents the panel is left as it was and the listener is never read.
        if (consents.isEmpty()) return
        val panel = itemView.findViewById<ConsentPanel>(R.id.consent_view_panel)
        panel.setData(consents)
        panel.setListener(mListener)
    }


    fun setClickListener(consentCardClickListener: PendingConsentAdapter.OnItemClickListener) {
        mListener = consentCardClickListener
    }
}

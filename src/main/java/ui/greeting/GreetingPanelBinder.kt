/*
 * Fills a greeting card from a PayersGreeting, setting a title, a description, a banner image and
 * a last-synced label. bindView finds each child view by id and hands its value to
 * ContentfulBinder helpers, which set or hide that view. The last-synced time goes through
 * showLastSynced, which prefixes a localized string and bolds the time. Data that is not a
 * PayersGreeting returns early and changes no view.
 */
package ui.greeting

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.contentful.vault.Asset
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import greeting.PayersGreeting
import insurance.ContentfulBinder

class GreetingPanelBinder(val data: Any) : CardViewBinder {

        private fun showLastSynced(s: String?, view: TextView, context: Context) {
                // A null or empty time hides the label, so the span range below is only computed
                // when s has characters.
                if (!s.isNullOrEmpty()) {
                        view.visibility = View.VISIBLE
                        val text: String = context.getString(R.string.GREETING_LAST_SYNCED_AT) + " " + s

                        val spannableStringBuilder = SpannableStringBuilder(text)
                        // The bold range starts one character before s, covering the joining space
                        // plus s; e.g. prefix "Synced" (6) and s "10:00" give length 12, range 6
                        // to 12.
                        spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), text.length - s.length - 1,
                            text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        view.text = spannableStringBuilder
                } else ViewUtils.hideView(view)
        }

        override fun bindView(context: Context, itemView: View, position: Int) {
                if (data !is PayersGreeting) {
                        return
                }

                val greetingMessage = data.greetingMessage
                val title = itemView.findViewById<TextView>(R.id.txtGreetingPanelTitle)
                ContentfulBinder.setTextOrHide(greetingMessage, title)

                val welcomeMessage = data.welcomeMessage
                val desc = itemView.findViewById<TextView>(R.id.txtGreetingPanelDesc)
                ContentfulBinder.setTextOrHide(welcomeMessage, desc)

                val asset: Asset? = data.image
                val banner = itemView.findViewById<ImageView>(R.id.imgGreetingPanelBanner)
                ContentfulBinder.loadAssetImage(context, asset, banner)

                val lastSynced = data.lastSynced
                val label = itemView.findViewById<TextView>(R.id.lastSyncedLabel)
                showLastSynced(lastSynced, label, context)

        }
}

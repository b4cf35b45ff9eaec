/*
 * Binds a rule card from a Bucket3ContentModel onto a given item view. bindView checks the payload
 * type, and bindRuleCard fills the colour, icon, texts and header. A tap on the card passes the
 * card's RuleCategory to the callback given in the constructor, and any other payload type leaves
 * the view untouched.
 */
package com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.models.Bucket3ContentModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.RuleCategory
import com.philips.cdp.ohc.pririren.utils.loadImageUrl

@Suppress("UnnecessaryAbstractClass")
class Bucket3CardView(val data: Any, private val isXianOnboared : Boolean,
                      private val adapterOnClick: (RuleCategory) -> Unit): CardViewBinder {

    private fun bindRuleCard(itemView: View, context: Context, ruleContent: Bucket3ContentModel) {
        // type and icon are read with !!, so a model lacking either throws NullPointerException
        // during binding. The category found here both picks the colour and is what a tap reports.
        val category = RuleCategory.fromType(ruleContent.type!!)
        // getColor returns a colour resource id, which context.getColor below turns into a colour
        // value.
        val cardColor = category.getColor(isXianOnboared)
        itemView.findViewById<View>(R.id.bucket3_circular_card_enclose).setBackgroundColor(
            context.getColor(cardColor)
        )
        itemView.findViewById<ImageView>(R.id.bucket3_image).loadImageUrl(
            context, ruleContent.icon!!, R.drawable.ic_image_black_24dp, true
        )
        itemView.findViewById<TextView>(R.id.bucket3_title).text = ruleContent.title
        itemView.findViewById<TextView>(R.id.bucket3_description).text =
            ruleContent.description

        // The shared header text view gets the last-session string.
        itemView.findViewById<TextView>(R.id.bucket_card_title).text =
            context.getString(R.string.BUCKET_FOUR_LAST_SESSION)
        itemView.findViewById<View>(R.id.bucket3_card).setOnClickListener {
            // The clicked view is passed on, but onCardClick ignores it; only the category reaches
            // adapterOnClick.
            onCardClick(category, it)
        }
    }

    private  fun onCardClick(category: RuleCategory, view: View) {
        adapterOnClick(category)
    }


    override fun bindView(context: Context, itemView: View, position: Int) {
        // Smart cast: inside this check data is used as Bucket3ContentModel without a second cast.
        if (data is Bucket3ContentModel) {
            bindRuleCard(itemView, context, data)
        }
    }

}

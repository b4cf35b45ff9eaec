/*
 * Binds a home card that shows the brushing check-in title and, when tapped, opens
 * FirstPrivaNexJetPackFragment through the home navigation.
 */
package app.cards

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments.FirstPrivaNexJetPackFragment
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.cdp.ohc.pririren.main.HomeNavigation

internal class PrivaNexCardBinder(
    private val data: Any,
    private val homeNavigation: HomeNavigation
) : CardViewBinder {

    override fun bindView(context: Context, itemView: View, position: Int) {
        // Setting the title on each bind overwrites any text that a reused view held.
        itemView.findViewById<TextView>(R.id.bucket_card_title).text =
            context.getString(R.string.BRUSHING_CHECK_IN)
        itemView.findViewById<CardView>(R.id.first_brushing_summary_card)
            .setOnClickListener {
                // Each tap builds a new fragment instance rather than reusing one.
                homeNavigation.navigateTo(FirstPrivaNexJetPackFragment.newInstance())
            }
    }
}

/*
 * Fills a card's image, title, subtitle and HTML body from CardDetail data held as Any. When a
 * toggle listener has been set, it also wires the collapse arrow to the body view.
 * setExpandCollapseArrowListener must run before bindView for the toggle to be bound, and data of
 * any other type leaves the view untouched.
 */
package cards

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bullet.setHtmlText
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.cdp.ohc.pririren.utils.CollapsibleToggle
import com.philips.cdp.ohc.pririren.utils.ToggleListener
import insurance.loadAssetImage
import insurance.setTextOrHide

class CardItemBinder(private val data: Any) : CardViewBinder {

	private var expandCollapseArrowListener: ToggleListener? = null
	override fun bindView(context: Context, itemView: View, position: Int) {
		// On a non-CardDetail value nothing is bound, so the views keep whatever they showed
		// before.
		if (getData() !is CardDetail)
			return
		// Both toggle calls run only when a listener is set; bindToggle runs before updateState on
		// the same arrow and body views.
		expandCollapseArrowListener?.let {
			expandHelper.bindToggle(
				itemView.findViewById(R.id.data_sync_collapseArrow),
				itemView.findViewById(R.id.no_data_sync_body),
				it
			)
		}
		expandCollapseArrowListener?.let {
			expandHelper.updateState(
				itemView.findViewById(R.id.data_sync_collapseArrow),
				itemView.findViewById(R.id.no_data_sync_body),
				it
			)
		}
		val media = (getData() as CardDetail).media
		loadAssetImage(
			context,
			media,
			itemView.findViewById<ImageView>(R.id.no_data_sync_image)
		)

		setTextOrHide(
			(getData() as CardDetail).title,
			itemView.findViewById(R.id.no_data_sync_card_title)      )
		setTextOrHide(
			(getData() as CardDetail).shortDescription,
			itemView.findViewById(R.id.no_data_sync_sub_title))

		(getData() as CardDetail).body?.let {
			// Reached only for a non-null body; a null body leaves this TextView's earlier text in
			// place.
			itemView.findViewById<TextView>(R.id.no_data_sync_body).setHtmlText(it)
		}
	}

	/**
	 * Although it is declared after bindView, the helper is created at construction, so it already
	 * exists when bindView first runs; each binder has its own helper.
	 */
	private val expandHelper: CollapsibleToggle = CollapsibleToggle()
	fun getData(): Any {
		return data
	}

	fun setExpandCollapseArrowListener(expandCollapseArrowListener: ToggleListener) {
		this.expandCollapseArrowListener = expandCollapseArrowListener
	}
}

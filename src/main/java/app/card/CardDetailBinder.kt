/*
 * Binds a card's detail content into an already inflated item view. bindView does the work only
 * when data is a CardDetail: it loads the media into the header image, fills the title, subtitle
 * and HTML body, then wires the expand and collapse arrow. The arrow step needs a ToggleListener,
 * so setExpandCollapseArrowListener must be called before bindView for it to happen.
 */
package app.card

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

class CardDetailBinder(val data: Any) : CardViewBinder {


	private val arrowAnimator = CollapsibleToggle()
	private var listener : ToggleListener? = null



	override fun bindView(context: Context, itemView: View, position: Int) {
		// Any other type of data leaves the view untouched.
		if (data is CardDetail) {
			val image = data.media
			val headerImage: ImageView = itemView.findViewById(R.id.header_image)
			loadAssetImage(context, image, headerImage)

			val cardTitle: String? = data.title
			val dataTitle: TextView = itemView.findViewById(R.id.no_data_sync_card_title)
			setTextOrHide(cardTitle, dataTitle)

			val shortDescription: String? = data.shortDescription
			val dataSubTitle: TextView = itemView.findViewById(R.id.connect_brush_sub_title)
			setTextOrHide(shortDescription, dataSubTitle)

			val description: String? = data.body
			// A null body skips the write, so the body view is not changed here.
			description?.let {
				val dataBody: TextView = itemView.findViewById(R.id.connect_brush_body)
				dataBody.setHtmlText(it)
			}
			// updateState runs before bindToggle on the same arrow and body views. Both are
			// skipped while no listener is set.
			listener?.let {
				arrowAnimator.updateState(
					itemView.findViewById(R.id.connect_brush_arrow),
					itemView.findViewById(R.id.connect_brush_body),
					it
				)
			}
			listener?.let {
				arrowAnimator.bindToggle(
					itemView.findViewById(R.id.connect_brush_arrow),
					itemView.findViewById(R.id.connect_brush_body), it
				)
			}
		}
	}

	fun setExpandCollapseArrowListener(expandCollapseArrowListener: ToggleListener) {
		this.listener = expandCollapseArrowListener
	}
}

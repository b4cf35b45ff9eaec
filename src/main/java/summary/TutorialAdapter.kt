/*
 * Lists tutorials as clickable cards, each with a title, a read marker and a thumbnail. tutorials
 * is a plain public property, so assigning it does not notify the adapter, and callers must
 * trigger a refresh themselves. Clicks go to the handler registered through setOnTutorialClick.
 * That handler is read when the click happens, so one set after binding still applies.
 */
package summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.getUrlByCountry
import com.philips.cdp.ohc.pririren.contentful.models.TutorialModel
import com.philips.cdp.ohc.pririren.utils.ViewUtils.hideView
import com.philips.cdp.ohc.pririren.utils.loadImageUrl
import com.philips.cdp.ohc.pririren.utils.ViewUtils.showView

class TutorialAdapter : RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder>() {

    var tutorials: List<TutorialModel> = ArrayList()

    /**
     * This stays null until setOnTutorialClick is called, and clicks before then do nothing.
     */
    private var onTutorialClick: ((TutorialModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bucket_2_card_item, parent, false)
        return TutorialViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tutorials.size
    }

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        val tutorialModel = tutorials[position]

        holder.bind(tutorialModel)
    }


    fun setOnTutorialClick(action: (TutorialModel) -> Unit) {
        this.onTutorialClick = action
    }

    inner class TutorialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(tutorialModel: TutorialModel): Unit? {
            itemView.isClickable = true

            itemView.setOnClickListener {
                onTutorialClick?.invoke(tutorialModel)
            }

            itemView.findViewById<TextView>(R.id.textView1).text = tutorialModel.title
            // Both branches set the marker, so a reused holder never keeps the read state of an
            // earlier tutorial.
            if (tutorialModel.isRead) {
                showView(itemView.findViewById(R.id.isRead))
            } else {
                hideView(itemView.findViewById(R.id.isRead))
            }

            // The thumbnail loads only when media is non-null. Otherwise the image view keeps
            // whatever it showed before and bind returns null.
            return tutorialModel.media?.let { image ->
                itemView.findViewById<ImageView>(R.id.card_image_thumbnail).loadImageUrl(itemView.context, image.getUrlByCountry(), com.philips.cdp.digitalcare.R.drawable.product_placeholder, true)
            }
        }
    }
}

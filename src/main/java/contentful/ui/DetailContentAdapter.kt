/*
 * Shows a list of content items in a RecyclerView, each laid out according to its type string.
 * getItemViewType maps the type to a layout resource id, onCreateViewHolder inflates that id
 * directly, and bind picks the helper class for the same type, so the two if-chains must stay in
 * step. setItems replaces the whole list and redraws it, and a tap on any row passes that row's
 * item to action.
 */
package contentful.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.extendedCardModel.DetailContentTypes
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.viewHolder.BodyTextHolder
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.viewHolder.ContentFulVideoHolder
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.viewHolder.ImageHolder
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.viewHolder.NegativeButtonHolder
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.viewHolder.PositiveButtonHolder
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.viewHolder.TitleHolder
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel
import kotlinx.coroutines.CoroutineScope

class DetailContentAdapter(
    val scope: CoroutineScope,
    private val applicationContext: Context,
    var action: ((model: DetailContentModel) -> Unit)?,
) :
    RecyclerView.Adapter<DetailContentAdapter.DetailContentViewHolder>() {

    /**
     * Filled only by setItems, which copies the given elements, so later edits to the caller's
     * list are not shown until setItems is called again.
     */
    private var items = ArrayList<DetailContentModel>()

    override fun onBindViewHolder(holder: DetailContentViewHolder, position: Int) {
        holder.bind(items[position])
    }

    val context: Context
        get() = applicationContext

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailContentViewHolder {
        // viewType is the layout resource id returned by getItemViewType, so it is inflated as is;
        // for example, an IMAGE item arrives as R.layout.contentful_type_image.
        val inflater = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return DetailContentViewHolder(inflater)
    }

    override fun getItemCount(): Int = items.size

    inner class DetailContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A new helper object is made on every bind, and it must match the layout inflated for
         * this row because both are chosen from the same type string.
         */
        fun bind(item: DetailContentModel) {

            if (item.type == DetailContentTypes.HEADER.value) {
                val titleHolder = TitleHolder(itemView)
                titleHolder.bindTitle(item)
            } else if (item.type == DetailContentTypes.BODY.value) {
                val bodyTextHolder = BodyTextHolder(itemView)
                bodyTextHolder.bindBodyText(item)
            } else if (item.type == DetailContentTypes.IMAGE.value) {
                val imageHolder = ImageHolder(context, itemView)
                imageHolder.bindImage(item)
            } else if (item.type == DetailContentTypes.VIDEO.value) {

                // Only the video helper receives the adapter's scope; like ImageHolder, it also
                // gets the application context.
                val videoHolder = ContentFulVideoHolder(scope, context, itemView)
                videoHolder.bindContent(item)
            } else if (item.type == DetailContentTypes.BUTTON_POSITIVE.value) {
                val positiveButtonHolder = PositiveButtonHolder(itemView)
                positiveButtonHolder.bindPositiveButton(item)
            } else if (item.type == DetailContentTypes.BUTTON_NEGATIVE.value) {
                val negativeButtonHolder = NegativeButtonHolder(itemView)
                negativeButtonHolder.bindNegativeButton(item)
            } else {
                // Unknown types are shown with the title holder
                val titleHolder = TitleHolder(itemView)
                titleHolder.bindTitle(item)
            }

            // Set again on every bind, replacing the earlier listener, so a recycled row reports
            // its current item; when action is null, a tap does nothing.
            itemView.setOnClickListener {
                action?.invoke(item)
            }
        }

    }

    /**
     * Unknown type strings fall back to the title layout, which matches the title helper that bind
     * uses for them.
     */
    override fun getItemViewType(position: Int): Int {

        val type = items[position].type

        return if (type == DetailContentTypes.HEADER.value) {
            R.layout.contentful_type_title
        } else if (type == DetailContentTypes.BODY.value) {
            R.layout.contentful_type_body_text
        } else if (type == DetailContentTypes.IMAGE.value) {
            R.layout.contentful_type_image
        } else if (type == DetailContentTypes.VIDEO.value) {
            R.layout.contentful_type_video
        } else if (type == DetailContentTypes.BUTTON_POSITIVE.value) {
            R.layout.contentful_type_button_positive
        } else if (type == DetailContentTypes.BUTTON_NEGATIVE.value) {
            R.layout.contentful_type_button_negative
        } else {
            R.layout.contentful_type_title
        }
    }

    fun setItems(cardDetails: List<DetailContentModel>) {
        items.clear()
        items.addAll(cardDetails)
        // notifyDataSetChanged rebinds every row, even when only some items differ.
        notifyDataSetChanged()
    }

}

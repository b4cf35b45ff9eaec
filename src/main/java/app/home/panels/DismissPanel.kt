/*
 * Binds an InsuranceViewItem to a dismiss card that has an image, a title and two descriptions,
 * and uses the item's tertiaryDescription as the button caption. A click on that button calls the
 * DismissListener registered through setDismissListener, if one is set.
 */
package app.home.panels

import android.content.Context
import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import content.InsuranceViewItem
import insurance.loadAssetImage
import insurance.setTextOrHide

class DismissPanel(val data: Any) : CardViewBinder {

    /**
     * Null until setDismissListener runs; it is read when a click happens, so registering it after
     * bindView still takes effect.
     */
    private var listener: DismissListener? = null

    fun interface DismissListener {
        fun onDismiss()
    }

    override fun bindView(context: Context, itemView: View, aPosition: Int) {
        // Data that is not an InsuranceViewItem leaves the card unbound and without a click
        // handler.
        if(data !is InsuranceViewItem){
            return
        }

        loadAssetImage(context, data.image, itemView.findViewById(R.id.dp_dismiss_panel_image))

        setTextOrHide(data.title, itemView.findViewById(R.id.dp_dismiss_panel_title))

        setTextOrHide(data.description, itemView.findViewById(R.id.dp_dismiss_panel_description_1))

        setTextOrHide(data.secondaryDescription, itemView.findViewById(R.id.dp_dismiss_panel_description_2))

        setTextOrHide(data.tertiaryDescription, itemView.findViewById(R.id.dp_dismiss_panel_btn))

        itemView.findViewById<View>(R.id.dp_dismiss_panel_btn).setOnClickListener {
            listener?.onDismiss()
        }
    }

    fun setDismissListener(onDismissButtonClickListener: DismissListener) {
        listener = onDismissButtonClickListener
    }
}

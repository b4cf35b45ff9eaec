/*
 * Fills a progress card from an InsuranceViewItem with one image and a title, then maps
 * description, secondaryDescription and tertiaryDescription in that order to three description
 * views. No listeners are attached.
 */
package app.home.panels

import android.content.Context
import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import content.InsuranceViewItem
import insurance.loadAssetImage
import insurance.setTextOrHide

class ProgressPanel(val data: Any) : CardViewBinder {

    override fun bindView(context: Context, itemView: View, aPosition: Int) {
        // Data of another type returns early and leaves whatever the view already shows.
        if(data !is InsuranceViewItem){
            return
        }

        loadAssetImage(context, data.image, itemView.findViewById(R.id.dp_progress_image))

        setTextOrHide(data.title, itemView.findViewById(R.id.dp_day1_title))

        setTextOrHide(data.description, itemView.findViewById(R.id.dp_day1_description_1))

        setTextOrHide(data.secondaryDescription, itemView.findViewById(R.id.dp_day1_description_2))

        setTextOrHide(data.tertiaryDescription, itemView.findViewById(R.id.dp_day1_description_3))
    }
}

/*
 * Fills a first-prompt card from an InsuranceViewItem with one image and four text fields: title,
 * description, secondaryDescription and tertiaryDescription. No listeners are attached, so the
 * card only displays content.
 */
package app.home.panels

import android.content.Context
import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import content.InsuranceViewItem
import insurance.loadAssetImage
import insurance.setTextOrHide

class FirstPromptPanel(val data: Any) : CardViewBinder {

    override fun bindView(context: Context, itemView: View, aPosition: Int) {
        // Any other data type returns early and leaves the view as it was.
        if (data !is InsuranceViewItem) {
            return
        }

        loadAssetImage(context, data.image, itemView.findViewById(R.id.dp_progress_image))

        setTextOrHide(data.title, itemView.findViewById(R.id.dp_first_prompt_title))

        setTextOrHide(data.description, itemView.findViewById(R.id.dp_first_prompt_description_1))

        setTextOrHide(data.secondaryDescription, itemView.findViewById(R.id.dp_first_prompt_description_2))

        setTextOrHide(data.tertiaryDescription, itemView.findViewById(R.id.dp_first_prompt_description_3))
    }
}

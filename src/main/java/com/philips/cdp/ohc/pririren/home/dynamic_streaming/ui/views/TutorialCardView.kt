/*
 * Hands the tutorial list and the tap action to the item view, which must be a
 * Bucket2TutorialsView.
 */
package com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views

import android.content.Context
import android.view.View

import com.philips.cdp.ohc.pririren.contentful.models.TutorialModel
import com.philips.cdp.ohc.pririren.home.CardViewBinder

class TutorialCardView(
    val data: List<TutorialModel>,
    private var action: (TutorialModel) -> Unit
): CardViewBinder {

    override fun bindView(context: Context, itemView: View, position: Int) {
        (itemView as Bucket2TutorialsView).setAction(action)
        itemView.setData(data)
    }

}

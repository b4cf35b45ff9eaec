/*
 * Turns a Bucket3 item into a Bucket3ContentModel and posts it as the view model's header card.
 */
package com.philips.cdp.ohc.pririren.home

import app.models.Bucket3ContentModel
import com.philips.cdp.ohc.pririren.contentful.getUrlByCountry
import com.philips.cdp.ohc.pririren.contentful.models.Bucket3ItemModel

internal class HomeFragmentViewModelBucket3InsightGenerationListener(
    private val model: HomeFragmentViewModel, private val insightFor: Any?
) : (Bucket3ItemModel) -> Unit {
    /**
     * postValue lets this run off the main thread; the subtitle becomes the description, a missing
     * image gives a null icon, and insightFor is cast to Long?, so a non-null value of another
     * type throws ClassCastException.
     */
    override fun invoke(content: Bucket3ItemModel) =
        model.headerCardLiveData.postValue(
            Bucket3ContentModel(
                uid = content.uid,
                title = content.title,
                description = content.subTitle,
                type = content.type,
                icon = content.image?.getUrlByCountry(),
                timeStamp = insightFor as Long?
            )
        )
}

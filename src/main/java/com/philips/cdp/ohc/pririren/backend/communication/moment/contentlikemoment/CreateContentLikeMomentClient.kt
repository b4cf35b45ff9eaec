/*
 * Supplies CreateMomentClient with the POST body for a content-like moment.
 * ContentLikeMomentObjectCreator turns the ContentLike given at construction into a moment, and a
 * default Gson serializes it. A default Gson leaves null fields out of the JSON.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment

import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentClient
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLike
import java.net.HttpURLConnection

class CreateContentLikeMomentClient(dataCoreManager: DataCoreManager, httpURLConnection: HttpURLConnection, private var contentLike: ContentLike) : CreateMomentClient(dataCoreManager, httpURLConnection) {

    /**
     * Posts the content-like moment built from the ContentLike held here, as JSON.
     */
    override fun getMomentPostData(): String {
        val moment = ContentLikeMomentObjectCreator().createContentLikeMoment(contentLike)
        return Gson().toJson(moment)
    }
}

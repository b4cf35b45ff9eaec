/*
 * Each getBody call builds the body anew: ContentLikeMomentObjectCreator turns the held like into
 * a moment object, and a new Gson with its defaults serializes it, so null fields are left out.
 */
package contentlike

import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentRequest
import com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment.ContentLikeMomentObjectCreator
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLike
import java.net.HttpURLConnection

/**
 * Body of the content-like create and update requests: the like as a ContentLike moment.
 */
class ContentLikeMomentBody(dataCoreManager: DataCoreManager, httpURLConnection: HttpURLConnection, private val contentLike: ContentLike) : MomentRequest(dataCoreManager, httpURLConnection) {

    override fun getBody(): String {
        return Gson().toJson(ContentLikeMomentObjectCreator().createContentLikeMoment(contentLike))
    }
}

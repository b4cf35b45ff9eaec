/*
 * Builds a ContentLikeMoment from a ContentLike. createContentLikeMoment stores the input and a
 * fresh moment in fields, then addBasicInfo sets the type, timestamp and version, and
 * loadMomentDetails appends the ContentId, LastUpdateTime and Like details. Both helpers read
 * those fields, so they only work after createContentLikeMoment has set them.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment

import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.utils.TimeUtils
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLike

class ContentLikeMomentObjectCreator {

    private var contentLike: ContentLike? = null
    private var contentLikeMoment: ContentLikeMoment? = null

    fun createContentLikeMoment(contentLike: ContentLike): ContentLikeMoment? {
        this.contentLike = contentLike
        contentLikeMoment = ContentLikeMoment()
        addBasicInfo()
        loadMomentDetails()
        return contentLikeMoment
    }

    private fun addBasicInfo() {
        contentLikeMoment?.type = "ContentLike"
        contentLikeMoment?.timestamp = TimeUtils.getCurrentTimestamp()
        // If the version is null, the nullable toString yields the text "null" instead of
        // throwing.
        contentLikeMoment?.version = contentLike?.version.toString()
    }

    private fun loadMomentDetails() {
        // If details is null, the safe calls skip these adds and no details are recorded.
        contentLikeMoment?.details?.add(MomentUtil.createDetail("ContentId", contentLike?.contentId))
        contentLikeMoment?.details?.add(MomentUtil.createDetail("LastUpdateTime", contentLike?.lastUpdateTime.toString()))
        contentLikeMoment?.details?.add(MomentUtil.createDetail("Like", contentLike?.like.toString()))
    }
}

package com.philips.cdp.ohc.utility.datamodel.model.contentlike

import com.philips.cdp.ohc.utility.datamodel.model.BaseContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler

/**
 * Routes ContentLikeContainer calls through the TaskHandler. Each method stores its arguments in a
 * data object under fixed keys, and the lambda reads them back from its argument. The container
 * result goes to onResponseReceive.
 */
class ContentLikeContainerHelper(private val contentLikeContainer: ContentLikeContainer,
                                 taskHandler: TaskHandler) : BaseContainerHelper(taskHandler) {

    /**
     * Each key is written and read within the same method, so a rename must change both sides.
     */
    companion object {
        internal const val CONTENT_LIKE = "contentLike"
        internal const val CONTENT_ID = "contentId"
        internal const val CONTENT_LIKE_LIST = "contentLikeList"
    }

    /**
     * utility method to get to be synced contentLike objects
     */
    fun getToBeSynced(onResponseReceive: (okc: Any) -> Unit) {
        // This query takes no arguments, so nothing is stored in the data object.
        addMessageToTaskHandler(newDataObj, {
            contentLikeContainer.getToBeSynced()
        }, onResponseReceive)
    }

    /**
     * utility method to get contentLike object using contentFulId
     * @param contentFulId: unique id of the content
     * @param onResponseReceive: callback for result
     */
    fun getUsingContentFulId(contentFulId: String, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[CONTENT_ID] = contentFulId
            addMessageToTaskHandler(this, {
                // The cast only holds while the value stored under CONTENT_ID is the String set
                // just above.
                contentLikeContainer.getOnBasedContentFulId(it[CONTENT_ID] as String)
            }, onResponseReceive)
        }
    }

    /**
     * utility method to store single contentLikes
     * @param contentLike: contentLike object which should be stored into db
     */
    fun store(contentLike: ContentLike, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[CONTENT_LIKE] = contentLike
            addMessageToTaskHandler(this, {
                contentLikeContainer.insert(it[CONTENT_LIKE] as ContentLike)
            }, onResponseReceive)
        }
    }

    /**
     * utility method to store list of contentLikes
     * @param contentLikesList: list of contentLikes which need to be stored
     */
    fun storeInBulk(contentLikesList: ArrayList<ContentLike>, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[CONTENT_LIKE_LIST] = contentLikesList
            addMessageToTaskHandler(this, {
                // The stored list loses its element type. filterIsInstanceTo rebuilds an
                // ArrayList<ContentLike> and drops any element of another type instead of failing
                // the cast.
                contentLikeContainer.insertBulk((it[CONTENT_LIKE_LIST] as ArrayList<*>).filterIsInstanceTo(ArrayList<ContentLike>()))
            }, onResponseReceive)
        }
    }

    /**
     * utility method which updates all the values for cloud when synced with cloud
     * @param contentLike: contentLike object which contains values regarding cloud sync
     */
    fun updateMomentToSyncValues(contentLike: ContentLike, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[CONTENT_LIKE] = contentLike
            addMessageToTaskHandler(this, {
                // Matched by _id, so the result is the row count for that single id.
                contentLikeContainer.updateForCloud(it[CONTENT_LIKE] as ContentLike)
            }, onResponseReceive)
        }
    }

    /**
     * utility method to update contentLike object
     * @param contentLike: contentLike object which needs to be updated
     */
    fun updateStatus(contentLike: ContentLike, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[CONTENT_LIKE] = contentLike
            addMessageToTaskHandler(this, {
                // Matched by contentId, so every row sharing that contentId is updated and
                // counted.
                contentLikeContainer.updateEntry(it[CONTENT_LIKE] as ContentLike)
            }, onResponseReceive)
        }
    }
}

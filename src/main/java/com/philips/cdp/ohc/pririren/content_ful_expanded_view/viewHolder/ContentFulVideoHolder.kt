/*
 * Loads a preview frame of an item's video into the videoPlaceholder image. bindContent registers
 * a connectivity listener, then starts a grab that runs on ioDispatcher and hands the bitmap back
 * through coroutineScope. The shared state lets at most one grab start at a time and none after
 * one succeeds. A failed grab resets the state to INIT so that the next online event retries,
 * while success or cancellation unregisters the listener.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view.viewHolder

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.ImageView
import gartavik.AppInfraHolder
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.getUrlByCountry
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.appinfra.rest.RestInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class ContentFulVideoHolder(
    private val coroutineScope: CoroutineScope,
    private var context: Context,
    private var view: View,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private lateinit var networkEventListener: RestInterface.NetworkConnectivityChangeListener
    /**
     * Volatile since it is written on ioDispatcher threads and read whenever a new grab is
     * checked.
     */
    @Volatile
    private var state = State.INIT

    enum class State {
        INIT, IN_PROGRESS, COMPLETE
    }

    private fun isStarted(): Boolean {
        return state != State.INIT
    }

    private fun log(msg: String) {
        PririrenLog.i("ContentFulVideoHolder", msg)
    }

    private fun registerNetworkListener(mediaPath: String) {
        networkEventListener =
            RestInterface.NetworkConnectivityChangeListener { isOnline ->
                log("IS Network Available: $isOnline")
                // Offline events are ignored; an online event starts a grab only if state is back
                // at INIT.
                if (isOnline) {
                    updateVideoImageInIOThread(mediaPath)
                }
            }

        AppInfraHolder.getAppInfra().restClient.registerNetworkChangeListener(networkEventListener)
    }

    private fun releaseResources(retriever: MediaMetadataRetriever) {
        log("Resources released")
        AppInfraHolder.getAppInfra().restClient.unregisterNetworkChangeListener(networkEventListener)
        state = State.COMPLETE
        retriever.release()
    }

    private fun setBitmapToViewInMainThread(bitmap: Bitmap?) {
        bitmap?.let {
            // Launched on coroutineScope's own dispatcher, not on the ioDispatcher this is called
            // from.
            coroutineScope.launch {
                (getView().findViewById(R.id.videoPlaceholder) as ImageView).setImageBitmap(it)
            }
        }
    }

    private suspend fun updateVideoImage(mediaPath: String) {
        withContext(ioDispatcher) {
            val retriever = MediaMetadataRetriever()
            suspendCancellableCoroutine<Unit> { continuation ->
                // Releases the retriever when the coroutine gets cancelled
                continuation.invokeOnCancellation {
                    releaseResources(retriever)
                }
                try {
                    state = State.IN_PROGRESS
                    log("setDataSource ....")
                    retriever.setDataSource(mediaPath)
                    log("getFrameAtTime ....")
                    // The time is in microseconds, so this asks for the sync frame closest to one
                    // second in; a null bitmap is skipped when setting the view.
                    val bitmap =
                        retriever.getFrameAtTime(1_000_000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    log("getFrameAtTime execution completed")
                    releaseResources(retriever)
                    setBitmapToViewInMainThread(bitmap)
                } catch (e: Exception) {
                    retriever.release()
                    // Back to INIT so a later online event can start a fresh attempt; the listener
                    // stays registered.
                    state = State.INIT
                    log("Exception while preparing bitmap : ${e.message}")
                }
                // Resumes on both paths, since the work above has already run synchronously by
                // this point.
                continuation.resume(Unit)
            }
        }
    }

    private fun updateVideoImageInIOThread(mediaPath: String) {
        // The check and the set happen under one lock, so two callers cannot both see INIT and
        // start two grabs.
        synchronized(this) {
            if (isStarted())
                return
            state = State.IN_PROGRESS
        }
        coroutineScope.launch {
            updateVideoImage(mediaPath)
        }
    }

    fun bindContent(item: DetailContentModel) {
        item.media?.let {
            // The listener is registered before the first attempt, so a failed first grab can be
            // retried on a later online event.
            registerNetworkListener(it.getUrlByCountry())
            updateVideoImageInIOThread(it.getUrlByCountry())
        }
    }

    fun getView(): View {
        return view
    }

}

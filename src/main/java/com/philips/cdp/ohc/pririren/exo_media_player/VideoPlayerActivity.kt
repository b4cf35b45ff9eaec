/*
 * Plays one video, whose URL comes from the launching intent, in landscape with ExoPlayer, and
 * sends analytics events when playback starts and ends. initUi locks the orientation, then either
 * builds the player or finishes the activity when the URL extra is missing. The activity listens
 * to its own player: it shows the progress bar while buffering, hides it when ready, and on a
 * playback error shows a dialog that finishes the activity. The end event is gated by a flag that
 * onResume sets and onPause clears. System bars are hidden on attach and again each time focus
 * returns.
 */
package com.philips.cdp.ohc.pririren.exo_media_player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import app.binding.VideoPlayerBinding
import app.systembar.SystemBarStyle
import app.systembar.SystemBarStyleHelper
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.philips.cdp.ohc.pririren.BaseCoreActivity
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import kotlin.properties.Delegates

internal class VideoPlayerActivity : BaseCoreActivity(), Player.Listener {
    private lateinit var player: SimpleExoPlayer
    private lateinit var viewBinding: VideoPlayerBinding
    private var videoName: String? = null

    /**
     * Lazy, so the dialog presenter is only created on the first playback error; it is built with
     * the application context and the activity's fragment manager.
     */
    private val errorDialog: ErrorDialogFragment by lazy {
        val appCtx = applicationContext
        ErrorDialogFragment(appCtx, supportFragmentManager)
    }

    private var controllerLayout: LinearLayout? = null
    private var controllerLayoutParams: ViewGroup.MarginLayoutParams? = null

    /**
     * Enabled from construction, so back always finishes the activity; the close button reuses
     * this same handler.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Delegates.notNull has no initial value, so reading this before onResume or onPause first
     * assigns it would throw.
     */
    private var isVideoEndToBeTagged: Boolean by Delegates.notNull()

    override fun getContainerId(): Int = 0

    override fun initUi(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        readIntentOrFinish()
    }

    override fun getWindowConfig(): SystemBarStyle = SystemBarStyle(R.color.navigation_bar_color, false)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SystemBarStyleHelper().hideSystemBars(window)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this activity as lifecycle owner, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        // The player only exists if startPlayback ran; when the intent lacked the URL, the
        // activity finished without building it.
        if (::player.isInitialized) player.release()
        super.onDestroy()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        logInfo(TAG, "onLoadingChanged")
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops playback, so a later STATE_ENDED while paused is not tagged as a video
        // end.
        isVideoEndToBeTagged = false
        player.playWhenReady = false
        ViewUtils.makeInvisible(viewBinding.progressBar)
    }

    override fun onPlayerError(error: PlaybackException) {
        logInfo(TAG, "onPlayerError")
        // Both branches finish the activity when OK is pressed; they differ only in which title
        // and message resources are shown, chosen by PririrenUtils.isAppForeground().
        if (PririrenUtils.isAppForeground()) {
            errorDialog.showErrorDialog(
                R.string.WRONGCHARGER_MYHANDLE_ERROR,
                R.string.HC_ERROR_DESC
            ) { finish() }
        } else {
            errorDialog.showErrorDialog(
                R.string.HOME_NO_INTERNET_NOTIFICATION_TITLE,
                R.string.HOME_NO_INTERNET_NOTIFICATION_MESSAGE
            ) { finish() }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                ViewUtils.makeVisible(viewBinding.progressBar)
                logInfo(TAG, "onPlayerStateChanged - STATE_BUFFERING")
            }
            Player.STATE_ENDED -> {
                // Only counts as an end when the activity is resumed, per the flag set in onResume
                // and cleared in onPause.
                if (isVideoEndToBeTagged) trackVideoAction("videoEnd")
                logInfo(TAG, "onPlayerStateChanged - STATE_ENDED")
            }
            Player.STATE_IDLE -> {
                logInfo(TAG, "onPlayerStateChanged - STATE_IDLE")
            }
            Player.STATE_READY -> {
                ViewUtils.makeInvisible(viewBinding.progressBar)
                logInfo(TAG, "onPlayerStateChanged - STATE_READY")
            }
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
        logInfo(TAG, "onPositionDiscontinuity: $reason")
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        logInfo(TAG, "onRepeatModeChanged")
    }

    override fun onResume() {
        super.onResume()
        isVideoEndToBeTagged = true
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        logInfo(TAG, "onTimelineChanged")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the bars again whenever the window regains focus, not only on attach.
        if (hasFocus) SystemBarStyleHelper().hideSystemBars(window)
    }

    override fun getViewBinding(): VideoPlayerBinding {
        // startPlayback reads viewBinding, so this must have run before initUi.
        viewBinding = VideoPlayerBinding.inflate(layoutInflater)
        return viewBinding
    }

    private fun readIntentOrFinish() {
        // Any intent without the URL extra ends the activity immediately.
        if (intent != null && intent.hasExtra(EXTRA_ARTICLE_VIDEO_URL)) {
            startPlayback(intent)
        } else {
            finish()
        }
    }

    private fun trackVideoAction(action: String) {
        val map: MutableMap<String, String> = HashMap()
        // A missing name extra leaves videoName null, and null.toString() in Kotlin sends the text
        // "null".
        map["videoName"] = videoName.toString()
        AnalyticsTracker.trackAction(action, map)
    }

    private fun startPlayback(intent: Intent) {
        val url = intent.getStringExtra(EXTRA_ARTICLE_VIDEO_URL)
        videoName = intent.getStringExtra(EXTRA_ARTICLE_VIDEO_NAME)
        val mediaSource: ProgressiveMediaSource =
            ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this, Util.getUserAgent(this, "ZalvoriaVideoPlayer"))).createMediaSource(
                MediaItem.fromUri(Uri.parse(url))
            )
        player = SimpleExoPlayer.Builder(this).build()

        player.apply {
            // Both flags false: preparing does not reset the position or the player state.
            prepare(mediaSource, /* resetPosition = */ false, /* resetState = */  false)
            playWhenReady = true
        }

        viewBinding.closeButton.setOnClickListener { backPressedCallback.handleOnBackPressed() }

        viewBinding.playerView.apply {
            controllerLayout = findViewById<LinearLayout>(R.id.ll_video_player_controller)
            controllerLayoutParams = controllerLayout?.layoutParams as ViewGroup.MarginLayoutParams
            setShutterBackgroundColor(Color.TRANSPARENT)
            // Inside apply, player means the PlayerView's property; the qualified this assigns it
            // the activity's player.
            player = this@VideoPlayerActivity.player
            requestFocus()
            // The close button follows the visibility of the player controls
            setControllerVisibilityListener { visibility ->
                viewBinding.closeButton.visibility = visibility
            }
        }

        // From here on, this activity receives the player's state, error and timeline callbacks
        // overridden above.
        player.addListener(this)

        // Sent once per startPlayback, using the videoName read from the intent above.
        trackVideoAction("videoStart")
    }

    companion object {
        private const val TAG = "VideoPlayerActivity"
        private const val EXTRA_ARTICLE_VIDEO_URL = "ARTICLE_VIDEO_URL"
        private const val EXTRA_ARTICLE_VIDEO_NAME = "ARTICLE_VIDEO_NAME"
    }
}

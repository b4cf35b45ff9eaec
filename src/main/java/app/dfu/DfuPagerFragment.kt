/*
 * Shows one DFU page: a title, a description and either a looping raw-resource video on a
 * TextureView or a still drawable, chosen by the autoPlay flag. All page data lives in the
 * arguments bundle, set through newInstance before the fragment is added. For video pages a
 * MediaPlayer is created when the texture surface appears and prepared there, started in
 * onPrepared, then paused and resumed with the fragment and released when its view is destroyed.
 */
package app.dfu

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.DfuVideoBinding
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.io.IOException

/**
 * Provide DFU process
 */

class DfuPagerFragment : BaseCoreFragment(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    TextureView.SurfaceTextureListener {

    /**
     * Pages are tracked by the hosting DfuFragment when selected, so this page reports no name of
     * its own.
     */
    override fun getPageName(): String? = null

    override fun getSystemBarStyle(): SystemBarStyle =
        SystemBarStyle(com.philips.cdp.digitalcare.R.color.white, true)

    /** The page is kept in the arguments, so a page the system re-creates shows it again. */
    private val page: Bundle
        get() = arguments ?: Bundle().also { arguments = it }

    private val title: String?
        get() = page.getString(TITLE)
    private val description: String?
        get() = page.getString(DESCRIPTION)
    private val resourceId: Int
        get() = page.getInt(RESOURCE_ID)

    private var player: MediaPlayer? = null
    private var binding: DfuVideoBinding? = null
    /**
     * True means a video page. When missing from the arguments it reads as true, so a page created
     * without newInstance treats resourceId as a video.
     */
    private var autoPlay: Boolean
        get() = page.getBoolean(AUTO_PLAY, true)
        set(value) = page.putBoolean(AUTO_PLAY, value)

    private val _binding: DfuVideoBinding
        get() = binding!!

    override fun getLayoutId(): Int = R.layout.fragment_dfu_pager

    /**
     * Video pages do nothing more until the surface is ready; image pages show resourceId right
     * away as a drawable.
     */
    override fun initUiOnViewCreated() {
        if (autoPlay) {
            ViewUtils.showView(_binding.videoView)
            ViewUtils.makeInvisible(_binding.imageView)

            _binding.videoView.surfaceTextureListener = this
        } else {
            ViewUtils.makeInvisible(_binding.videoView)
            ViewUtils.showView(_binding.imageView)

            _binding.imageView.setImageResource(resourceId)
        }

        _binding.dfuTitle.text = title
        _binding.dfuDesc.text = description
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // A surface can become available again for the same page, so any earlier player is
        // released first to keep only one.
        releasePlayer()
        openPlayer(Surface(surface))
        startVideo()
    }

    private fun startVideo() {
        try {
            // The android.resource URI names the packaged resource by id, so resourceId must refer
            // to a raw video in this app.
            val video = Uri.parse("android.resource://" + activity?.packageName + "/" + resourceId)
            player?.setDataSource(requireContext(), video)
            // Playback is not started here; start and looping are left to onPrepared. An
            // IOException is only logged.
            player?.prepare()
        } catch (e: IOException) {
            PririrenLog.printStackTrace(e)
        }
    }

    private fun openPlayer(surface: Surface) {
        player = MediaPlayer().apply {
            setSurface(surface)
        }
        player?.let {
            it.setOnPreparedListener(this)
            it.setOnCompletionListener(this)
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }


    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Nothing keeps or reuses the texture, so TextureView releases it.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun onDestroyView() {
        // Image pages never create a player, so only video pages release one here.
        if (autoPlay) {
            releasePlayer()
        }
        super.onDestroyView()
    }

    /**
     * With looping on, playback never completes, so nothing is needed here.
     */
    override fun onCompletion(mp: MediaPlayer) {}

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        player?.start()
        mediaPlayer.isLooping = true
    }

    override fun bindView(rootView: View) {
        binding = DfuVideoBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    /**
     * The pager resumes only the page on screen, so pausing here and starting in onResume keeps
     * just the visible page playing.
     */
    override fun onPause() {
        super.onPause()
        if (autoPlay) {
            player?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (autoPlay) {
            player?.start()
        }
    }

    fun setTitle(title: String?) {
        page.putString(TITLE, title)
    }

    fun setResourceId(resourceId: Int) {
        page.putInt(RESOURCE_ID, resourceId)
    }

    fun setDescription(description: String?) {
        page.putString(DESCRIPTION, description)
    }

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val RESOURCE_ID = "resourceId"
        private const val AUTO_PLAY = "autoPlay"

        /**
         * Stores every value in the arguments, so a page re-created by the system rebuilds the
         * same content.
         */
        fun newInstance(title: String, description: String, resourceId: Int, isVideo: Boolean): Fragment {
            return DfuPagerFragment().also {
                it.setTitle(title)
                it.setDescription(description)
                it.autoPlay = isVideo
                it.setResourceId(resourceId)
            }
        }
    }
}

package com.philips.cdp.ohc.pririren.menu.content_library

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.io.File

/**
 * G4's video, followed to the player: an article's video row starts VideoPlayerActivity with the
 * video's address (ExpandedContentFragment.openVideoPlayer); the activity builds its ExoPlayer and
 * prepares that address. Robolectric has no media codecs to play a video, so the test takes the
 * branch it can reach: a video that cannot be loaded shows the error and closes the player.
 */
@RunWith(AppHostRunner::class)
class ArticleVideoTest {

    @Before
    fun setUp() = HomeAppHost.onboardedUser()

    @Test
    fun aVideoThatCannotLoadShowsTheErrorAndClosesThePlayer() {
        val context = HomeAppHost.context
        val player = Class.forName("com.philips.cdp.ohc.pririren.exo_media_player.VideoPlayerActivity")
        // The intent openVideoPlayer builds from the video's asset.
        val intent = Intent(context, player)
            .putExtra("ARTICLE_VIDEO_URL", Uri.fromFile(File(context.cacheDir, "no-such-video.mp4")).toString())
            .putExtra("ARTICLE_VIDEO_NAME", "no-such-video.mp4")
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(player as Class<FragmentActivity>, intent).setup().get()

        fun error() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
        assertTrue(HomeAppHost.await { error() != null })
        MenuScreenHost.clickText(error()!!.requireDialog().window!!.decorView, context.getString(R.string.OK))
        assertTrue(activity.isFinishing)
    }
}

package com.philips.cdp.ohc.pririren.menu.content_library

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LikingQuestionBinding
import app.binding.PagerBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.TutorialExpandedFragment
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import factory.MenuItemFragmentFactory
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLike
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeContainerHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * G4: the menu's content library lists the tutorials the app synced from the content service (the
 * backend stand-in) into its Contentful vault; a tutorial opens as an expanded article.
 */
@RunWith(AppHostRunner::class)
class ContentLibraryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun freshContentStore() = HomeAppHost.freshContentStore()
    }

    @Before
    fun setUp() {
        HomeAppHost.onboardedUser()
        // The app's start syncs the content space; the library reads the synced vault.
        assertTrue(HomeAppHost.await { HomeAppHost.preferences.contentfulPreference.lastContentFulSync > 0 })
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun View.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, 1080, measuredHeight)
    }

    /** The like stored for the content id (1 liked, 0 not), as the like upload reads it. */
    private fun storedLike(contentId: String): Int? {
        val read = CountDownLatch(1)
        var like: Int? = null
        GlobalContext.get().get<ContentLikeContainerHelper>().getUsingContentFulId(contentId) {
            like = (it as? List<*>)?.filterIsInstance<ContentLike>()?.firstOrNull()?.like
            read.countDown()
        }
        read.await(5, TimeUnit.SECONDS)
        return like
    }

    /** The texts of every row the list's adapter makes, bound as the list binds them. */
    private fun rows(list: RecyclerView): List<String> {
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).flatMap { position ->
            texts(adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView)
        }
    }

    @Test
    fun theLibraryListsTheTutorialsAndOpensOneAsAnArticle() {
        // The menu's "Content library" item, opened in the home activity as the menu opens it.
        val activity = HomeAppHost.openHome()
        MenuScreenHost.navigation.replace(MenuItemFragmentFactory.createFragment(activity, ContentLibraryFragment::class.java.name)!!)
        MenuScreenHost.idle()
        val library = MenuScreenHost.navigation.currentFragment as ContentLibraryFragment
        val views = PagerBinding.bind(library.requireView())
        assertEquals(library.getString(R.string.CONTENT_LIBRARY), views.titleBar.titleView.text.toString())
        assertTrue(HomeAppHost.await { views.rvPager.adapter!!.itemCount == 2 })
        views.rvPager.laidOut()
        assertTrue(texts(views.rvPager).containsAll(listOf("Brushing technique", "When to replace your brush head")))

        views.rvPager.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        MenuScreenHost.idle()
        val article = MenuScreenHost.navigation.currentFragment as TutorialExpandedFragment
        val page = LikingQuestionBinding.bind(article.requireView())
        assertEquals("Brushing technique", page.toolbar.title.text.toString())
        assertTrue(rows(page.expandedList).any { "Place the bristles on the gumline" in it })

        // The reader likes the tip: the answer is stored for the next upload.
        page.answerYes.performClick()
        assertTrue(HomeAppHost.await { storedLike("Tutorial_Brushing_Technique") == 1 })

        // Back in the library, the article is marked read.
        page.toolbar.backButton.performClick()
        MenuScreenHost.idle()
        assertTrue(MenuScreenHost.navigation.currentFragment is ContentLibraryFragment)
        assertTrue(HomeAppHost.preferences.dynamicStreamPreference.bucket2CardReadFlag!!.contains("Tutorial_Brushing_Technique"))
    }
}

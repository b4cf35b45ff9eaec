package com.philips.cdp.ohc.pririren.menu.content_library

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LikingQuestionBinding
import app.binding.PagerBinding
import binding.HomeBaseBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.TutorialExpandedFragment
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.menu.MenuFragment
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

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
    fun setUp() = HomeAppHost.onboardedUser()

    @After
    fun tearDown() = HomeAppHost.closeHome()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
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
        // The menu tab's "Content library" item.
        val activity = HomeAppHost.openHome()
        // The library reads the stored tutorials once, when it opens: the app's start has synced them first.
        assertTrue(HomeAppHost.await { HomeAppHost.preferences.contentfulPreference.lastContentFulSync > 0 })
        HomeBaseBinding.bind(activity.findViewById<View>(R.id.tabLayout).parent as View).tabLayout.getTabAt(3)!!.select()
        HomeAppHost.idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("f3") as MenuFragment
        val item = menu.getViewModel().getMenuItemsLiveData().value!!.indexOfFirst { it.classname == ContentLibraryFragment::class.java.name }
        val items = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView).laidOut()
        items.scrollToPosition(item)
        items.laidOut().findViewHolderForAdapterPosition(item)!!.itemView.performClick()
        HomeAppHost.idle()

        // The library shows the synced tutorials.
        val library = MenuScreenHost.navigation.currentFragment as ContentLibraryFragment
        val views = PagerBinding.bind(library.requireView())
        assertEquals(library.getString(R.string.CONTENT_LIBRARY), views.titleBar.titleView.text.toString())
        assertTrue(HomeAppHost.await { views.rvPager.adapter!!.itemCount == 2 })
        views.rvPager.laidOut()
        assertTrue(texts(views.rvPager).containsAll(listOf("Brushing technique", "When to replace your brush head")))

        // A tutorial opens as an article with its detail contents.
        views.rvPager.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        HomeAppHost.idle()
        val article = MenuScreenHost.navigation.currentFragment as TutorialExpandedFragment
        val page = LikingQuestionBinding.bind(article.requireView())
        assertEquals("Brushing technique", page.toolbar.title.text.toString())
        assertTrue(rows(page.expandedList).any { "Place the bristles on the gumline" in it })
        // The title row takes its text's height, so the body shows under it.
        val title = page.expandedList.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue("${title.height} of ${page.expandedList.height}", title.height < page.expandedList.height / 2)
    }
}

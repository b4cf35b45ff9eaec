package com.philips.cdp.ohc.pririren.blehome

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.cards.CardAdapter
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.SmartReorderUser
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.menu.product_details.ProductDetailFragment
import com.philips.cdp.ohc.utility.UtilityAppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/**
 * The user's handle is away (the handle in range is another one): the home product card and My products each
 * say one thing about the handle's connection.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HandleAwayTest : HandleUserTest() {

    /** The texts the user sees in [view]. */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theProductCardAndMyProductsShowOneConnectionStatus() {
        UtilityAppContext.getApplicationCache().device!!.id = "C0:FF:EE:00:00:09"
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val statuses = listOf(R.string.PROD_CONNECTED, R.string.CONNECTING, R.string.TXT_NOT_CONNECTED).map(activity::getString)

        // the home product card: the app looks for the handle
        val cards = activity.findViewById<RecyclerView>(R.id.homeRecyclerView)
        val adapter = cards.adapter as CardAdapter
        assertTrue(await { adapter.cardTypes.any { it.name == "productCard" } })
        cards.scrollToPosition(adapter.cardTypes.indexOfFirst { it.name == "productCard" })
        val status = { cards.findViewById<TextView>(R.id.deviceStatusText) }
        assertTrue(await { status()?.text?.toString() == activity.getString(R.string.CONNECTING) })
        // (the card holds the status row)
        val card = (status().parent as View).parent as View
        assertEquals(listOf(activity.getString(R.string.CONNECTING)), shownTexts(card).filter { it in statuses })

        // My products, from the menu: the handle is not connected
        SmartReorderUser.openMenuItem(activity, R.string.MY_PRODUCTS)
        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        assertTrue(await { stack.getTopFragment() is ProductDetailFragment && stack.getTopFragment()!!.isResumed })
        assertEquals(listOf(activity.getString(R.string.TXT_NOT_CONNECTED)),
            shownTexts(stack.getTopFragment()!!.requireView()).filter { it in statuses })
    }
}

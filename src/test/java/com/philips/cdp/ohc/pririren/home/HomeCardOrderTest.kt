package com.philips.cdp.ohc.pririren.home

import android.app.Application
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.categories.Category
import app.categories.CategoryConfig
import app.home.cards.CardAdapter
import app.home.model.HomeRecyclerModel
import com.google.gson.Gson
import jsonparser.HomeCategoryParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCardOrderTest {

    private val binder = object : CardViewBinder {
        override fun bindView(context: Context, content: View, position: Int) = Unit
    }

    private fun categories(vararg ids: String) = ids.map { Category(id = it) }

    /** Adds the named cards to a fresh adapter in the given order, as the home screen's builders do. */
    private fun adapterOrder(vararg names: String): List<String?> {
        val adapter = CardAdapter()
        names.forEach { name ->
            adapter.addOrUpdateCard(HomeCardRegistry.findCard(name)!!, HomeRecyclerModel(0, binder))
        }
        return adapter.cardTypes.map { it.name }
    }

    @Test
    fun cardsTakeTheOrderOfTheHomeCategoryConfig() {
        // The bundled config, as the fetched one is stored: through the category parser.
        val bundled = ApplicationProvider.getApplicationContext<Context>().assets
            .open("DynamicScreenConfig.json").bufferedReader().readText()
        val config = Gson().fromJson(HomeCategoryParser.parseCategoryList(bundled), CategoryConfig::class.java)
        HomeCardRegistry.updateCardOrder(config.categories!!)

        // The cards arrive in the order the home screen builds them; the list follows the config,
        // and "bucket4" places all four bucket-4 cards at its one position, in arrival order.
        assertEquals(
            listOf("greetings", "productCard", "notifications", "tutorials", "bucket3",
                "bucket4Default", "bucket4NoDataSync", "whatsNew", "firstPrivaNex", "dentalDiary"),
            adapterOrder("greetings", "notifications", "tutorials", "bucket4Default", "bucket4NoDataSync",
                "firstPrivaNex", "bucket3", "productCard", "whatsNew", "dentalDiary")
        )

        // A later config moves the cards it names, and a card already shown keeps its slot when updated.
        HomeCardRegistry.updateCardOrder(categories("dentalDiary", "bucket4", "greetings", "productCard",
            "notifications", "tutorials", "bucket3", "whatsNew", "firstBrushing", "firstPrivaNex"))
        assertEquals(
            listOf("dentalDiary", "bucket4ContentDonut", "bucket4MouthMap", "greetings", "productCard"),
            adapterOrder("greetings", "productCard", "bucket4ContentDonut", "dentalDiary", "bucket4MouthMap", "productCard")
        )

        // Cards the config leaves out are dropped, and a later config does not bring them back.
        HomeCardRegistry.updateCardOrder(categories("productCard", "greetings"))
        assertEquals(listOf("productCard", "greetings"), adapterOrder("greetings", "productCard"))
        assertNull(HomeCardRegistry.findCard("dentalDiary"))
        HomeCardRegistry.updateCardOrder(categories("dentalDiary", "greetings"))
        assertNull(HomeCardRegistry.findCard("dentalDiary"))
    }
}

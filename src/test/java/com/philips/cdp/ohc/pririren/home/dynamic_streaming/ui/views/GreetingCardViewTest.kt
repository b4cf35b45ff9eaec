/*
 * Binds the greeting card through the real CardAdapter path: add, create a holder for position 0's
 * view type under a plain FrameLayout, bind, and read the text views. The text helper counts a
 * view that is not visible as null, so one assertion checks both whether a line shows and what it
 * says. The test binds a returning user's model, then a first online session with an empty
 * greeting.
 */
package com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.home.cards.CardAdapter
import app.home.model.HomeRecyclerModel
import app.models.GreetingViewDataModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.HomeCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GreetingCardViewTest {

    /** Adds the greeting card to the home adapter as the home screen does, then lays it out and binds it. */
    private fun bindGreeting(model: GreetingViewDataModel, firstOnlineSession: Boolean): View {
        val adapter = CardAdapter()
        adapter.addOrUpdateCard(HomeCard.Greetings(),
            HomeRecyclerModel(R.layout.item_home_greeting, GreetingCardView(model, firstOnlineSession)))
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // The view type is taken from the adapter for position 0, so the holder inflates the
        // layout the model names, item_home_greeting.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.itemView
    }

    /**
     * Gives null for a view that is invisible or gone, whatever text it still holds.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    @Test
    fun greetingCardShowsItsMessagesAndHidesTheWelcomeOnTheFirstOnlineSession() {
        val card = bindGreeting(GreetingViewDataModel(greetingMessage = "Good morning", welcomeMessage = "Welcome back"), false)
        assertEquals("Good morning", card.text(R.id.greeting_message))
        assertEquals("Welcome back", card.text(R.id.welcome_message))

        // With firstOnlineSession true, both lines are expected to be hidden, even though the
        // welcome text is not empty.
        val first = bindGreeting(GreetingViewDataModel(greetingMessage = "", welcomeMessage = "Welcome back"), true)
        assertEquals(null, first.text(R.id.greeting_message))
        assertEquals(null, first.text(R.id.welcome_message))
    }
}

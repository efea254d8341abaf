package com.peldarex.android

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.peldarex.android.ui.item.ShpRatingActivity
import com.peldarex.android.ui.item.fragment.ShpRatingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Rating a deal: the inbox's News tab lists the server's prompt to rate a finished deal; tapping it runs its open_rating
// action (with the item, its chat and the other side), which opens the rating screen for that deal, naming whom it rates
// (sent with no stars, it asks for them); the stars and comment given there are posted to the ratings call with the chat
// and item, which the server rates the deal's other side by.
@RunWith(RobolectricTestRunner::class)
class RateDealTest : ApiTest() {
    private val tom = """{"id":"u7","username":"tom","email":"tom@example.org"}"""
    private val news = """{"filters":[{"group":"messages","label":"Chats","unread":0,"sub_filters":[{"key":"all","label":"All"}]},
        {"group":"notifications","label":"News","unread":1,"sub_filters":[{"key":"all","label":"All"}]}],"entries":[{"id":"rate-c1","seen":false,
        "content":{"header":"Rate your deal with Marta","body":"City bike"},"action":{"actions":["open_rating"],
        "params":{"open_rating":{"item_id":"i1","ag_id":"c1","item_title":"City bike","user_id":"u1","user_name":"Marta Keller"}}}}]}"""

    @Test
    fun theNewsPromptRatesTheDealOfItsChat() {
        api.answer("/inbox/" to TestApi.ok(news), "POST /ratings/" to TestApi.ok("true"))
        val main = signInByEmail(tom)
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_inbox).performClick()
        val tabs = { main.window.decorView.find { it is TabLayout } as TabLayout? }
        assertTrue(TestApi.idleUntil { tabs()?.tabCount == 2 && tabs()!!.getTabAt(1)!!.tag != null }) // the News tab is tapped once the first page has named it
        tabs()!!.getTabAt(1)!!.select()
        val row = { main.window.decorView.find { it.parent is RecyclerView && it.texts().contains("Rate your deal with Marta") } }
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /inbox/") && it.contains("filter=notifications") } && row() != null })
        row()!!.performClick()

        assertTrue(api.requests.toString(), TestApi.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ShpRatingActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ShpRatingActivity::class.java, intent).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.rating_fragment) as ShpRatingFragment
        // sent with no stars, nothing is posted, and the line under the stars asks for them
        screen.findViewById<View>(R.id.toolbar_submit_btn).performClick()
        settle()
        assertTrue(api.requests.none { it.startsWith("POST /ratings/") })
        assertEquals("Please give Marta Keller a review", fragment.binding!!.rateStarsSubtitle.text.toString())
        fragment.binding!!.rateStars.setRating(5.0)
        fragment.binding!!.rateComment.setText("Great bike, quick deal")
        screen.findViewById<View>(R.id.toolbar_submit_btn).performClick()

        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any { it.startsWith("POST /ratings/") &&
            it.contains("ag_id=c1") && it.contains("item_id=i1") && it.contains("rating=5") && it.contains("message=Great bike, quick deal") } })
    }

    /** The innermost view that holds (its children are searched first). */
    private fun View.find(where: (View) -> Boolean): View? =
        (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(where) } } ?: takeIf(where)
}

package com.peldarex.android

import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.ui.item.ShpRatingActivity
import com.peldarex.android.ui.item.fragment.ShpRatingFragment
import com.peldarex.android.ui.tab.MainActivity
import app.resources5.ActionCompletionQueue
import app.cache.CacheClearer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Rating a deal: the open_rating action (with the item and its chat) opens the rating screen for
// that deal; the stars and comment given there are posted to the ratings call with the chat and item.
@RunWith(RobolectricTestRunner::class)
class RateDealTest : ApiTest() {
    @Test
    fun theOpenRatingActionRatesTheDealOfItsChat() {
        api.answer("POST /ratings/" to TestApi.ok("true"))
        locatedAt()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the app in the foreground runs actions at once (AppOpenManager enables the action queue)
        CacheClearer.getInstance().run { cacheEnabled = true; hasPendingClear = false; clearCache() }
        val action = PeldarexAction().apply {
            id = "open_rating"
            addParam("item_id", "i1"); addParam("ag_id", "c1"); addParam("item_title", "City bike")
        }
        ActionCompletionQueue.getInstance().handleActions(main, listOf(action))

        assertTrue(TestApi.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ShpRatingActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ShpRatingActivity::class.java, intent).setup().get()
        assertFalse(screen.isFinishing)
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.rating_fragment) as ShpRatingFragment
        fragment.binding!!.rateStars.setRating(5.0)
        fragment.binding!!.rateComment.setText("Great bike, quick deal")
        screen.findViewById<android.view.View>(R.id.toolbar_submit_btn).performClick()

        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any { it.startsWith("POST /ratings/") &&
            it.contains("ag_id=c1") && it.contains("item_id=i1") && it.contains("rating=5") && it.contains("message=Great bike, quick deal") } })
    }
}

/*
 * Stubs GET /items/ with one shop row and starts the collection screen, then waits until the
 * adapter holds that row and checks the request's query. It then lays the list out so the row
 * exists as a child, clicks it, and reads the started intent's target class and user id.
 */
package com.peldarex.android

import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.proseller.ShopWindowActivity
import com.peldarex.android.shopcollection.ShopCollectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The shop collection: it asks the items call for the "shop_collection" page, lists the shops it
// answers, and a tapped shop opens that owner's shop window.
@RunWith(RobolectricTestRunner::class)
class ShopCollectionTest : ApiTest() {
    @Test
    fun listsTheShopsAndOpensATappedShopWindow() {
        api.answer("GET /items/" to TestApi.ok("""[{"items":[{"type":"shop","id":"s1","item_count":4,"user":{"id":"u5","name":"Anna"}}]}]"""))
        val screen = Robolectric.buildActivity(ShopCollectionActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)

        assertTrue(TestApi.idleUntil { list.adapter?.itemCount == 1 })
        // startsWith fixes the query's order: screen_name first, then offset 0 and limit 30.
        assertTrue(api.requests.any { it.startsWith("GET /items/?screen_name=shop_collection&offset=0&limit=30") })
        // Without measure and layout the RecyclerView has no child at index 0 to click.
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        list.getChildAt(0).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ShopWindowActivity::class.java.name, next.component?.className)
        assertEquals("u5", next.getStringExtra("extra_user_id"))
    }
}

/*
 * Both tests stub the item, its seller u1 with an active pro_seller and a shop, and the shop's
 * listings, then sign in as tom. Each screen is built as its own Robolectric activity from the
 * intent the previous one started, read off that screen's shadow. The chain runs: item screen from
 * openItem, profile proxy from the username tap, shop window from the proxy, then details from the
 * header button. The first test also follows the share chooser and the mail intent. The second
 * gives the shop a terms_url but no address, e-mail or website, and follows the terms header.
 */
package com.peldarex.android

import android.content.Intent
import android.view.View
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.proseller.ShopDetailsActivity
import com.peldarex.android.proseller.ShopWindowActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.userprofile.UserProfileProxyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A pro seller's name on the item screen opens the profile proxy, which leads to the seller's shop window: its header
// shows the shop's name, listing count and place, and it lists the shop's listings from items/shop/; its details button
// shows the shop's details (address as lines, e-mail, website) and the e-mail row hands the shop's address to a mail app, and a
// shop's terms header opens its terms;
// its share button opens a chooser with the pro seller's name in the text.
@RunWith(RobolectricTestRunner::class)
class ShopWindowTest : ApiTest() {
    @Test
    fun aProSellersProfileOpensTheShopWindowWithItsListingsAndDetails() {
        // The shop has item_count 2 and street, post_code and city, which the header and details
        // are expected to show as 2 items, 1060 Vienna and a two-line address.
        api.answer("/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","media":[{"id":"bike.jpg","w":400,"h":300}],
            "user":{"id":"u1","username":"martak","name":"Marta Keller"}}"""),
            "GET /users/u1/" to TestApi.ok("""{"id":"u1","name":"Marta Keller","pro_seller":{"active":true},"shop":{"name":"Marta's workshop",
            "description":"Bikes and furniture, fixed up.","item_count":2,"email":"workshop@example.org","website_url":"https://workshop.example.org",
            "address":{"street":"Gumpendorfer Straße 12","post_code":"1060","city":"Vienna"}}}"""),
            "GET /items/shop/" to TestApi.ok("""[{"items":[{"type":"item","id":"i1","title":"City bike","price":120.0,"currency":"EUR","media":[{"id":"bike.jpg","w":400,"h":300}]},
                {"type":"item","id":"i3","title":"Leather armchair","price":85.0,"currency":"EUR","media":[{"id":"armchair.jpg","w":400,"h":300}]}]}]"""))
        val main = signInByEmail("""{"id":"u7","username":"tom","email":"tom@example.org"}""")
        // Draining the started activities empties the shadow's queue, so the next
        // nextStartedActivity after openItem is the item screen's intent.
        generateSequence { shadowOf(main).nextStartedActivity }.count() // the screens started before
        main.openItem(Item("i1"), View(main), 0L, "discover")
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { item.findViewById<android.widget.TextView>(R.id.usernameTextView)?.text?.toString() == "Marta Keller" })
        item.findViewById<View>(R.id.usernameTextView).performClick()
        val proxy = Robolectric.buildActivity(UserProfileProxyActivity::class.java, shadowOf(item).nextStartedActivity).setup().get()
        // peekNextStartedActivity waits for the proxy's intent without taking it, so the next line
        // can still take it.
        assertTrue(TestApi.idleUntil { shadowOf(proxy).peekNextStartedActivity() != null })
        val shopIntent = shadowOf(proxy).nextStartedActivity
        assertEquals(ShopWindowActivity::class.java.name, shopIntent.component?.className)

        val shop = Robolectric.buildActivity(ShopWindowActivity::class.java, shopIntent).setup().get()
        assertTrue(TestApi.idleUntil { shop.window.decorView.texts().containsAll(listOf("Marta's workshop", "2 items", "1060 Vienna", "City bike", "Leather armchair")) })
        // The listings request must carry user_ids=u1 first, the seller id from the item's user.
        assertTrue(api.requests.any { it.startsWith("GET /items/shop/?user_ids=u1") })

        shop.findViewById<View>(R.id.shop_profile_header_native_share_button).performClick()
        val chooser = shadowOf(shop).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, so the checks read the inner
        // intent.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Marta Keller"))
        shadowOf(android.os.Looper.getMainLooper()).idle() // the debounced buttons take taps again

        shop.findViewById<View>(R.id.shop_profile_header_shop_details_button).performClick()
        val details = Robolectric.buildActivity(ShopDetailsActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
        val texts = details.window.decorView.texts()
        // Street and post code with city sit in one text separated by a newline, so they must
        // match as one string; the texts list is the message if the check fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Gumpendorfer Straße 12\n1060 Vienna", "workshop@example.org", "Shop website")))
        details.binding.llShopEmail.performClick()
        // The mail intent also arrives inside a chooser's EXTRA_INTENT, and EXTRA_EMAIL must hold
        // exactly one address.
        val mail = shadowOf(details).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("workshop@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun theShopDetailsTermsHeaderOpensTheShopsTerms() {
        api.answer("/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","user":{"id":"u1","username":"martak","name":"Marta Keller"}}"""),
            "GET /users/u1/" to TestApi.ok("""{"id":"u1","name":"Marta Keller","pro_seller":{"active":true},"shop":{"name":"Marta's workshop",
            "item_count":1,"terms_url":"https://workshop.example.org/terms"}}"""),
            "GET /items/shop/" to TestApi.ok("""[{"items":[{"type":"item","id":"i1","title":"City bike","price":120.0,"currency":"EUR"}]}]"""))
        val main = signInByEmail("""{"id":"u7","username":"tom","email":"tom@example.org"}""")
        generateSequence { shadowOf(main).nextStartedActivity }.count() // the screens started before
        main.openItem(Item("i1"), View(main), 0L, "discover")
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { item.findViewById<android.widget.TextView>(R.id.usernameTextView)?.text?.toString() == "Marta Keller" })
        item.findViewById<View>(R.id.usernameTextView).performClick()
        val proxy = Robolectric.buildActivity(UserProfileProxyActivity::class.java, shadowOf(item).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { shadowOf(proxy).peekNextStartedActivity() != null })
        val shop = Robolectric.buildActivity(ShopWindowActivity::class.java, shadowOf(proxy).nextStartedActivity).setup().get()
        // Waiting for the shop's name lets the user call answer before the details button is used.
        assertTrue(TestApi.idleUntil { shop.window.decorView.texts().contains("Marta's workshop") })

        shop.findViewById<View>(R.id.shop_profile_header_shop_details_button).performClick()
        val details = Robolectric.buildActivity(ShopDetailsActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
        val terms = details.findViewById<android.widget.TextView>(R.id.tv_terms_and_conditions_header)
        // isShown needs the header and all its ancestors visible, so this checks that the header
        // appears when the shop has a terms_url.
        assertTrue(terms.isShown)
        assertEquals("Terms and Conditions", terms.text.toString())
        terms.performClick()
        val opened = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        // The ACTION_VIEW data is the shop's terms_url exactly as the user call gave it.
        assertEquals("https://workshop.example.org/terms", opened.dataString)
    }
}

package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.livedata.events.LoadState
import com.peldarex.android.core.common.cascader.CascaderActivity
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import com.peldarex.android.iap.ListingIAPActivity
import com.peldarex.android.iap.ListingSubscriptionActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// Listing in a category that needs an in-app product, without a credit for it: the sell screen opens the listing's
// purchase screen, which shows the product; nothing is bought, and leaving it publishes the listing, which the server refuses,
// and the sell screen shows the refusal. Where the ping asks for listing subscriptions, a category's tier opens the subscription
// screen instead, and leaving it unbought lists nothing.
@RunWith(RobolectricTestRunner::class)
class ListingPurchaseTest : ApiTest() {
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    /** The sell screen, opened by the main screen's Sell tab after an e-mail log-in, filled in and in the category [key] picked in its picker. */
    private fun sellIn(key: String, label: String, settings: String, vararg answers: Pair<String, String>): SellItemActivity {
        api.answer("GET /item/categories/listable/" to TestApi.ok("""{"label":"Categories","list":[{"key":"$key","label":"$label",
                "details":{"type":"listable_categories","does_require_iap":${key == "am_boats"}}}]}"""), *answers,
            "settings" to """{"item_condition":{"available_conditions":[{"key":"as_new","label":"As new"}],"excluded_categories":[]}$settings}""")
        val main = signInByEmail("""{"id":"u2","email":"jonas@example.org","name":"Jonas"}""")
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_sell).performClick()
        val sell = Robolectric.buildActivity(SellItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        sell.findViewById<EditText>(R.id.titleEditText).setText("Rowing boat")
        sell.findViewById<View>(R.id.priceCurrencyHolder).find(UnitValueSecureDeliveryView::class.java)!!.value = "700"
        sell.sellViewModel.photosViewModel.addFiles(listOf(File.createTempFile("boat", ".jpg").apply { writeText("jpeg") }))
        sell.binding.categoryView.performClick()
        val pickIntent = shadowOf(sell).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(CascaderActivity::class.java, pickIntent).setup().get()
        val rows = picker.findViewById<View>(android.R.id.content).find(RecyclerView::class.java)!!
        assertTrue(TestApi.idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); rows.childCount > 1 })
        rows.getChildAt(rows.childCount - 1).performClick()
        assertTrue(TestApi.idleUntil { picker.isFinishing })
        shadowOf(sell).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(TestApi.idleUntil { sell.sellViewModel.categoryLiveData.value?.key == key })
        sell.binding.conditionView.performClick()
        lateinit var conditions: RecyclerView
        assertTrue(TestApi.idleUntil {
            sell.supportFragmentManager.findFragmentByTag("tag_parcel_size_selection_fragment")?.view?.find(RecyclerView::class.java)
                ?.also { conditions = it; it.measure(0, 0); it.layout(0, 0, 1000, 2000) }?.childCount == 1
        })
        conditions.getChildAt(0).performClick()
        return sell
    }

    /** The screen that selling opens (once the server's preview passes), with the intent that opened it. */
    private fun <T : Activity> opened(sell: SellItemActivity, screen: Class<T>): Pair<T, Intent> {
        sell.binding.sellButton.performClick()
        lateinit var intent: Intent
        assertTrue(TestApi.idleUntil { shadowOf(sell).nextStartedActivityForResult?.intent
            ?.takeIf { it.component?.className == screen.name }?.also { intent = it } != null })
        return Robolectric.buildActivity(screen, intent).setup().get() to intent
    }

    @Test
    fun aListingThatNeedsAProductOpensItsPurchaseAndIsRefusedWithoutIt() {
        val sell = sellIn("am_boats", "Boats", "",
            "GET /item/categories/am_boats/required_iap/" to TestApi.ok("""{"required_iap":"boat_listing","features":[{"title":"Listed for 60 days",
                "description":"Your boat stays on sale for two months","info":null}]}"""),
            "POST /items/" to TestApi.ok("""{"id":"","title":"Rowing boat","price":700.0,"currency":"EUR","categories":["am_boats"]}"""))

        // Selling (once the server's preview passes) opens the purchase screen of the category's product.
        val (iap, iapIntent) = opened(sell, ListingIAPActivity::class.java)
        // It shows the product's features; Play (the billing stand-in) has no details for it, so Buy buys nothing.
        assertTrue(TestApi.idleUntil { iap.window.decorView.texts().containsAll(listOf("Listed for 60 days", "Your boat stays on sale for two months")) })
        iap.binding.submitButton.performClick()
        settle()
        assertTrue(!iap.isFinishing && api.requests.none { it.contains("/store/buy/") })

        // Leaving it without buying publishes the listing; the server's refusal shows on the category row.
        api.answers["POST /items/"] = TestApi.error("Listing in this category needs a listing credit", "category")
        api.requests.clear()
        iap.onBackPressedDispatcher.onBackPressed()
        assertTrue(iap.isFinishing)
        shadowOf(sell).receiveResult(iapIntent, shadowOf(iap).resultCode, shadowOf(iap).resultIntent)
        assertTrue(TestApi.idleUntil { sell.sellViewModel.listingResultLiveData.value?.state == LoadState.ERROR })
        assertTrue(api.requests.any { it.startsWith("POST /items/") })
        assertTrue(sell.sellViewModel.listingResultLiveData.value?.data == null)
        assertTrue(sell.binding.categoryView.texts().contains("Listing in this category needs a listing credit"))
    }

    @Test
    fun aCategoryWithAListingTierOpensTheSubscriptionAndListsNothingUnbought() {
        val sell = sellIn("7", "Motorbikes", ""","listing_subscription":true""",
            "GET /store/subscription/" to TestApi.ok("""{"subscription":{"id":"dealer_month","type":"none","theme":"purple"},
                "reference_subscription_id":"dealer_month","header":{"title":"Motorbike dealer","subtitle":"List motorbikes as a dealer"},
                "features":[{"title":"Unlimited listings","description":"List as many motorbikes as you have"}],"footer":{"cta":{"subscribe":"Subscribe"}}}"""),
            "POST /items/" to TestApi.ok("""{"id":"","title":"Rowing boat","price":700.0,"currency":"EUR","categories":["7"]}"""))

        // Selling asks for the category's tier, whose subscription screen opens; Play has no details for it, so Buy buys nothing.
        val (subscription, intent) = opened(sell, ListingSubscriptionActivity::class.java)
        assertTrue(api.requests.any { it.startsWith("GET /store/subscription/?cat=7") })
        subscription.binding.buyIAPButton.performClick()
        settle()
        assertTrue(!subscription.isFinishing && api.requests.none { it.contains("/store/buy/") })

        // Leaving it unbought lists nothing: only the preview went to the server.
        subscription.onBackPressedDispatcher.onBackPressed()
        assertTrue(subscription.isFinishing)
        shadowOf(sell).receiveResult(intent, shadowOf(subscription).resultCode, shadowOf(subscription).resultIntent)
        settle()
        assertTrue(api.requests.filter { it.startsWith("POST /items/") }.all { it.contains("preview") })
        assertTrue(sell.binding.sellButton.isEnabled)
    }
}

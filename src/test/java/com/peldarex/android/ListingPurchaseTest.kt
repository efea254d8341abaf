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
import com.peldarex.android.ui.tab.MainActivity
import di.AppComponent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// Listing in a category that needs an in-app product, without a credit for it: the sell screen opens the listing's
// purchase screen; leaving it publishes the listing, which the server refuses, and the sell screen shows the refusal.
@RunWith(RobolectricTestRunner::class)
class ListingPurchaseTest : ApiTest() {
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test
    fun aListingThatNeedsAProductOpensItsPurchaseAndIsRefusedWithoutIt() {
        api.answer("GET /item/categories/listable/" to TestApi.ok("""{"label":"Categories","list":[{"key":"am_boats","label":"Boats",
                "details":{"type":"listable_categories","does_require_iap":true}}]}"""),
            "GET /item/categories/am_boats/required_iap/" to TestApi.ok("""{"required_iap":"boat_listing","features":[]}"""),
            "POST /items/" to TestApi.ok("""{"id":"","title":"Rowing boat","price":700.0,"currency":"EUR","categories":["am_boats"]}"""),
            "/ping/" to """{"success":true,"result":{"id":"u2"},"session":{"id":"s1","user_id":"u2"},
                "settings":{"item_condition":{"available_conditions":[{"key":"as_new","label":"As new"}],"excluded_categories":[]}}}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        TestApi.idleUntil { api.requests.any { it.startsWith("POST /ping/") } }
        main.openSellItem(null)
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
        assertTrue(TestApi.idleUntil { sell.sellViewModel.categoryLiveData.value?.key == "am_boats" })
        sell.binding.conditionView.performClick()
        lateinit var conditions: RecyclerView
        assertTrue(TestApi.idleUntil {
            sell.supportFragmentManager.findFragmentByTag("tag_parcel_size_selection_fragment")?.view?.find(RecyclerView::class.java)
                ?.also { conditions = it; it.measure(0, 0); it.layout(0, 0, 1000, 2000) }?.childCount == 1
        })
        conditions.getChildAt(0).performClick()

        // Selling (once the server's preview passes) opens the purchase screen of the category's product.
        sell.binding.sellButton.performClick()
        lateinit var iapIntent: Intent
        val opened = TestApi.idleUntil { shadowOf(sell).nextStartedActivityForResult?.intent
            ?.takeIf { it.component?.className == ListingIAPActivity::class.java.name }?.also { iapIntent = it } != null }
        assertTrue(opened)
        val iap = Robolectric.buildActivity(ListingIAPActivity::class.java, iapIntent).setup().get()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /item/categories/am_boats/required_iap/") } })

        // Leaving it without buying publishes the listing; the server's refusal shows on the category row.
        api.answer("POST /items/" to TestApi.error("Listing in this category needs a listing credit", "category"))
        iap.onBackPressedDispatcher.onBackPressed()
        assertTrue(iap.isFinishing)
        shadowOf(sell).receiveResult(iapIntent, shadowOf(iap).resultCode, shadowOf(iap).resultIntent)
        assertTrue(TestApi.idleUntil { sell.sellViewModel.listingResultLiveData.value?.state == LoadState.ERROR })
        assertTrue(api.requests.any { it.startsWith("POST /items/") })
        assertTrue(sell.sellViewModel.listingResultLiveData.value?.data == null)
        assertTrue(sell.binding.categoryView.texts().contains("Listing in this category needs a listing credit"))
    }
}

package com.peldarex.android

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.feature.listing.edit.EditItemActivity
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.item.DelistItemActivity
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// A seller's own listing: the edit screen (opened by the item screen's edit action) loads
// the item (its condition read from those that the ping stored) and saves the changed title and price to POST items/{id}/,
// and the item screen shows them after it; delisting sends the reason picked; the item screen's
// remove action asks whether it sold elsewhere and Yes marks it sold.
@RunWith(RobolectricTestRunner::class)
class EditListingTest : ApiTest() {
    private val item = """{"id":"i1","title":"City bike","description":"Seven gears","price":120.0,"currency":"EUR",
        "media":[{"id":"bike.jpg","w":400,"h":300}],"user":{"id":"u1","username":"marta"},"categories":["2"],"condition":"used"}"""

    private fun View.priceInput(): UnitValueSecureDeliveryView? =
        this as? UnitValueSecureDeliveryView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.priceInput() }

    @Test
    fun anEditedTitleIsSavedToTheItem() {
        api.answer("/ping/" to """{"success":true,"result":null,"settings":{"item_condition":{"available_conditions":[{"key":"used","label":"Used"}],"excluded_categories":[]}}}""",
            "GET /items/i1/" to TestApi.ok(item), "POST /items/" to TestApi.ok(item),
            "POST /items/i1/" to TestApi.ok(item.replace("City bike", "Racing bike")))
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java)
            .putExtra("com.peldarex.android.itemObject", "i1")).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        screen.buyNowHelper!!.onClick(null) // the item screen's edit action
        val intent = shadowOf(screen).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(EditItemActivity::class.java, intent).setup().get()
        val title = edit.findViewById<EditText>(R.id.titleEditText)
        assertTrue(TestApi.idleUntil { title.text.toString() == "City bike" })
        assertTrue(edit.findViewById<View>(R.id.priceCurrencyHolder).priceInput()!!.value.startsWith("120")) // the loaded price shows

        title.setText("Racing bike")
        edit.findViewById<View>(R.id.priceCurrencyHolder).priceInput()!!.value = "140"
        edit.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { (edit.editItemViewModel.imagesState.value as? StatusResult<*>)?.state == LoadState.SUCCESS })
        assertTrue(api.requests.any { it.startsWith("POST /items/i1/") && it.contains("Racing bike") && it.contains("140") && it.contains("used") })
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

        // Back on the item screen, which reloads the item (as the server now holds it) and shows the edited title and price.
        api.answer("GET /items/i1/" to TestApi.ok(item.replace("City bike", "Racing bike").replace("120.0", "140.0")))
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertTrue(TestApi.idleUntil { screen.itemLoaded && screen.supportActionBar!!.title == "Racing bike" })
        assertTrue(screen.window.decorView.texts().any { it.contains("140") })
    }

    @Test
    fun delistingSendsTheReasonPicked() {
        api.answer("POST /activity/delist_item/" to TestApi.ok("null"))
        val listing = Item(id = "i1")
        val intent = Intent(RuntimeEnvironment.getApplication(), DelistItemActivity::class.java).putExtra("delist_item", listing)
        val delist = Robolectric.buildActivity(DelistItemActivity::class.java, intent).setup().get()
        delist.findViewById<RadioButton>(R.id.opt_1).performClick()
        delist.findViewById<Button>(R.id.deListConfirm).performClick()

        assertTrue(TestApi.idleUntil { shadowOf(delist).resultCode == Activity.RESULT_OK })
        assertTrue(api.requests.any { it.startsWith("POST /activity/delist_item/") && it.contains("item_id=i1") && it.contains("reason=sos") })
    }

    @Test
    fun removingFromTheItemScreenMarksTheListingSold() {
        api.answer("GET /items/i1/" to TestApi.ok(item), "POST /activity/mark_as_sold/" to TestApi.ok(item))
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java)
            .putExtra("com.peldarex.android.itemObject", "i1")).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        screen.markAsSoldHelper!!.onClick(null) // the more-options menu's remove key
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /activity/mark_as_sold/") && it.contains("item_id=i1") } })
    }
}

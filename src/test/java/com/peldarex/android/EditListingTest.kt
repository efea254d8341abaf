package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.feature.listing.edit.EditItemActivity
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

// A seller's own listing: the edit screen (opened with the item's id, as the item screen opens it) loads
// the item (its condition read from those that the ping stored) and saves the changed title to POST items/{id}/;
// delisting sends the reason picked.
@RunWith(RobolectricTestRunner::class)
class EditListingTest : ApiTest() {
    private val item = """{"id":"i1","title":"City bike","description":"Seven gears","price":120.0,"currency":"EUR",
        "media":[{"id":"bike.jpg","w":400,"h":300}],"user":{"id":"u1","username":"marta"},"categories":["2"],"condition":"used"}"""

    @Test
    fun anEditedTitleIsSavedToTheItem() {
        api.answer("/ping/" to """{"success":true,"result":null,"settings":{"item_condition":{"available_conditions":[{"key":"used","label":"Used"}],"excluded_categories":[]}}}""",
            "GET /items/i1/" to TestApi.ok(item), "POST /items/" to TestApi.ok(item),
            "POST /items/i1/" to TestApi.ok(item.replace("City bike", "Racing bike")))
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), EditItemActivity::class.java).putExtra("ItemId", "i1")
        val edit = Robolectric.buildActivity(EditItemActivity::class.java, intent).setup().get()
        val title = edit.findViewById<EditText>(R.id.titleEditText)
        assertTrue(TestApi.idleUntil { title.text.toString() == "City bike" })

        title.setText("Racing bike")
        edit.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { (edit.editItemViewModel.imagesState.value as? StatusResult<*>)?.state == LoadState.SUCCESS })
        assertTrue(api.requests.any { it.startsWith("POST /items/i1/") && it.contains("Racing bike") })
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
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
}

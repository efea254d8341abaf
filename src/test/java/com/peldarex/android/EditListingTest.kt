package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.RadioButton
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.DelistItemActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A seller's own listing: delisting it (the screen opened with the listing, as the item screen opens it)
// sends the reason picked to POST activity/delist_item/ and reports success to the item screen.
@RunWith(RobolectricTestRunner::class)
class EditListingTest : ApiTest() {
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

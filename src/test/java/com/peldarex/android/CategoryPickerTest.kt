package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.cascader.CascaderActivity
import com.peldarex.android.feature.listing.edit.EditItemActivity
import org.junit.Assert.assertEquals
import app.repository.schema.RoomItemConditions
import app.resources5.AvailableConditionRepository
import com.peldarex.android.core.common.persistence.RepositoryDatabase
import di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The category picker: the edit screen's category row opens the picker, which lists the API's listable
// categories; picking one returns its key, and the edit screen shows that category for the item.
@RunWith(RobolectricTestRunner::class)
class CategoryPickerTest : ApiTest() {
    @Test
    fun aPickedCategoryBecomesTheItemsCategory() {
        api.answer("/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","user":{"id":"u1"}}"""),
            "/item/categories/listable/" to TestApi.ok("""{"label":"Categories","list":[{"key":"1","label":"Electronics",
                "details":{"type":"listable_categories"}},{"key":"5","label":"Sports","details":{"type":"listable_categories"}}]}"""))
        // The item conditions that the ping stores (none here): the item loader reads them.
        val db = (PeldarexApplication.instance.generatedComponent() as AppComponent).binding7Provider.get() as RepositoryDatabase
        runBlocking { AvailableConditionRepository(db.threadDao()).saveAvailableConditions(RoomItemConditions("item_conditions", emptyList(), emptyList())) }
        val intent = Intent(RuntimeEnvironment.getApplication(), EditItemActivity::class.java).putExtra("ItemId", "i1")
        val edit = Robolectric.buildActivity(EditItemActivity::class.java, intent).setup().get()
        assertTrue("requests=${api.requests}", TestApi.idleUntil { edit.window.decorView.texts().contains("City bike") })
        edit.binding.categoryView.performClick()
        val pickerIntent = shadowOf(edit).nextStartedActivity
        val picker = Robolectric.buildActivity(CascaderActivity::class.java, pickerIntent).setup().get()

        val rows = picker.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue("requests=${api.requests}", TestApi.idleUntil { (0 until (rows.adapter?.itemCount ?: 0)).any { rows.findViewHolderForAdapterPosition(it) != null } })
        val sports = (0 until rows.adapter!!.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView as? TextView }
            .first { it.text == "Sports" }
        sports.performClick()
        assertTrue(TestApi.idleUntil { picker.isFinishing })
        assertEquals("5", shadowOf(picker).resultIntent.getStringExtra("SELECTED_CASCADER_VALUE_KEY"))

        shadowOf(edit).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue("texts=${edit.window.decorView.texts()}", TestApi.idleUntil { edit.window.decorView.texts().contains("Sports") })
    }
}

package com.peldarex.android

import android.content.Intent
import android.widget.EditText
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.ui.item.ShpItemActivity
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

// Making an offer: a signed-in buyer's make-offer tap on the item screen opens the make-offer sheet, which refuses
// an empty price; the price typed there and the sheet's button send the offer on the item to the API, and the sheet closes.
// A decimal typed over a selected decimal of the price replaces it.
// An offer with cents goes with a dot, whatever the device's locale writes.
@RunWith(RobolectricTestRunner::class)
class MakeOfferTest : ApiTest() {
    @Test
    fun anOfferFromTheItemScreenReachesTheApi() {
        val item = """{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","user":{"id":"u2","username":"anna"}}"""
        api.answer("/items/i1/" to TestApi.ok(item), "POST /activity/make_offer/" to TestApi.ok(item))
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("extra_item_id", "i1")
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        screen.binding.makeOfferButton.performClick()

        val sheet = { screen.supportFragmentManager.findFragmentByTag("make_offer_bottom_sheet") as MakeOfferBottomSheet? }
        assertTrue(TestApi.idleUntil { sheet()?.binding?.contentLayout?.childCount == 1 })
        // an empty price is refused in the sheet, and nothing is sent (the sheet's button takes one tap in 2 s)
        sheet()!!.binding!!.contentLayout.getChildAt(0).performClick()
        assertTrue(TestApi.idleUntil { (sheet()!!.binding!!.secondaryInputLayout as TextInputLayout).error == RuntimeEnvironment.getApplication().getString(R.string.please_enter_your_offer) })
        assertTrue(api.requests.none { it.contains("make_offer") })
        Thread.sleep(2100)
        (sheet()!!.binding!!.inputField as EditText).setText("95")
        sheet()!!.binding!!.contentLayout.getChildAt(0).performClick()

        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /activity/make_offer/") && it.contains("item_id=i1") && it.contains("offer=95") } })
        assertTrue(TestApi.idleUntil { sheet() == null })
    }

    @Test
    fun aDecimalTypedOverTheSelectedLastDecimalReplacesIt() {
        val item = """{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","user":{"id":"u2","username":"anna"}}"""
        api.answer("/items/i1/" to TestApi.ok(item))
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("extra_item_id", "i1")
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        screen.binding.makeOfferButton.performClick()
        val sheet = { screen.supportFragmentManager.findFragmentByTag("make_offer_bottom_sheet") as MakeOfferBottomSheet? }
        assertTrue(TestApi.idleUntil { sheet()?.binding?.contentLayout?.childCount == 1 })

        // 12.50 typed, its last 0 selected and 5 typed over it, as a keyboard replaces a selection
        val field = sheet()!!.binding!!.inputField as EditText
        field.setText("12.50")
        field.text.replace(4, 5, "5")
        assertEquals("12.55", field.text.toString())
    }

    @Test
    fun anOfferWithCentsIsSentWithADotOnADeviceThatWritesCommas() {
        val before = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val item = """{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","user":{"id":"u2","username":"anna"}}"""
            api.answer("/items/i1/" to TestApi.ok(item), "POST /activity/make_offer/" to TestApi.ok(item))
            (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
            val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("extra_item_id", "i1")
            val screen = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
            assertTrue(TestApi.idleUntil { screen.itemLoaded })
            screen.binding.makeOfferButton.performClick()
            val sheet = { screen.supportFragmentManager.findFragmentByTag("make_offer_bottom_sheet") as MakeOfferBottomSheet? }
            assertTrue(TestApi.idleUntil { sheet()?.binding?.contentLayout?.childCount == 1 })
            (sheet()!!.binding!!.inputField as EditText).setText("95.5")
            sheet()!!.binding!!.contentLayout.getChildAt(0).performClick()

            assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /activity/make_offer/") && it.contains("offer=95.5") } })
        } finally {
            Locale.setDefault(before)
        }
    }
}

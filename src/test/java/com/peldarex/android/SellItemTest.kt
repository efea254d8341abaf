package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import app.livedata.events.LoadState
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.ui.tab.MainActivity
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The sell form goes to the API and a listing without a photo is refused; the delivery options screen (opened by the
// form's delivery row) refuses a delivery price above the maximum and hands one within it back.
@RunWith(RobolectricTestRunner::class)
class SellItemTest : ApiTest() {
    @Test
    fun theSellFormGoesToTheApiAndAListingWithoutPhotoIsRefused() {
        api.answer("POST /items/" to TestApi.ok("""{"id":"i5","title":"City bike"}"""))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        main.openSellItem(null)
        val sell = Robolectric.buildActivity(SellItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        sell.findViewById<EditText>(R.id.titleEditText).setText("City bike")
        sell.binding.sellButton.performClick()

        val result = sell.sellViewModel.listingResultLiveData
        assertTrue(TestApi.idleUntil { result.value?.state == LoadState.ERROR })
        assertTrue(api.requests.any { it.startsWith("POST /items/") && it.contains("preview") && it.contains("City bike") })
        assertEquals("photos", result.value!!.errors.first().invalidFieldId)
    }

    @Test
    fun aDeliveryPriceAboveTheMaximumIsRefusedAndOneWithinItReturned() {
        fun open(price: String): DeliveryOptionsActivity {
            val intent = Intent(RuntimeEnvironment.getApplication(), DeliveryOptionsActivity::class.java).putExtra("delivery_enabled", true)
                .putExtra("delivery_price", "4").putExtra("max_delivery_price", "10")
            return Robolectric.buildActivity(DeliveryOptionsActivity::class.java, intent).setup().get().apply {
                binding.editBasicOffers.setText(price)
                binding.saveButton.performClick()
            }
        }
        val refused = open("12")
        assertTrue(refused.binding.priceLayout.error.toString().contains("10"))
        assertTrue(!refused.isFinishing)

        val saved = open("8")
        assertEquals(Activity.RESULT_OK, shadowOf(saved).resultCode)
        assertEquals("8", shadowOf(saved).resultIntent.getStringExtra("extra_delivery_price"))
    }
}

package com.peldarex.android

import android.widget.EditText
import app.livedata.events.LoadState
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.ui.tab.MainActivity
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
}

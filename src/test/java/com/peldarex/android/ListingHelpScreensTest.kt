/*
 * Tests two listing help flows with Robolectric. The cancel test starts the cancellation screen
 * with a chat's deal-cancel extras, picks the first reason, submits, and reads the result handed
 * back. The estimator test starts at the delivery options, follows the info button to the
 * estimator, waits for the courier row, and taps it into the courier's detail screen. Lists are
 * measured and laid out inside each poll, so rows bound after the answer arrives become children
 * that can be counted and read.
 */
package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.peldarex.android.core.common.entity.item.CancelType
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorActivity
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorDetailActivity
import com.peldarex.android.ui.item.cancel.CancelItemMsgActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The cancellation message of a deal hands the picked reason back to its opener (the chat's cancel, ItemDialogActivity);
// the delivery price estimator (the seller's delivery options' "Learn more") lists the couriers of items/delivery_options/ and a tap opens the courier's page.
@RunWith(RobolectricTestRunner::class)
class ListingHelpScreensTest : ApiTest() {
    /**
     * A getter, so the application is fetched on every use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theCancellationMessageHandsThePickedReasonBack() {
        api.answer()
        // The cast to Parcelable picks putExtra's Parcelable overload for CancelType.
        val intent = Intent(app, CancelItemMsgActivity::class.java).putExtra("cancellation_item_id", "i1").putExtra("dialog_id", "c1")
            .putExtra("cancel_type", CancelType.CANCEL_DEAL as Parcelable).putExtra("invocation_type", "Dialog")
            .putExtra("fromDoubleConfirmation", false).putExtra("cancellation_is_user_seller", false).putExtra("other_user_name", "Jonas")
        val screen = Robolectric.buildActivity(CancelItemMsgActivity::class.java, intent).setup().get()
        // Taps the first reason; !! makes the test fail outright if the options have no radio
        // group.
        screen.binding.radioOptions.radioGroup!!.getChildAt(0).performClick()
        screen.binding.submitButton.performClick()

        assertTrue(TestApi.idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The reason handed back must be the value behind the first option.
        assertEquals("bai", shadowOf(screen).resultIntent.getStringExtra("cancellationReason"))
    }

    @Test
    fun theEstimatorListsTheCouriersAndOpensTheirPage() {
        // One option with one detail and one price row, so the list below should hold exactly one
        // row.
        api.answer("GET /items/delivery_options/" to TestApi.ok("""{"title":"How to send your item","description":"Pack it","cta_text":"Got it","options":[
            {"title":"Hermes","description":"dropoff","icon_id":"hermes","details":[{"label":"Prices","company":{"title":"Hermes","body":"dropoff"},
            "price_list":[{"title":"0-2 kg","price":"3.50"}]}]}]}"""))
        // opened by the seller's delivery options' "Learn more"
        val options = Robolectric.buildActivity(DeliveryOptionsActivity::class.java).setup().get()
        options.binding.infoButton.performClick()
        // The intent started by the info button becomes the estimator's intent, as a real tap
        // would deliver it.
        val estimator = Robolectric.buildActivity(DeliveryPriceEstimatorActivity::class.java, shadowOf(options).nextStartedActivity).setup().get()
        val rows = estimator.binding.recycler
        // Measure and layout are repeated on every poll, because rows appear only after the answer
        // is bound.
        assertTrue(TestApi.idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); rows.childCount == 1 })
        assertTrue(rows.getChildAt(0).texts().contains("Hermes"))
        // the title and the button fill in from the answer
        assertEquals("How to send your item", estimator.binding.titleTextView.text.toString())
        // The button must read "Done", not the answer's cta_text.
        assertTrue(estimator.binding.ctaButton.texts().contains("Done"))

        rows.getChildAt(0).performClick()
        val detail = shadowOf(estimator).nextStartedActivity
        assertEquals(DeliveryPriceEstimatorDetailActivity::class.java.name, detail.component!!.className)
        val prices = Robolectric.buildActivity(DeliveryPriceEstimatorDetailActivity::class.java, detail).setup().get()
        // The detail screen's toolbar title is the tapped option's title.
        assertEquals("Hermes", prices.supportActionBar!!.title)
        // the courier's page lists its price for each parcel size
        val page = prices.window.decorView
        // EXACTLY 1000 gives the page a definite size; UNSPECIFIED can leave a scrolling page's
        // content unsized.
        val exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        // Both the price row's title and its price must be shown.
        assertTrue(TestApi.idleUntil { page.measure(exactly, exactly); page.layout(0, 0, 1000, 1000); page.texts().containsAll(listOf("0-2 kg", "3.50")) })
    }
}

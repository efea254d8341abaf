/*
 * Robolectric tests of the postage sheet and of buying a label, each run against canned API
 * answers that are registered with api.answer before the screen is built. openSheet waits until
 * the courier list holds the single quote of the canned answer, so each sheet test starts from a
 * loaded sheet. The assertions poll with TestApi.idleUntil, because loads and results only arrive
 * after the UI step that triggers them.
 */
package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.shipping.BuyPostageLabelActivity
import com.peldarex.elisa.listing.shipping.AddPostageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The add-postage sheet: it loads couriers and weight ranges from the API, reloads them for a picked
// weight and hands the chosen postage back; a bigger parcel without its size shows the size error. Buying a
// sold item's postage label opens the label page that POST shipping/p2g/order/{id}/ answers.
@RunWith(RobolectricTestRunner::class)
class AddPostageTest : ApiTest() {
    /**
     * The answer has one quote and two weight ranges, w1 from 0 to 2 and w2 from 2 to 5, so the
     * sheet shows one courier row and two weight rows.
     */
    private val services = TestApi.ok("""{"quotes":[{"service":"hermes","service_name":"Hermes","price":{"price":"2.50","currency":"GBP"}}],
        "weight":{"unit":"kg","ranges":[{"id":"w1","min":"0","max":"2","service_types":["dropoff","collection"]},{"id":"w2","min":"2","max":"5","service_types":["dropoff"]}]}}""")

    private fun openSheet(): AddPostageActivity {
        api.answer("GET /shipping/p2g/services/" to services)
        val sheet = Robolectric.buildActivity(AddPostageActivity::class.java).setup().get()
        assertTrue(TestApi.idleUntil { sheet.findViewById<RecyclerView>(R.id.couriersRecyclerView).adapter?.itemCount == 1 })
        return sheet
    }

    @Test
    fun aPickedWeightReloadsCouriersAndApplyReturnsThePostage() {
        val sheet = openSheet()
        val weights = sheet.findViewById<LinearLayout>(R.id.weightsHolder)
        assertEquals(2, weights.childCount)

        // Tapping the second weight row must send a new services request naming w2, and that row
        // must be selected before Apply is pressed.
        weights.getChildAt(1).performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /shipping/p2g/services/") && it.contains("w2") } })
        assertTrue(TestApi.idleUntil { weights.getChildAt(1).isSelected })
        sheet.findViewById<Button>(R.id.applyButton).performClick()

        assertTrue(sheet.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).resultCode)
        assertTrue(shadowOf(sheet).resultIntent.hasExtra("extra-postage-details"))
    }

    @Test
    fun aBiggerParcelWithoutItsSizeShowsTheSizeError() {
        val sheet = openSheet()
        // The switch is checked but no dimensions are entered, so Apply is expected to show the
        // error and leave the sheet open.
        sheet.findViewById<SwitchCompat>(R.id.parcelIsBiggerSwitch).isChecked = true
        sheet.findViewById<Button>(R.id.applyButton).performClick()

        assertTrue(TestApi.idleUntil { sheet.findViewById<View>(R.id.parcelDimensErrorTextView).visibility == View.VISIBLE })
        assertFalse(sheet.isFinishing)
    }

    @Test
    fun buyingALabelOpensTheLabelPageTheServerAnswers() {
        // The order answer is a JSON string holding the label page address, and the test expects
        // that address as the data of the activity started for result.
        api.answer("POST /shipping/p2g/order/i1/" to TestApi.ok("\"http://127.0.0.1/label/i1/\""))
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyPostageLabelActivity::class.java).putExtra("extra-item-id", "i1")
        val screen = Robolectric.buildActivity(BuyPostageLabelActivity::class.java, intent).setup().get()

        assertTrue(TestApi.idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null })
        assertEquals("http://127.0.0.1/label/i1/", shadowOf(screen).nextStartedActivityForResult.intent.dataString)
    }
}

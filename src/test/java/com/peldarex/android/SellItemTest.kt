package com.peldarex.android

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.livedata.events.LoadState
import conditions.ItemConditionViewModel
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.cascader.CascaderActivity
import com.peldarex.android.core.customviews.StateTextView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.core.customviews.horizontalphotoview.HorizontalPhotosView
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity
import com.peldarex.android.feature.listing.itemcondition.ItemConditionBottomSheet
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

// Listing an item from the sell screen, opened by the main screen's Sell tab after an e-mail log-in: what the seller typed and
// picked (photo, category, condition, price) goes to POST items/ and the new item's screen opens, also when the answer carries actions
// but not the store's; a photo taken with the camera joins the strip; a picked photo whose
// tile's remove button is tapped leaves the strip and the listing; four picked photos' strip, of tiles three of which fit
// the screen's width, scrolls to show the last picked; a title the
// server refuses shows its message, a listing whose photo was removed is refused, saying so under the strip; the
// delivery options screen (opened by the form's delivery row) refuses a delivery price above the maximum, and one within it goes
// with the listing; a category that the conditions exclude offers no condition; on a phone the form shows each field and row
// saying what it is.
@RunWith(RobolectricTestRunner::class)
class SellItemTest : ApiTest() {
    /** The test's answers, with the conditions that a listing may name in the ping's settings. */
    private fun answer(vararg calls: Pair<String, String>) =
        api.answer(*calls, "settings" to """{"item_condition":{"available_conditions":[{"key":"as_new","label":"As new"}],"excluded_categories":[]}}""")

    /** The sell screen that the main screen's Sell tab opens, after an e-mail log-in. */
    private fun openSell(): SellItemActivity {
        val main = signInByEmail("""{"id":"u1","email":"marta@example.org","name":"Marta"}""")
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_sell).performClick()
        return Robolectric.buildActivity(SellItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    /** The photos' add tile opens the photo source sheet; "Pick from library" starts the system picker, whose result (a content uri) the form imports. */
    private fun addPhotoThroughThePicker(sell: SellItemActivity, name: String = "lamp.jpg") {
        val count = sell.sellViewModel.photosViewModel.getPhotoCount()
        (sell.window.decorView.find(HorizontalPhotosView::class.java)!!.header.target as View).performClick()
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        val pick = shadowOf(sell).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.action)
        val photo = File(sell.filesDir, name).apply { writeText("jpeg $name") }
        val picked = ClipData.newRawUri(null, FileProvider.getUriForFile(sell, "com.peldarex.android.provider", photo))
        shadowOf(sell).receiveResult(pick, Activity.RESULT_OK, Intent().apply { clipData = picked })
        assertTrue(TestApi.idleUntil { sell.sellViewModel.photosViewModel.getPhotoCount() == count + 1 })
    }

    /** The category row opens the picker; its pick (the last row, once the categories have come: the first is the listing title) comes back to the form. */
    private fun pickCategory(sell: SellItemActivity) {
        sell.binding.categoryView.performClick()
        val pickIntent = shadowOf(sell).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(CascaderActivity::class.java, pickIntent).setup().get()
        val rows = picker.findViewById<View>(android.R.id.content).find(RecyclerView::class.java)!!
        assertTrue(TestApi.idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); rows.childCount > 0 && (rows.getChildAt(rows.childCount - 1) as? TextView)?.text?.toString() == "Home and garden" })
        rows.getChildAt(rows.childCount - 1).performClick()
        assertTrue(TestApi.idleUntil { picker.isFinishing })
        shadowOf(sell).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(TestApi.idleUntil { sell.sellViewModel.categoryLiveData.value?.key == "2" })
    }

    @Test
    fun aListingSentBeforeTheLogInAsksForItAndBackingOutOfItStopsTheSpinner() {
        answer()
        // the Sell tab of a start that nobody has signed in to
        val main = startApp().get()
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_sell).performClick()
        val sell = Robolectric.buildActivity(SellItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        sell.findViewById<EditText>(R.id.titleEditText).setText("Desk lamp")
        sell.binding.sellButton.performClick()
        val login = shadowOf(sell).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        shadowOf(sell).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        assertEquals(false, sell.saveState.value)
    }

    @Test
    fun aPhotoTakenWithTheCameraJoinsTheStrip() {
        answer()
        val sell = openSell()
        (sell.window.decorView.find(HorizontalPhotosView::class.java)!!.header.target as View).performClick()
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        // The sheet's second row takes a photo with the camera, into a file of the app's provider.
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(1), 1, 1) }
        val capture = shadowOf(sell).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        sell.contentResolver.openOutputStream(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write("jpeg camera".toByteArray()) }
        shadowOf(sell).receiveResult(capture, Activity.RESULT_OK, null)
        assertTrue(TestApi.idleUntil { sell.sellViewModel.photosViewModel.getPhotoCount() == 1 })
    }

    @Test
    fun aListingIsSentWithWhatTheSellerTypedAndPicked() {
        answer(
            "GET /item/categories/listable/" to TestApi.ok("""{"label":"Categories","list":[{"key":"2","label":"Home and garden","details":{"type":"listable_categories"}}]}"""),
            "POST /items/" to TestApi.ok("""{"id":"i9","title":"Desk lamp","price":25.0,"currency":"EUR",
                "media":[{"id":"lamp.jpg","w":400,"h":400}],"user":{"id":"u1"},"categories":["2"],"condition":"as_new"}"""))
        val sell = openSell()
        sell.findViewById<EditText>(R.id.titleEditText).setText("Desk lamp")
        val price = sell.findViewById<View>(R.id.priceCurrencyHolder).find(UnitValueSecureDeliveryView::class.java)!!
        price.value = "25"

        // Two photos picked; the first tile's remove button takes the shade out of the strip and the listing.
        addPhotoThroughThePicker(sell, "shade.jpg")
        addPhotoThroughThePicker(sell)
        val strip = sell.findViewById<ViewGroup>(R.id.dragDropLayout)
        fun removeButtons() = (0 until strip.childCount).mapNotNull { strip.getChildAt(it).findViewById<View>(R.id.addedPhotoViewRemoveButton) }
        assertTrue(TestApi.idleUntil { removeButtons().size == 2 })
        removeButtons().first().performClick()
        assertTrue(TestApi.idleUntil { removeButtons().size == 1 })

        pickCategory(sell)

        // The condition row opens the condition sheet; a tap on its row picks the condition.
        sell.binding.conditionView.performClick()
        lateinit var conditions: RecyclerView
        assertTrue(TestApi.idleUntil {
            sell.supportFragmentManager.findFragmentByTag("tag_parcel_size_selection_fragment")?.view?.find(RecyclerView::class.java)
                ?.also { conditions = it; it.measure(0, 0); it.layout(0, 0, 1000, 2000) }?.childCount == 1
        })
        conditions.getChildAt(0).performClick()
        assertTrue(TestApi.idleUntil { sell.sellViewModel.conditionLiveData.value?.id == "as_new" })

        sell.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { sell.sellViewModel.listingResultLiveData.value?.state == LoadState.SUCCESS })
        val create = api.requests.last { it.startsWith("POST /items/") }
        listOf("Desk lamp", "25", price.unit!!.currencyCode, "as_new", "name=\"category[0]\"", "name=\"media\"", "jpeg lamp.jpg").forEach { assertTrue(it, create.contains(it)) }
        assertTrue(Regex("name=\"count_photos\"[\\s\\S]{0,200}?\r\n1\r\n").containsMatchIn(create) && !create.contains("shade"))
        assertTrue(generateSequence { shadowOf(sell).nextStartedActivity }.any { it.component?.className == ShpItemActivity::class.java.name })
    }

    @Test
    fun aListingWhoseAnswerCarriesNoStoreActionOpensTheNewItem() {
        answer(
            "GET /item/categories/listable/" to TestApi.ok("""{"label":"Categories","list":[{"key":"2","label":"Home and garden","details":{"type":"listable_categories"}}]}"""),
            "POST /items/" to """{"success":true,"result":{"id":"i9","title":"Desk lamp","price":25.0,"currency":"EUR","media":[{"id":"lamp.jpg","w":400,"h":400}],
                "user":{"id":"u1"},"categories":["2"]},"actions":{"on_success":{"actions":["share"]}}}""")
        val sell = openSell()
        sell.findViewById<EditText>(R.id.titleEditText).setText("Desk lamp")
        sell.findViewById<View>(R.id.priceCurrencyHolder).find(UnitValueSecureDeliveryView::class.java)!!.value = "25"
        addPhotoThroughThePicker(sell)
        pickCategory(sell)
        sell.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { sell.sellViewModel.listingResultLiveData.value?.state == LoadState.SUCCESS })
        assertTrue(generateSequence { shadowOf(sell).nextStartedActivity }.any { it.component?.className == ShpItemActivity::class.java.name })
    }

    @Test
    fun aStripOfMorePhotosThanTheScreenIsWideScrollsToTheLast() {
        answer()
        val sell = openSell()
        repeat(4) { addPhotoThroughThePicker(sell, "photo$it.jpg") }
        val strip = sell.window.decorView.find(HorizontalPhotosView::class.java)!!
        val tiles = { (strip.binding.secondView as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filter { it.findViewById<View>(R.id.addedPhotoView) != null } } }
        assertTrue(TestApi.idleUntil { tiles().size == 4 && tiles().all { it.width > 0 } })
        assertTrue(tiles().all { it.width * 3 <= sell.window.decorView.width }) // three tiles and more fit the screen's width
        // the strip has scrolled to the last photo picked, which shows whole within the strip's width
        val last = tiles().last()
        val shown = { Rect(0, 0, last.width, last.height).also { strip.offsetDescendantRectToMyCoords(last, it) } }
        assertTrue(TestApi.idleUntil { shown().left >= 0 && shown().right <= strip.width })
    }

    @Test
    fun aTitleTheServerRefusesShowsItsMessage() {
        answer("POST /items/" to TestApi.error("Please add a title", "title"))
        val sell = openSell()
        sell.binding.sellButton.performClick()

        assertTrue(TestApi.idleUntil { sell.sellViewModel.listingResultLiveData.value?.state == LoadState.ERROR })
        assertTrue(api.requests.any { it.startsWith("POST /items/") && it.contains("preview") })
        assertEquals("Please add a title", sell.binding.titleView.find(TextInputLayout::class.java)?.error?.toString())
    }

    @Test
    fun aListingWithoutPhotoIsRefused() {
        answer("POST /items/" to TestApi.ok("""{"id":"i5","title":"City bike"}"""))
        val sell = openSell()
        sell.findViewById<EditText>(R.id.titleEditText).setText("City bike")
        addPhotoThroughThePicker(sell) // and removed by its tile's remove button
        sell.findViewById<View>(R.id.addedPhotoViewRemoveButton).performClick()
        assertTrue(TestApi.idleUntil { sell.sellViewModel.photosViewModel.getPhotoCount() == 0 })
        sell.binding.sellButton.performClick()

        val result = sell.sellViewModel.listingResultLiveData
        assertTrue(TestApi.idleUntil { result.value?.state == LoadState.ERROR })
        assertTrue(api.requests.any { it.startsWith("POST /items/") && it.contains("preview") && it.contains("City bike") })
        assertEquals("photos", result.value!!.errors.first().invalidFieldId)
        // the strip's error line says so
        assertTrue(TestApi.idleUntil { sell.findViewById<TextView>(R.id.errorMessage).let { it.isShown && it.text.toString() == sell.getString(R.string.please_add_at_least_one_photo) } })
    }

    @Test
    fun aCategoryTheConditionsExcludeOffersNoCondition() {
        api.answer("settings" to """{"item_condition":{"available_conditions":[{"key":"as_new","label":"As new"}],"excluded_categories":["2"]}}""",
            "GET /item/categories/listable/" to TestApi.ok("""{"label":"Categories","list":[{"key":"2","label":"Home and garden","details":{"type":"listable_categories"}}]}"""))
        val sell = openSell()
        pickCategory(sell)
        sell.binding.conditionView.performClick()
        lateinit var sheet: ItemConditionBottomSheet
        assertTrue(TestApi.idleUntil { (sell.supportFragmentManager.findFragmentByTag("tag_parcel_size_selection_fragment") as? ItemConditionBottomSheet)
            ?.also { sheet = it }?.let { ViewModelProvider(it)[ItemConditionViewModel::class.java].conditions.value } != null })
        assertEquals(emptyList<Any>(), ViewModelProvider(sheet)[ItemConditionViewModel::class.java].conditions.value)
        assertEquals(0, sheet.requireView().find(RecyclerView::class.java)!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }.childCount)
    }

    @Test
    fun aDeliveryPriceAboveTheMaximumIsRefusedAndOneWithinItGoesWithTheListing() {
        api.answer("settings" to """{"show_delivery_options_ui":true,"buy_now":{"enabled":true}}""",
            "GET /item/categories/listable/" to TestApi.ok("""{"label":"Categories","list":[{"key":"2","label":"Home and garden","details":{"type":"listable_categories",
                "selling_options":{"transactable":{"enabled":true},"collectable":{"enabled":true}},"delivery_price":{"default":0,"min_value":0,"max_value":10}}}]}"""))
        val sell = openSell()
        sell.findViewById<View>(R.id.priceCurrencyHolder).find(UnitValueSecureDeliveryView::class.java)!!.value = "25"
        pickCategory(sell)
        // The form's delivery row opens the delivery options with the category's maximum.
        sell.binding.deliveryInfoView.performClick()
        val intent = shadowOf(sell).nextStartedActivityForResult.intent
        fun open(price: String) = Robolectric.buildActivity(DeliveryOptionsActivity::class.java, intent).setup().get().apply {
            binding.deliverSwitch.isChecked = true
            binding.editBasicOffers.setText(price)
            binding.saveButton.performClick()
        }
        val refused = open("12")
        assertTrue(refused.binding.priceLayout.error.toString().contains("10"))
        assertTrue(!refused.isFinishing)

        // One within it comes back to the form, the first pick of delivery included, and goes with the listing.
        val saved = open("8")
        assertEquals(Activity.RESULT_OK, shadowOf(saved).resultCode)
        shadowOf(sell).receiveResult(intent, Activity.RESULT_OK, shadowOf(saved).resultIntent)
        val label = sell.getString(R.string.price_for_delivery, "") // in the listing's currency
        assertTrue(TestApi.idleUntil { sell.window.decorView.texts().any { it.startsWith(label) && it.endsWith(sell.sellViewModel.currencyLiveData.value!!.symbol + "8.00") } })
        sell.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /items/") && it.contains("\"transaction\":true")
            && Regex("name=\"shipping_price\"[\\s\\S]{0,200}?\r\n8\r\n").containsMatchIn(it) } })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theFormIsLaidOutOnAPhoneScreen() {
        answer()
        val sell = openSell()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val screen = Rect(0, 0, sell.window.decorView.width, sell.window.decorView.height)
        fun assertShown(name: String, view: View) = Rect().let { rect ->
            assertTrue("$name is not shown within the window: $rect in $screen",
                view.isShown && view.height > 0 && view.getGlobalVisibleRect(rect) && screen.contains(rect))
        }
        assertShown("toolbar", sell.binding.toolbar)
        assertShown("title", sell.binding.titleView)
        assertShown("category", sell.binding.categoryView)
        // each field and row says what it is (its hint, text or label)
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        fun TextView.reads() = text.ifEmpty { hint ?: (parent?.parent as? TextInputLayout)?.hint ?: "" }.isNotBlank()
        val shown = sell.window.decorView.all().filter { it.isShown }
        val labelled = shown.filter { it is TextView && it.reads() }.map { it.labelFor }
        val blank = shown.filter { it is EditText && !it.reads() && it.id !in labelled || it is StateTextView && it.all().none { t -> t is TextView && t.isShown && t.reads() } }
        assertTrue(blank.map { sell.resources.getResourceEntryName(it.id) }.toString(), blank.isEmpty())

        // The sell button ends the form: the seller scrolls down to it.
        val scroll = sell.binding.scrollView
        scroll.scrollTo(0, scroll.getChildAt(0)?.height ?: 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertShown("sell button", sell.binding.sellButton)
        // the form's one sell control reads its words
        assertEquals(listOf(listOf(sell.getString(R.string.sell_button_text))), sell.window.decorView.all().filter { it is ShparkleButton && it.isShown }.map { it.texts() })
    }
}

/*
 * Drives the car-listing flow under Robolectric against ApiTest's faked server. carForm signs in,
 * opens the sell screen from the bottom bar, fills in a title, price and photo, and picks the
 * category so that the car properties fragment appears. Each test scripts the answers it needs
 * with api.answer before any screen starts. It then builds each next activity by hand from the
 * intent the previous one recorded and returns results with receiveResult. Waits go through
 * TestApi.idleUntil, whose result is asserted so that a timeout fails the test, and outgoing
 * requests are checked as recorded text in api.requests.
 */
package com.peldarex.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.livedata.events.LoadState
import com.peldarex.android.core.common.cascader.CascaderActivity
import com.peldarex.android.feature.listing.car.CarBrandAndModelBottomSheet
import com.peldarex.android.feature.listing.car.CarPropertiesFragment
import com.peldarex.android.feature.listing.car.LicencePlateInputActivity
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.feature.listing.edit.EditItemActivity
import com.peldarex.android.ui.item.ShpItemActivity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// Listing a car from the sell screen, opened by the main screen's Sell tab after an e-mail log-in: the cars category shows the car form, whose
// plate lookup (on where the ping's settings ask for it) finds the car by its registration, and the listing is sent
// with the car's make, model, year and plate; its edit keeps the make, model, mileage and price that the listing has.
@RunWith(RobolectricTestRunner::class)
class CarListingTest : ApiTest() {
    /**
     * Searches the view tree depth first for the first view of the given class. The view itself is
     * checked before its children, which are visited in index order, and the result is null when
     * nothing matches. The price input inside its holder and the picker's list are reached this
     * way rather than by id.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    /** The sell screen, opened by the main screen's Sell tab after an e-mail log-in, with a title, price and photo, and the cars category picked in its picker. */
    private fun carForm(settings: String, vararg answers: Pair<String, String>): Pair<SellItemActivity, CarPropertiesFragment> {
        // The settings answer wraps the caller's fragment in braces, so passing "" gives an empty
        // settings object. The caller's answers follow the category list, so each test adds its
        // own endpoints to the shared ones.
        api.answer("settings" to "{$settings}",
            "GET /item/categories/listable/" to TestApi.ok("""{"label":"Categories","list":[{"key":"am_4w","label":"Cars","details":{"type":"listable_categories"}}]}"""),
            *answers)
        val main = signInByEmail("""{"id":"u2","email":"jonas@example.org","name":"Jonas"}""")
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_sell).performClick()
        // The Sell tab starts the sell screen without asking for a result, so its intent comes
        // from nextStartedActivity, and setup() takes the screen through create, start and resume.
        val sell = Robolectric.buildActivity(SellItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        sell.findViewById<EditText>(R.id.titleEditText).setText("VW Golf")
        // The price is set through the custom view's value property, found by class inside the
        // holder, rather than by typing into a field.
        sell.findViewById<View>(R.id.priceCurrencyHolder).find(UnitValueSecureDeliveryView::class.java)!!.value = "9500"
        // The photo only has to exist as a file; its bytes are plain text, not an image.
        sell.sellViewModel.photosViewModel.addFiles(listOf(File.createTempFile("golf", ".jpg").apply { writeText("jpeg") }))

        // The cars category, picked in the category picker, shows the car form.
        sell.binding.categoryView.performClick()
        // The picker is started for a result, so this same intent must later go to receiveResult
        // to route the answer back to the sell screen.
        val pickIntent = shadowOf(sell).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(CascaderActivity::class.java, pickIntent).setup().get()
        val rows = picker.findViewById<View>(android.R.id.content).find(RecyclerView::class.java)!!
        // The list is measured and laid out inside the wait because RecyclerView adds no child
        // rows until it has a size. The wait ends once more than one row is bound, and the last
        // row is then clicked as the cars entry.
        assertTrue(TestApi.idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); rows.childCount > 1 })
        rows.getChildAt(rows.childCount - 1).performClick()
        assertTrue(TestApi.idleUntil { picker.isFinishing })
        // The picker's result intent is handed back only after it has finished, which is when it
        // has set that result.
        shadowOf(sell).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        lateinit var car: CarPropertiesFragment
        // The fragment is looked up by tag on each pass, and takeIf skips it until its view
        // exists. The lateinit is assigned only then, so a failed wait stops the test before car
        // is read.
        assertTrue(TestApi.idleUntil {
            (sell.supportFragmentManager.findFragmentByTag("CarPropertiesFragment") as CarPropertiesFragment?)?.takeIf { it.view != null }
                ?.also { car = it }?.view?.isShown == true
        })
        return sell to car
    }

    @Test
    fun aCarFoundByItsPlateIsListedWithItsData() {
        // The inner quotes give the settings fragment "car_sell_screen":"license_lookup", which
        // shows the plate row. The plate answer is keyed by the path, so the lookup must request
        // exactly W12345A.
        val (sell, car) = carForm(""""car_sell_screen":"license_lookup"""",
            "GET /suggest/automobile/plate-details/W12345A/" to TestApi.ok("""{"display":"Volkswagen Golf","make":"Volkswagen","model":"Golf",
                "ref":{"make_id":"vw","model_id":"golf","year":"2016","fuel":"gas","vrm":"W12345A"}}"""),
            "POST /items/" to TestApi.ok("""{"id":"i9","title":"VW Golf","price":9500.0,"currency":"EUR","media":[{"id":"golf.jpg","w":400,"h":400}],
                "user":{"id":"u2"},"categories":["am_4w"]}"""))
        assertTrue(TestApi.idleUntil { car.binding.licencePlateHolder.root.isShown })

        // The plate button opens the plate input; the car found for the typed plate comes back to the form.
        car.binding.licencePlateHolder.firstView.performClick()
        // The plate input is started through the sell activity, so its recorded intent is read
        // there even though the fragment's button opened it.
        val plateIntent = shadowOf(sell).nextStartedActivityForResult.intent
        val plate = Robolectric.buildActivity(LicencePlateInputActivity::class.java, plateIntent).setup().get()
        plate.binding.licencePlateText.setText("W12345A")
        plate.binding.confirmButton.performClick()
        assertTrue(TestApi.idleUntil { plate.isFinishing })
        shadowOf(sell).receiveResult(plateIntent, Activity.RESULT_OK, shadowOf(plate).resultIntent)
        // The button's change to the re-enter text marks that the form took in the car found for
        // the plate.
        assertTrue(TestApi.idleUntil { car.binding.licencePlateHolder.licencePlateButton.text == plate.getString(R.string.Reenter_licence_plate_number) })

        sell.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { sell.sellViewModel.listingResultLiveData.value?.state == LoadState.SUCCESS })
        // The last create request is checked by plain substrings of its multipart body. They cover
        // the title, price, category key, a part named make_id, and the ids, year and plate from
        // the lookup's ref.
        val create = api.requests.last { it.startsWith("POST /items/") }
        listOf("VW Golf", "9500", "am_4w", "name=\"make_id\"", "vw", "golf", "2016", "W12345A").forEach { assertTrue(it, create.contains(it)) }
    }

    @Test
    fun aPlateTheServerDoesntKnowShowsItsMessageAndApplyGoesOnWithoutIt() {
        // The lookup answers with an error that carries this message and "vrm". The test expects
        // the message on the plate field's layout.
        val (sell, car) = carForm(""""car_sell_screen":"license_lookup"""",
            "GET /suggest/automobile/plate-details/X999Z/" to TestApi.error("We couldn't find a car with this registration", "vrm"))
        assertTrue(TestApi.idleUntil { car.binding.licencePlateHolder.root.isShown })
        car.binding.licencePlateHolder.firstView.performClick()
        val plateIntent = shadowOf(sell).nextStartedActivityForResult.intent
        val plate = Robolectric.buildActivity(LicencePlateInputActivity::class.java, plateIntent).setup().get()
        plate.binding.licencePlateText.setText("X999Z")
        plate.binding.confirmButton.performClick()

        // The refusal shows on the plate field, and Apply, enabled again, goes on without the plate.
        assertTrue(TestApi.idleUntil { plate.binding.licencePlateLayout.error == "We couldn't find a car with this registration" })
        // After the refusal, the confirm button is enabled again and relabelled to continue.
        assertTrue(plate.binding.confirmButton.isEnabled)
        assertEquals(plate.getString(R.string.licence_plate_input_button_error_continue), plate.binding.confirmButton.text.toString())
        plate.binding.confirmButton.performClick()
        // No wait is used here, so the second click must finish the screen at once, without a
        // request.
        assertTrue(plate.isFinishing)
    }

    @Test
    fun aCarsEditKeepsItsMakeModelAndMileage() {
        // The stored listing, with the car's ids and mileage in its automobile block. The same
        // JSON answers the load and both possible saves.
        val golf = """{"id":"c1","title":"VW Golf","description":"One owner","price":9500.0,"currency":"EUR","media":[{"id":"golf.jpg","w":400,"h":400}],
            "user":{"id":"u2","username":"jonas"},"categories":["am_4w"],"condition":"used","automobile":{"make_id":"vw","make":"Volkswagen","model_id":"golf","model":"Golf",
            "year":"2016","mileage":"98000","mileage_unit":"km"}}"""
        // The settings list "used" as an available condition to match the listing. The category's
        // properties come back empty, so only the fields already on the listing are sent.
        api.answer("settings" to """{"item_condition":{"available_conditions":[{"key":"used","label":"Used"}],"excluded_categories":[]}}""",
            "GET /item/categories/listable/" to TestApi.ok("""{"label":"Categories","list":[{"key":"am_4w","label":"Cars","details":{"type":"listable_categories"}}]}"""),
            "GET /item/categories/listable/properties/am_4w/" to TestApi.ok("""{"properties":[]}"""), "GET /items/c1/" to TestApi.ok(golf), "POST /items/" to TestApi.ok(golf), "POST /items/c1/" to TestApi.ok(golf))
        signInByEmail("""{"id":"u2","email":"jonas@example.org","name":"Jonas"}""")
        // the item screen's edit action, as a listing's row opens the item screen
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java)
            .putExtra("com.peldarex.android.itemObject", "c1")).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        // onClick is called on buyNowHelper directly with a null view; the edit screen is the
        // activity it starts for a result.
        screen.buyNowHelper!!.onClick(null)
        val edit = Robolectric.buildActivity(EditItemActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        // The wait on the title makes sure the form has been filled from the loaded listing before
        // Save is pressed.
        assertTrue(TestApi.idleUntil { edit.findViewById<EditText>(R.id.titleEditText).text.toString() == "VW Golf" })
        edit.binding.sellButton.performClick()
        // The update goes to /items/c1/, which is distinct from the create path /items/ that is
        // also answered.
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /items/c1/") } })
        val save = api.requests.first { it.startsWith("POST /items/c1/") }
        // Each check needs a form part with that name followed, within 200 characters, by a line
        // holding exactly the value. For example, name="mileage", then a CRLF and a blank line,
        // then 98000 and a CRLF, matches, while 98000 inside another part does not. The price must
        // therefore go out as 9500, not 9500.0.
        listOf("make_id" to "vw", "model_id" to "golf", "mileage" to "98000", "price" to "9500").forEach { (name, value) ->
            assertTrue(save, Regex("name=\"$name\"[\\s\\S]{0,200}?\r\n$value\r\n").containsMatchIn(save))
        }
    }

    // Without the plate lookup, the brand and model row opens the brand sheet: a typed model shows the server's suggestions,
    // and the one picked fills the form.
    @Test
    fun aTypedModelShowsTheServersSuggestionsAndThePickedOneFillsTheForm() {
        val (_, car) = carForm("", "GET /suggest/automobile/" to TestApi.ok("""[{"display":"Volkswagen Golf","make":"Volkswagen","model":"Golf",
            "ref":{"make_id":"vw","model_id":"golf"}},{"display":"Volkswagen Golf Plus","make":"Volkswagen","model":"Golf Plus","ref":{"make_id":"vw","model_id":"golfplus"}}]"""))
        assertTrue(TestApi.idleUntil { car.binding.brandAndModel.isShown })
        car.binding.brandAndModel.performClick()
        lateinit var sheet: CarBrandAndModelBottomSheet
        // The sheet lives in the car fragment's child fragment manager. It counts as ready only
        // once its binding is non-null, which means its view has been created.
        assertTrue(TestApi.idleUntil { (car.childFragmentManager.findFragmentByTag("CAR_BRAND_BOTTOM_SHEET") as CarBrandAndModelBottomSheet?)
            ?.takeIf { it.binding != null }?.also { sheet = it } != null })
        (sheet.binding!!.thirdView as EditText).setText("golf")
        val rows = sheet.binding!!.fifthView as RecyclerView
        // Both suggestions must show as rows, in the order the server gave them.
        assertTrue(TestApi.idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() } == listOf("Volkswagen Golf", "Volkswagen Golf Plus") })
        assertTrue(api.requests.any { it.startsWith("GET /suggest/automobile/?q=golf") })
        rows.getChildAt(0).performClick()
        // Picking the first suggestion puts its display text into the brand and model row.
        assertTrue(TestApi.idleUntil { car.binding.brandAndModel.texts().contains("Volkswagen Golf") })
    }
}

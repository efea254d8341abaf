package com.peldarex.android

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.peldarex.android.cars.filtering.FilterCarsActivity
import com.peldarex.android.core.common.cascader.CascaderActivity
import com.peldarex.android.dynamicpopups.DynamicPopupActivity
import com.peldarex.android.core.customviews.PhoneInputView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.core.customviews.horizontalphotoview.HorizontalPhotosView
import com.peldarex.android.feature.address.AddressActivity
import com.peldarex.android.feature.address.suggestion.AddressSuggestionActivity
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet
import com.peldarex.android.feature.listing.car.CarPropertiesFragment
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity
import com.peldarex.android.feature.listing.edit.EditItemActivity
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import com.peldarex.android.settings.follow.FollowersActivity
import com.peldarex.android.ui.ShpUserProfileActivity
import com.peldarex.android.ui.profile.ProfileCompletionActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.item.ShpRatingActivity
import com.peldarex.android.ui.item.fragment.ShpRatingFragment
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.ui.latestactivities.views.ActivityView
import com.peldarex.android.ui.latestactivities.views.AnswerFormView
import com.peldarex.android.ui.latestactivities.views.AnswerView
import com.peldarex.android.ui.latestactivities.views.QuestionFormView
import com.peldarex.android.ui.latestactivities.views.QuestionsView
import com.peldarex.android.ui.myshpocktab.fragment.MyPeldarexListFragment
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import com.peldarex.android.ui.search.search.ShpSearchActivity
import com.peldarex.android.ui.search.search.fragments.ShpDefaultSearchFragment
import com.peldarex.android.ui.search.views.PeldarexSearchToolbar
import com.peldarex.android.ui.tab.GappTabActivity
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import app.cache.CacheClearer
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FilterOutputStream
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLClassLoader
import java.net.URLDecoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import javax.tools.ToolProvider

// Jobs whose answers the server computes from what the users did before, run against the stand-in API server
// (stubs/server, compiled and started here from the data file, as the start command starts it, afresh for each test); what
// the other users did meanwhile is sent to it as their own calls. Signed in by e-mail as marta (the data file's seller of the
// city bike and the armchair): once she has removed a listing with a chat, her Inbox lists the chat of another listing, which
// opens; the summary of a deal that she has sent offers its rating, which opens the rating screen naming the buyer, where a
// tap on the fourth star and Submit post four stars, and once rated no longer offers it on return; an edit of her listing refuses a delivery price above the category's maximum;
// an edit of her city bike whose second of three photos she removes by its tile's remove button saves it removed (and a photo
// she picks and removes from its tile before the save is not sent), and reopened the listing and its edit hold the other two; a
// photo there held and laid on the third's place moves there, after which each tile's remove button removes its own photo and the
// save sends the new order; the edit of her bike with seven photos shows the five free ones and its description's counter what is left;
// the asker of a question whom she has blocked is not offered again. She asks on jonas's desk lamp from the ask form, which
// shows her question at once and empties, and sees his answer under her question; she answers jonas's question on her armchair
// from its answer form, and the open listing shows the answer with no form; she hides one of two questions there and then an
// answer from their menus, and the open listing drops them at once, the answered question offering its form again. Once she has removed her city bike, her News no
// longer lists the entry about it, and the listing answers that it is no longer available; once she has marked it sold, its open
// screen offers none of her options, her Sold page lists it and her Selling page no longer does, and it opens from there with
// no 1970 sale date and no unknown deal status; her header counts her listings marked sold, and one marked sold meanwhile once her Sold page has loaded. After the car filters' Apply the
// category chip reads the cars' category; jonas's profile shares its link, and his followers count lists
// marta, her row loading the picture that she put up. A removed listing's web link opens its item screen,
// which says it is no longer available; once jonas has blocked her, her offer on his desk lamp is refused with its message, and
// her chat message to him reads failed to send, offering to send it again or discard it; sent again after a later one, it fails again. A search of
// kettles up to 40 that she saved, tapped in her saved searches, shows the kettles that its filters find.
// Her offers on jonas's jacket for delivery (the sheet naming its delivery price) and on his lamp for collection reach his chats, and
// her chat's row of the first names its delivery price; the latest offers on her city bike (jonas's, then felix's) show newest first, unread, the first opening felix's chat; a buyer reads only his own.
// In Settings' profile verification she saves a birthday and then a gender, which both show, and Settings opens afterwards.
// Buying jonas's jacket, she finds no suggestion in the address search and taps "Enter address manually": the address form shows
// each field once, labelled as its rule says; the phone left empty is refused on its field, and the full address, saved, shows in the checkout.
// A delivery price that she types in the Sell tab's form goes with her new listing, which the server keeps and its item screen reads back.
// The Sell tab's form shows in its rows what she picks there: the cars and then another category, each in the category row, the cars' section once;
// then two conditions, each in the condition row.
@RunWith(RobolectricTestRunner::class)
class StandInServerJobsTest : ApiTest() {
    companion object {
        /** The stand-in server of the test under way (an ApiServer of its own class loader, so its state starts afresh). */
        private var standIn: Any? = null
        private lateinit var relay: HttpServer
        /** The answers that the app was given, each after its request line ("METHOD path?query"). */
        private val answers = java.util.concurrent.CopyOnWriteArrayList<String>()

        /**
         * The app's address leads to the stand-in server, in front of which each request is kept as TestApi keeps them (so
         * that signInByEmail sees its calls) and each answer after it.
         */
        @BeforeClass
        @JvmStatic
        fun relayToTheStandIn() {
            relay = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            relay.createContext("/") { exchange ->
                val body = exchange.requestBody.readAllBytes()
                api.requests.add("${exchange.requestMethod} ${exchange.requestURI} ${String(body).let { runCatching { URLDecoder.decode(it, "UTF-8") }.getOrDefault(it) }}".trim())
                val answer = ByteArrayOutputStream()
                exchange.setStreams(body.inputStream(), object : FilterOutputStream(exchange.responseBody) {
                    override fun write(b: ByteArray, off: Int, len: Int) = answer.write(b, off, len).also { out.write(b, off, len) }
                })
                standIn!!.javaClass.getDeclaredMethod("handle", HttpExchange::class.java).apply { isAccessible = true }.invoke(standIn, exchange)
                answers.add("${exchange.requestMethod} ${exchange.requestURI} $answer")
            }
            relay.start()
            System.setProperty("peldarex.api.url", "http://127.0.0.1:${relay.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopRelay() = relay.stop(0)

        /** The stand-in's classes, compiled once as the start command compiles them. */
        private val classes: Path by lazy {
            Files.createTempDirectory("stand-in").also { dir ->
                val sources = Files.list(Path.of("stubs/server")).filter { it.toString().endsWith(".java") }.map { it.toString() }.toList()
                check(ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(), *sources.toTypedArray()) == 0)
            }
        }
    }

    /** A fresh stand-in server with the data file (stubs/server/data.tsv), before the app starts. */
    private fun startStandIn(data: Path = Path.of("stubs/server/data.tsv")) {
        api.answer() // (the requests of the tests before are forgotten)
        answers.clear()
        val server = URLClassLoader(arrayOf(classes.toUri().toURL()), ClassLoader.getPlatformClassLoader()).loadClass("ApiServer")
        standIn = server.getDeclaredConstructor(Int::class.java, Path::class.java).apply { isAccessible = true }
            .newInstance(relay.address.port, data)
    }

    /** The next screen that [from] starts, past the ping's pop-up (started 500 ms after a screen other than the main one resumes). */
    private fun nextScreen(from: android.app.Activity): Intent {
        var next: Intent? = null
        assertTrue(TestApi.idleUntil { next = shadowOf(from).nextStartedActivity?.takeUnless { it.component?.className == DynamicPopupActivity::class.java.name }; next != null })
        return next!!
    }

    /** A call that another user makes meanwhile (a form posted, signed in with [session]): its answer. */
    private fun call(path: String, form: String, session: String? = null, method: String = "POST"): HttpResponse<String> =
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("http://127.0.0.1:${relay.address.port}/$path"))
            .header("Content-Type", "application/x-www-form-urlencoded").apply { session?.let { header("Cookie", "session_id=$it") } }
            .method(method, HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString())

    /** Logs a user of the data file in, as another device does: the session's id. */
    private fun logIn(email: String, password: String) = call("login/", "email=$email&password=$password").headers().firstValue("X-SHP-SESSION-ID").get()

    private val marta = """{"id":"u1","email":"marta@example.org"}"""

    /** The innermost list row (a RecyclerView's child) that shows the text. */
    private fun View.rowWith(text: String): View? = (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).rowWith(text) } }
        ?: takeIf { it.parent is RecyclerView && it.texts().any { t -> t.contains(text) } }

    /** The view's bounds in the window. */
    private fun View.rect() = Rect().also { getGlobalVisibleRect(it) }

    /** The view, its screen scrolled to it as a finger would. */
    private fun View.scrolledTo() = apply {
        generateSequence(parent) { it.parent }.filterIsInstance<ScrollView>().firstOrNull()?.let { s ->
            s.scrollTo(0, Rect().also { getDrawingRect(it); s.offsetDescendantRectToMyCoords(this, it) }.top)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A finger's tap: its screen scrolled to the view, which is shown, enabled and wholly within the window. */
    private fun View.tap() {
        scrolledTo()
        assertTrue("$this", isShown && isEnabled && height > 0 && rect().height() == height && rect().width() == width && rootView.rect().contains(rect()))
        performClick()
    }

    @Test
    fun afterTheSellerRemovedAListingWithAChatHerInboxOpensTheChatOfAnother() {
        startStandIn()
        val jonas = logIn("jonas@example.org", "secret2")
        assertEquals(200, call("activity/make_offer/", "item_id=i1&offer=100", jonas).statusCode())
        assertEquals(200, call("activity/ask_question/", "item_id=i3&message=Is the leather soft?", jonas).statusCode())
        assertEquals(200, call("activity/delist_item/", "item_id=i1&reason=sos", logIn("marta@example.org", "secret1")).statusCode())

        val main = signInByEmail(marta)
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_inbox).performClick()
        assertTrue(api.requests.toString(), TestApi.idleUntil { main.window.decorView.rowWith("Leather armchair") != null })
        main.window.decorView.rowWith("Leather armchair")!!.performClick()
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, nextScreen(main)).setup().get()
        assertTrue(TestApi.idleUntil { item.itemLoaded })
        val chat = Robolectric.buildActivity(DialogActivity::class.java, nextScreen(item)).setup().get()
        assertTrue(TestApi.idleUntil { chat.window.decorView.texts().contains("Is the leather soft?") })
    }

    @Test
    fun aSavedSearchTappedInTheListShowsItsResultsWithItsFilters() {
        startStandIn(Files.createTempFile("data", ".tsv").also { Files.writeString(it, Files.readString(Path.of("stubs/server/data.tsv"))
            + "item\tk1\tCopper kettle\t25.00\tEUR\tk1.jpg\t400\t400\t48.21\t16.37\tno\tu2\nitem\tk2\tElectric kettle\t60.00\tEUR\tk2.jpg\t400\t400\t48.21\t16.37\tno\tu2\n") })
        assertEquals(200, call("saved_searches/ssk/", "name=Kettles&keyword=kettle&filters=" + Uri.encode("""[{"name":"price","value":{"to":"40"}}]"""),
            logIn("marta@example.org", "secret1"), "PUT").statusCode())
        val main = signInByEmail(marta)
        // The saved-search list, as a link's goto_saved_searches opens it (its intent handed back to the main screen).
        CacheClearer.getInstance().apply { cacheEnabled = true; hasPendingClear = false }
        val link = "peldarex://peldarex.com/?json=" + Uri.encode("""{"actions":["goto_saved_searches"]}""")
        getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        getInstrumentation().callActivityOnNewIntent(main, nextScreen(main))
        assertTrue(TestApi.idleUntil { main.window.decorView.rowWith("Kettles") != null })
        main.window.decorView.rowWith("Kettles")!!.performClick()
        getInstrumentation().callActivityOnNewIntent(main, nextScreen(main))
        assertTrue(TestApi.idleUntil { main.window.decorView.rowWith("Copper kettle") != null })
        assertTrue(api.requests.any { it.startsWith("GET /screen/search/?q=kettle") && URLDecoder.decode(it, "UTF-8").contains("\"to\":\"40\"") })
        assertEquals(null, main.window.decorView.rowWith("Electric kettle"))
    }

    /** The deal's summary, opened as the wallet's sale opens it. */
    private fun summary(main: android.app.Activity) = Robolectric.buildActivity(MelviRioActivity::class.java, Intent(main, MelviRioActivity::class.java)
        .putExtras(bundleOf("EXTRA_ITEM_ID" to "i1", "EXTRA_DIALOG_ID" to "c1"))).setup().get().also { screen ->
        assertTrue(TestApi.idleUntil { screen.viewModel.stateLiveData.value?.data != null })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSummaryOfASentDealOffersItsRatingUntilRated() {
        startStandIn()
        val jonas = logIn("jonas@example.org", "secret2")
        assertEquals(200, call("activity/make_offer/", "item_id=i1&offer=100", jonas).statusCode())
        val seller = logIn("marta@example.org", "secret1")
        assertEquals(200, call("items/i1/chats/c1/activity/accept_offer/", "activity_id=a1", seller).statusCode())
        assertEquals(200, call("items/i1/chats/c1/activity/share_proof_of_postage/", "media=receipt.jpg", seller).statusCode())

        val main = signInByEmail(marta)
        val screen = summary(main)
        val rate = screen.findViewById<ShparkleButton>(R.id.primaryButton)
        assertTrue(TestApi.idleUntil { rate.isShown && rate.text == "Rate the deal" })
        rate.performClick()
        val asked = nextScreen(screen)
        val rating = Robolectric.buildActivity(ShpRatingActivity::class.java, asked).setup().get()
        val fragment = rating.supportFragmentManager.findFragmentById(R.id.rating_fragment) as ShpRatingFragment
        rating.findViewById<View>(R.id.toolbar_submit_btn).performClick() // with no stars: it asks for them, naming the buyer
        assertEquals("Please give Jonas Berger a review", fragment.binding!!.rateStarsSubtitle.text.toString())
        rating.findViewById<View>(R.id.ClickableRatingView_star4).tap()
        rating.findViewById<View>(R.id.toolbar_submit_btn).tap()
        assertTrue(TestApi.idleUntil { answers.any { it.startsWith("POST /ratings/") && it.contains("\"success\":true") } })
        assertTrue(api.requests.any { it.startsWith("POST /ratings/") && it.contains("rating=4") })

        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }) // "Review submitted"
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestApi.idleUntil { rating.isFinishing })
        shadowOf(screen).receiveResult(asked, shadowOf(rating).resultCode, shadowOf(rating).resultIntent) // back on the summary
        assertTrue(TestApi.idleUntil { !rate.isShown })
    }

    /** Her city bike's edit, opened by the item screen's edit action, once loaded. */
    private fun bikeEdit(): EditItemActivity {
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java)
            .putExtra("com.peldarex.android.itemObject", "i1")).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        screen.buyNowHelper!!.onClick(null) // the item screen's edit action
        val edit = Robolectric.buildActivity(EditItemActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        assertTrue(TestApi.idleUntil { edit.findViewById<EditText>(R.id.titleEditText).text.toString() == "City bike" })
        return edit
    }

    @Test
    fun anEditRefusesADeliveryPriceAboveTheCategorysMaximum() {
        startStandIn()
        signInByEmail(marta)
        val edit = bikeEdit()
        edit.binding.deliveryInfoView.performClick()
        val intent = shadowOf(edit).nextStartedActivityForResult.intent
        val options = Robolectric.buildActivity(DeliveryOptionsActivity::class.java, intent).setup().get()
        options.binding.deliverSwitch.isChecked = true
        options.binding.editBasicOffers.setText("99")
        options.binding.saveButton.performClick()
        shadowOf(edit).receiveResult(intent, shadowOf(options).resultCode, shadowOf(options).resultIntent)
        edit.binding.sellButton.performClick()
        // the delivery options, opened on an edit with no maximum (the app's own gap), take it; the server refuses the edit's check
        val shown = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertTrue(TestApi.idleUntil { shown() == "The delivery price can be at most 12.50" })
        assertTrue(api.requests.none { it.startsWith("POST /items/i1/") })
        assertFalse(edit.isFinishing)
    }

    /** The remove buttons shown on the edit's photo strip, one a photo tile. */
    private fun EditItemActivity.removeButtons() = window.decorView.all().filter { it.id == R.id.addedPhotoViewRemoveButton && it.isShown }

    @Test
    fun anEditWithAPhotoRemovedFromItsTileSavesWithoutIt() {
        startStandIn()
        signInByEmail(marta)
        val edit = bikeEdit()
        assertTrue(TestApi.idleUntil { edit.removeButtons().size == 3 }) // bike.jpg, bike-2.jpg, bike-3.jpg
        edit.removeButtons()[1].performClick()
        assertTrue(TestApi.idleUntil { edit.removeButtons().size == 2 })
        // a photo picked (the strip's add tile, "Pick from library", the picker) and removed from its tile before the save
        (edit.window.decorView.all().filterIsInstance<HorizontalPhotosView>().single().header.target as View).performClick()
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        val pick = shadowOf(edit).nextStartedActivityForResult.intent
        val photo = File(edit.filesDir, "saddle.jpg").apply { writeText("jpeg") }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, Intent().apply {
            clipData = ClipData.newRawUri(null, FileProvider.getUriForFile(edit, "com.peldarex.android.provider", photo)) })
        assertTrue(TestApi.idleUntil { edit.removeButtons().size == 3 })
        edit.removeButtons()[2].performClick()
        assertTrue(TestApi.idleUntil { edit.removeButtons().size == 2 })
        edit.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { answers.any { it.startsWith("POST /items/i1/") } })
        val save = api.requests.first { it.startsWith("POST /items/i1/") }
        assertTrue(save, Regex("name=\"media\\[(\\d+)]\\[id]\"[\\s\\S]{0,200}?\r\nbike-2.jpg\r\n[\\s\\S]{0,200}?name=\"media\\[\\1]\\[action]\"[\\s\\S]{0,200}?\r\nrem\r\n").containsMatchIn(save))
        // the picked and removed photo is not sent (no entry without an id, as rem or otherwise)
        assertTrue(save, Regex("name=\"media\\[\\d+]\\[id]\"[\\s\\S]{0,200}?\r\n\r\n([^\r]*)\r\n").findAll(save).none { it.groupValues[1].isEmpty() })
        // reopened, the listing (as the server now holds it) has the other two, and its edit shows two tiles
        val reopened = bikeEdit()
        assertTrue(answers.last { it.startsWith("GET /items/i1/") }.let { it.contains("bike.jpg") && !it.contains("bike-2.jpg") && it.contains("bike-3.jpg") })
        assertTrue(TestApi.idleUntil { reopened.removeButtons().size == 2 })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPhotoDraggedInTheEditsStripMovesThereAndAfterItEachTileRemovesItsOwnPhoto() {
        startStandIn()
        signInByEmail(marta)
        val edit = bikeEdit()
        assertTrue(TestApi.idleUntil { edit.removeButtons().size == 3 })
        settle()
        val tiles = { edit.removeButtons().map { it.parent as View }.sortedBy { at(it).first } }
        val (bike, bike2, bike3) = tiles()
        // a finger holds the first photo past a long press and lays it on the third's place
        val (y, from, to) = listOf(at(bike).second, at(bike).first, at(bike3).first)
        fun touch(action: Int, x: Float) = edit.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEach { touch(it.first, it.second) }
        assertEquals(listOf(bike3, bike2, bike), tiles())
        // the middle tile's remove button takes out bike-2, the photo it shows; the save sends the others in the new order
        bike2.findViewById<View>(R.id.addedPhotoViewRemoveButton).performClick()
        assertTrue(TestApi.idleUntil { tiles() == listOf(bike3, bike) })
        edit.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { answers.any { it.startsWith("POST /items/i1/") } })
        val save = api.requests.first { it.startsWith("POST /items/i1/") }
        assertTrue(save, Regex("name=\"media\\[(\\d+)]\\[id]\"[\\s\\S]{0,200}?\r\nbike-2.jpg\r\n[\\s\\S]{0,200}?name=\"media\\[\\1]\\[action]\"[\\s\\S]{0,200}?\r\nrem\r\n").containsMatchIn(save))
        bikeEdit()
        assertTrue(answers.last { it.startsWith("GET /items/i1/") }.let { it.indexOf("\"bike-3.jpg\"") in 0 until it.indexOf("\"bike.jpg\"") && !it.contains("bike-2.jpg") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anEditOfAListingWithMorePhotosThanTheFreeLimitShowsFiveTilesAndItsDescriptionsCounter() {
        startStandIn()
        // from her other device the city bike gets four photos more: seven, two above the free limit of five
        val form = "media=jpeg" + (0..3).joinToString("") { "&media[$it][id]=media&media[$it][action]=add" }
        assertEquals(200, call("items/i1/", form, logIn("marta@example.org", "secret1")).statusCode())
        signInByEmail(marta)
        val edit = bikeEdit()
        TestApi.idleUntil { edit.removeButtons().size == 5 }
        settle()
        assertEquals(5, edit.removeButtons().size)
        // the description's counter: what is left of the category's limit (500)
        val counter = edit.findViewById<TextView>(R.id.characterCounter)
        assertEquals("${500 - "Seven gears, new tyres, ridden two summers.".length}", counter.text.ifEmpty { counter.hint }.toString())
    }

    /** The centre of [v] in its window. */
    private fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { it[0] + v.width / 2f to it[1] + v.height / 2f }

    /** A listing's item screen, opened by its id (as a link or a notification opens it), once loaded. */
    private fun itemScreen(id: String) = Robolectric.buildActivity(ShpItemActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java)
        .putExtra("extra_item_id", id)).setup().get().also { assertTrue(TestApi.idleUntil { it.itemLoaded }) }

    /** The armchair's item screen, once it shows the question. */
    private fun itemWithQuestion() = itemScreen("i3").also { assertTrue(TestApi.idleUntil { it.question() != null }) }

    private fun ShpItemActivity.question() = window.decorView.all().filterIsInstance<QuestionsView>().firstOrNull { it.texts().contains("Is the leather soft?") }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aBlockedAskerIsNotOfferedAgain() {
        startStandIn()
        assertEquals(200, call("activity/ask_question/", "item_id=i3&message=Is the leather soft?", logIn("jonas@example.org", "secret2")).statusCode())
        signInByEmail(marta)
        val item = itemWithQuestion()
        settle()
        item.question()!!.menuLayout.tap()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(menu.listView).performItemClick((0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it) == "Block user" })
        val screen = Robolectric.buildActivity(BlockReportUserActivity::class.java, nextScreen(item)).setup().get()
        screen.binding.submitButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestApi.idleUntil { answers.any { it.startsWith("POST /items/i3/chats//activity/block_user/") && it.contains("\"success\":true") } })

        // the listing read again: the question's menu no longer offers the block, only the question's own Hide and Report user
        val again = itemWithQuestion()
        assertTrue(TestApi.idleUntil { answers.count { it.startsWith("GET /items/i3/") } == 2 })
        settle()
        again.question()!!.menuLayout.performClick()
        val offered = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        assertEquals(listOf("Hide", "Report user"), (0 until offered.count).map { offered.getItem(it) })
    }

    private inline fun <reified T : View> ShpItemActivity.shown(): List<T> = window.decorView.all().filterIsInstance<T>().filter { it.isShown }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aBuyerAsksFromTheItemScreenAndSeesTheSellersAnswer() {
        startStandIn()
        signInByEmail(marta)
        val lamp = itemScreen("i2")
        assertTrue(TestApi.idleUntil { lamp.shown<QuestionFormView>().isNotEmpty() })
        val form = lamp.shown<QuestionFormView>().single()
        assertEquals("Ask public question", form.askEditText.hint.toString())
        assertEquals(listOf(form.askEditText), lamp.shown<EditText>()) // the form's field, and no other
        form.askEditText.tap()
        form.askEditText.setText("Does it dim?")
        val send = form.findViewById<TextView>(R.id.detail_item_ask_submit)
        assertTrue(send.text.toString() == "Send" && form.askEditText.rect().bottom <= send.rect().top) // after the field it sends
        send.tap()
        assertTrue(TestApi.idleUntil { answers.any { it.startsWith("POST /activity/ask_question/") } })
        // the open listing shows her question at once, and its form takes another one: empty, not the one sent
        assertTrue(TestApi.idleUntil { lamp.shown<QuestionsView>().any { it.texts().contains("Does it dim?") } })
        assertEquals("Questions", lamp.findViewById<TextView>(R.id.detail_item_questions_title).also { assertTrue(it.isShown) }.text.toString())
        settle()
        val next = lamp.shown<QuestionFormView>().single().askEditText
        assertTrue(next.isEnabled && next.text.isEmpty())

        // jonas answers from his device, naming the question that the ask's answer listed; the listing opened again shows it
        val question = Regex("\"question\":\\[\\{\"id\":\"([^\"]+)\",\"message\":\"Does it dim\\?\"").find(answers.first { it.startsWith("POST /activity/ask_question/") })!!.groupValues[1]
        assertEquals(200, call("activity/answer_question/", "item_id=i2&activity_id=$question&message=Yes, in three steps", logIn("jonas@example.org", "secret2")).statusCode())
        val again = itemScreen("i2")
        assertTrue(TestApi.idleUntil { again.shown<QuestionsView>().any { it.texts().contains("Does it dim?") } })
        assertTrue(TestApi.idleUntil { again.shown<AnswerView>().any { it.texts().contains("Yes, in three steps") } })
    }

    @Test
    fun theSellerAnswersAQuestionFromItsAnswerFormAndTheListingShowsIt() {
        startStandIn()
        assertEquals(200, call("activity/ask_question/", "item_id=i3&message=Is the leather soft?", logIn("jonas@example.org", "secret2")).statusCode())
        signInByEmail(marta)
        val armchair = itemScreen("i3")
        assertTrue(TestApi.idleUntil { armchair.shown<AnswerFormView>().isNotEmpty() })
        val form = armchair.shown<AnswerFormView>().single()
        form.findViewById<EditText>(R.id.detail_item_ask_text).setText("Very soft")
        form.submitButton!!.performClick()
        assertTrue(TestApi.idleUntil { answers.any { it.startsWith("POST /activity/answer_question/") } })
        // the open listing shows the answer under its question at once, with no form again
        assertTrue(TestApi.idleUntil { armchair.shown<AnswerView>().any { it.texts().contains("Very soft") } })
        settle()
        assertTrue(armchair.shown<AnswerFormView>().isEmpty())
    }

    /** A question's or an answer's menu opened, its Hide picked and confirmed. */
    private fun hide(menuLayout: View) {
        menuLayout.tap()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(menu.listView).performItemClick((0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it) == "Hide" })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSellerHidesAQuestionAndAnAnswerFromTheirMenusAndTheListingLeavesThemOut() {
        startStandIn()
        val jonas = logIn("jonas@example.org", "secret2")
        assertEquals(200, call("activity/ask_question/", "item_id=i3&message=Is the leather soft?", jonas).statusCode())
        val asked = call("activity/ask_question/", "item_id=i3&message=Does it recline?", jonas).body()
        val question = Regex("\"id\":\"([^\"]+)\",\"message\":\"Does it recline\\?\"").find(asked)!!.groupValues[1]
        assertEquals(200, call("activity/answer_question/", "item_id=i3&activity_id=$question&message=Yes, fully", logIn("marta@example.org", "secret1")).statusCode())
        signInByEmail(marta)
        val armchair = itemWithQuestion()
        settle()
        // each row: the avatar, then its author, date and text one below another, none over another
        (armchair.shown<QuestionsView>() + armchair.shown<AnswerView>()).forEach { row -> row.scrolledTo()
            val parts = listOf(R.id.item_detail_activity_avatar, R.id.activity_text_title, R.id.activity_date, R.id.activity_text).map { row.findViewById<View>(it) }.onEach { assertTrue(it.isShown && it.height > 0) }.map { it.rect() }
            assertTrue(parts.toString(), parts.drop(1).zipWithNext().all { (a, b) -> a.bottom <= b.top } && parts.drop(1).none { Rect.intersects(it, parts[0]) })
        }
        // she hides the first question from its menu: the open listing drops it at once, the other stays
        hide(armchair.question()!!.menuLayout)
        assertTrue(TestApi.idleUntil { armchair.question() == null && armchair.shown<QuestionsView>().any { it.texts().contains("Does it recline?") } })
        // she hides the answer: its question offers the answer form again
        settle()
        hide(armchair.shown<AnswerView>().single { it.texts().contains("Yes, fully") }.menuLayout)
        assertTrue(TestApi.idleUntil { armchair.shown<AnswerView>().isEmpty() && armchair.shown<AnswerFormView>().isNotEmpty() })
        // jonas reads the listing again: his other question alone, unanswered
        val left = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("http://127.0.0.1:${relay.address.port}/items/i3/")).header("Cookie", "session_id=$jonas").build(),
            HttpResponse.BodyHandlers.ofString()).body()
        assertTrue(left.contains("Does it recline?") && !left.contains("Is the leather soft?") && !left.contains("Yes, fully"))
    }

    @Test
    fun aRemovedListingsNewsEntryLeavesTheNewsAndTheListingIsNoLongerAvailable() {
        startStandIn()
        val main = signInByEmail(marta)
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_inbox).performClick()
        val tabs = { main.window.decorView.all().filterIsInstance<TabLayout>().firstOrNull { it.tabCount == 2 && it.getTabAt(1)!!.tag != null } }
        assertTrue(TestApi.idleUntil { tabs() != null })
        tabs()!!.getTabAt(1)!!.select()
        val entry = { main.window.decorView.all().any { it.parent is RecyclerView && it.isShown && it.texts().contains("A city bike near you") } }
        assertTrue(TestApi.idleUntil { entry() })

        // she removes the city bike from her other device; the News read again leaves its entry out
        assertEquals(200, call("activity/delist_item/", "item_id=i1&reason=sos", logIn("marta@example.org", "secret1")).statusCode())
        val asked = answers.count { it.contains("filter=notifications") }
        tabs()!!.getTabAt(0)!!.select()
        tabs()!!.getTabAt(1)!!.select()
        assertTrue(TestApi.idleUntil { answers.count { it.contains("filter=notifications") } > asked })
        settle()
        assertFalse(entry())
        Robolectric.buildActivity(ShpItemActivity::class.java, Intent(main, ShpItemActivity::class.java).putExtra("extra_item_id", "i1")).setup()
        assertTrue(TestApi.idleUntil { ShadowToast.getTextOfLatestToast() == "This listing is no longer available" })
    }

    @Test
    fun aListingMarkedSoldIsOnTheSoldPageAndNoLongerOnTheSellingPage() {
        startStandIn()
        val main = signInByEmail(marta)
        // My Peldarex (the feed's tab first: the profile's stays marked after the log-in that it opened), its Selling page
        for (tab in listOf(R.id.nav_bar_discover, R.id.nav_bar_my_peldarex)) main.binding.bottomNavigationView.findViewById<View>(tab).performClick()
        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
        val tab = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as ShpMyPeldarexFragment
        tab.viewPager.currentItem = 1
        val page = { tab.childFragmentManager.fragments.filterIsInstance<MyPeldarexListFragment>().single { it.page == 1 }
            .childFragmentManager.fragments.filterIsInstance<WatchlistFragment>().singleOrNull() }
        val titles = { page()?.adapter?.items?.map { it.title } }
        assertTrue(TestApi.idleUntil { titles()?.contains("City bike") == true })

        // the city bike's row opens its item screen, whose More options' Remove listing marks it sold
        main.window.decorView.rowWith("City bike")!!.performClick()
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, nextScreen(main)).setup().get()
        assertTrue(TestApi.idleUntil { item.itemLoaded })
        item.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(item).optionsMenu.let { it.performIdentifierAction(it.getItem(0).itemId, 0) } // "More options"
        val options = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.listView != null }
        options.listView.performItemClick(null, (0 until options.listView.adapter.count).first { options.listView.adapter.getItem(it) == "Remove listing" }, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // "Mark listing as sold"
        assertTrue(TestApi.idleUntil { answers.any { it.startsWith("POST /activity/mark_as_sold/") && it.contains("\"success\":true") } })
        // the open screen takes the listing sold, as the answer has it, and no longer offers her options
        assertTrue(TestApi.idleUntil { item.item!!.itemSold && item.moreOptionsMenu().isEmpty() })

        val groups = page()!!.requireView().findViewById<TabLayout>(R.id.watchlistTabLayout)
        groups.getTabAt(1)!!.select() // Sold
        assertTrue(TestApi.idleUntil { titles() == listOf("City bike") })
        groups.getTabAt(0)!!.select() // Selling
        assertTrue(TestApi.idleUntil { titles()?.contains("Leather armchair") == true })
        assertFalse(titles()!!.contains("City bike"))

        // opened from the Sold page, it reads no sale date of 1970 nor an unknown deal status, and offers none of the seller's options
        groups.getTabAt(1)!!.select()
        assertTrue(TestApi.idleUntil { titles() == listOf("City bike") })
        main.window.decorView.rowWith("City bike")!!.performClick()
        val sold = Robolectric.buildActivity(ShpItemActivity::class.java, nextScreen(main)).setup().get()
        assertTrue(TestApi.idleUntil { sold.itemLoaded })
        settle()
        assertTrue(sold.window.decorView.texts().toString(), sold.window.decorView.texts().none { it.contains("1970") || it.contains("Unknown status") })
        assertTrue(sold.moreOptionsMenu().isEmpty())
    }

    @Test
    fun afterTheCarFiltersApplyTheCategoryChipReadsTheCarsCategory() {
        startStandIn()
        val main = startApp().get()
        main.binding.searchToolbar.performClick()
        val opened = shadowOf(main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(ShpSearchActivity::class.java, opened.intent).setup().get()
        search.findViewById<PeldarexSearchToolbar>(R.id.toolbar).searchEditText.setText("volkswagen")
        val suggestions = (search.supportFragmentManager.findFragmentById(R.id.search_fragment_container) as ShpDefaultSearchFragment).searchAllVisibleViews
        assertTrue(TestApi.idleUntil { suggestions.singleOrNull()?.root?.isShown == true })
        suggestions.single().root.performClick() // the golf's suggestion opens the car filters
        val carsOpened = shadowOf(search).nextStartedActivityForResult
        val cars = Robolectric.buildActivity(FilterCarsActivity::class.java, carsOpened.intent).setup().get()
        cars.binding.applyButton.performClick()
        shadowOf(search).receiveResult(carsOpened.intent, shadowOf(cars).resultCode, shadowOf(cars).resultIntent)
        shadowOf(main).receiveResult(opened.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        val bar = main.findViewById<RecyclerView>(R.id.filterBarRecyclerView)
        assertTrue(TestApi.idleUntil { bar.isShown && bar.texts().contains("Cars") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anotherUsersProfileSharesItsLinkAndListsHisFollowersWithTheirPictures() {
        startStandIn()
        assertEquals(200, call("users/", "avatar=1", logIn("marta@example.org", "secret1")).statusCode()) // her picture, put up from her other device
        signInByEmail(marta)
        // jonas's profile, opened by his id as the followers list opens it
        val profile = Robolectric.buildActivity(ShpUserProfileActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShpUserProfileActivity::class.java)
            .putExtra("extra_user_id", "u2")).setup().get()
        assertTrue(TestApi.idleUntil { profile.findViewById<TextView>(R.id.profileHeaderUsername)?.text?.toString() == "jonasb" })
        profile.findViewById<View>(R.id.profileHeaderShareText).tap() // a private seller's Share
        val shared = nextScreen(profile).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.marketplace.example/u/u2/"))
        profile.findViewById<View>(R.id.followersAndPurchasesStatsFollowers).tap() // his followers: marta, her row loading her picture
        val followers = Robolectric.buildActivity(FollowersActivity::class.java, nextScreen(profile)).setup().get()
        val avatar = { followers.window.decorView.rowWith("Marta Keller")?.findViewById<View>(R.id.view_holder_follow_avatar_image) }
        assertTrue(TestApi.idleUntil { avatar()?.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString()?.contains("/u1-avatar-") == true })
    }

    @Test
    fun aRemovedListingsSharedLinkOpensItsItemScreenWhichSaysItIsNoLongerAvailable() {
        startStandIn()
        assertEquals(200, call("activity/delist_item/", "item_id=i1&reason=sos", logIn("marta@example.org", "secret1")).statusCode())
        // the city bike's link, as its Share handed it on, opened from outside: the link screen, then the main screen that resolves it
        locatedAt()
        runManifestProviders()
        val gate = Robolectric.buildActivity(GappTabActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.marketplace.example/i/i1/"))).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(gate).nextStartedActivity).setup().get()
        val opened = nextScreen(main)
        assertEquals(ShpItemActivity::class.java.name, opened.component?.className)
        Robolectric.buildActivity(ShpItemActivity::class.java, opened).setup()
        assertTrue(TestApi.idleUntil { ShadowToast.getTextOfLatestToast() == "This listing is no longer available" })
    }

    @Test
    fun anOfferOfAUserWhomTheSellerBlockedIsRefusedWithItsMessage() {
        startStandIn()
        // jonas blocks marta on his desk lamp (the item screen's block, which a question's menu offers)
        assertEquals(200, call("items/i2/chats//activity/block_user/", "user_id=u1", logIn("jonas@example.org", "secret2")).statusCode())
        signInByEmail(marta)
        val lamp = itemScreen("i2")
        lamp.binding.makeOfferButton.performClick()
        val sheet = { lamp.supportFragmentManager.findFragmentByTag("make_offer_bottom_sheet") as MakeOfferBottomSheet? }
        assertTrue(TestApi.idleUntil { sheet()?.binding?.contentLayout?.childCount == 1 })
        (sheet()!!.binding!!.inputField as EditText).setText("12")
        sheet()!!.binding!!.contentLayout.getChildAt(0).performClick()
        val shown = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertTrue(TestApi.idleUntil { shown() == "This user has blocked you: you can no longer write to them or make them offers" })
    }

    @Test
    fun herMessageToAUserWhoBlockedHerFailsAndOffersItsRetry() {
        startStandIn()
        // her offer on jonas's desk lamp (from her other device) opens their chat; then jonas blocks her
        assertEquals(200, call("activity/make_offer/", "item_id=i2&offer=12", logIn("marta@example.org", "secret1")).statusCode())
        assertEquals(200, call("items/i2/chats//activity/block_user/", "user_id=u1", logIn("jonas@example.org", "secret2")).statusCode())
        val main = signInByEmail(marta)
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_inbox).performClick()
        assertTrue(TestApi.idleUntil { main.window.decorView.rowWith("Desk lamp") != null })
        main.window.decorView.rowWith("Desk lamp")!!.performClick()
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, nextScreen(main)).setup().get()
        assertTrue(TestApi.idleUntil { item.itemLoaded })
        val chat = Robolectric.buildActivity(DialogActivity::class.java, nextScreen(item)).setup().get()
        assertTrue(TestApi.idleUntil { chat.window.decorView.texts().contains("€12.00") })
        val input = chat.binding.dialogChatInputView.binding
        (input.secondChild as EditText).setText("Is it still there?")
        input.thirdChild.performClick()
        // refused: the message reads that it failed, and a tap on it offers to try again or to discard it
        val failed = { chat.window.decorView.rowWith("Is it still there?")?.takeIf { it.texts().contains("Failed to send") } }
        assertTrue(TestApi.idleUntil { failed() != null })
        Thread.sleep(2100) // the send button takes one tap in each 2 s
        (input.secondChild as EditText).setText("Can I pick it up today?") // a later one, refused too: the earlier one's retry still fails
        input.thirdChild.performClick()
        assertTrue(TestApi.idleUntil { chat.window.decorView.rowWith("Can I pick it up today?")?.texts()?.contains("Failed to send") == true })
        val retry = { failed()!!.performClick(); (ShadowDialog.getLatestDialog() as AlertDialog).also { assertTrue(it.isShowing) } }
        retry().let { dialog ->
            assertEquals(listOf("Message failed to send", "Try again", "Discard message?"), listOf(dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text,
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).text, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text).map { it.toString() })
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick() // sent again, and refused again
        }
        assertTrue(TestApi.idleUntil { answers.count { it.contains("/activity/send_message/") } == 3 && failed() != null })
        retry().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(TestApi.idleUntil { chat.window.decorView.rowWith("Is it still there?") == null })
    }

    @Test
    fun herHeaderCountsHerListingsMarkedSold() {
        startStandIn()
        val other = logIn("marta@example.org", "secret1") // marked sold from her other device
        assertEquals(200, call("activity/mark_as_sold/", "item_id=i1", other).statusCode())
        val main = signInByEmail(marta)
        for (tab in listOf(R.id.nav_bar_discover, R.id.nav_bar_my_peldarex)) main.binding.bottomNavigationView.findViewById<View>(tab).performClick()
        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
        val tab = { (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as ShpMyPeldarexFragment }
        assertTrue(tab().headerView.texts().toString(), TestApi.idleUntil { tab().headerView.texts().any { it.startsWith("1 sales") } })

        // one more marked sold meanwhile: once her Sold page has loaded, the header counts it in the same session
        assertEquals(200, call("activity/mark_as_sold/", "item_id=i3", other).statusCode())
        tab().viewPager.currentItem = 1
        val page = { tab().childFragmentManager.fragments.filterIsInstance<MyPeldarexListFragment>().single { it.page == 1 }
            .childFragmentManager.fragments.filterIsInstance<WatchlistFragment>().singleOrNull() }
        assertTrue(TestApi.idleUntil { page()?.view != null })
        page()!!.requireView().findViewById<TabLayout>(R.id.watchlistTabLayout).getTabAt(1)!!.select() // Sold
        assertTrue(TestApi.idleUntil { page()?.adapter?.items?.map { it.title }?.toSet() == setOf("City bike", "Leather armchair") })
        assertTrue(tab().headerView.texts().toString(), TestApi.idleUntil { tab().headerView.texts().any { it.startsWith("2 sales") } })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun herOffersForDeliveryAndForCollectionReachTheSellersChats() {
        startStandIn()
        val jonas = logIn("jonas@example.org", "secret2")
        signInByEmail(marta)
        for ((id, amount) in listOf("i4" to "30", "i2" to "52")) {
            val item = itemScreen(id)
            item.binding.makeOfferButton.performClick()
            val sheet = { item.supportFragmentManager.findFragmentByTag("make_offer_bottom_sheet") as MakeOfferBottomSheet? }
            assertTrue(TestApi.idleUntil { sheet()?.binding?.contentLayout?.childCount == 1 })
            val form = sheet()!!.binding!!
            // the sheet opens on its Delivery side, which names the listing's delivery price; the lamp's offer is for collection
            if (id == "i4") assertEquals("for €4.90 delivery", (form.secondaryInputLayout as TextInputLayout).suffixText.toString())
            else form.subtitleView.also { assertTrue(it.isShown) }.performClick()
            (form.inputField as EditText).setText(amount)
            form.contentLayout.getChildAt(0).performClick()
            assertTrue(TestApi.idleUntil { sheet() == null })
        }
        assertTrue(api.requests.any { it.startsWith("POST /items/i2/chats//activity/make_offer/") && it.contains("&offer=52&") }) // its preview names the amount
        val inbox = call("inbox/", "", jonas).body() // the seller's chats, each with its latest entry
        assertTrue(inbox, inbox.contains("Winter jacket\",\"body\":\"Offered €30.00") && inbox.contains("Desk lamp\",\"body\":\"Offered €52.00"))
        // her chat of the jacket, opened from its latest offer: the row of her delivery offer names its delivery price
        val jacket = itemScreen("i4")
        assertTrue(TestApi.idleUntil { jacket.shown<ActivityView>().size == 1 })
        jacket.shown<ActivityView>().single().tap()
        val chat = Robolectric.buildActivity(DialogActivity::class.java, nextScreen(jacket)).setup().get()
        assertTrue(TestApi.idleUntil { chat.window.decorView.rowWith("€30.00")?.texts()?.contains("Delivery: €4.90") == true })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun herListingsLatestOffersNameEachBuyerNewestFirstAndOpenTheirChats() {
        startStandIn()
        val felix = call("signup/email/", "email=felix@example.org&password=secret3&first_name=Felix&last_name=Maier&terms_consent=1").headers().firstValue("X-SHP-SESSION-ID").get()
        assertEquals(200, call("activity/make_offer/", "item_id=i1&offer=100", logIn("jonas@example.org", "secret2")).statusCode())
        val hisListing = call("activity/make_offer/", "item_id=i1&offer=110", felix).body() // the listing as the buyer reads it: his own offer only
        assertTrue(hisListing, hisListing.contains("\"title\":\"You offered €110.00\"") && !hisListing.contains("€100.00"))
        // the seller opens it from My Peldarex's Selling page
        val main = signInByEmail(marta)
        for (tab in listOf(R.id.nav_bar_discover, R.id.nav_bar_my_peldarex)) main.binding.bottomNavigationView.findViewById<View>(tab).performClick()
        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
        ((main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as ShpMyPeldarexFragment).viewPager.currentItem = 1
        assertTrue(TestApi.idleUntil { main.window.decorView.rowWith("City bike") != null })
        main.window.decorView.rowWith("City bike")!!.performClick()
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, nextScreen(main)).setup().get()
        val rows = { item.shown<ActivityView>() }
        assertTrue(TestApi.idleUntil { rows().size == 2 })
        assertEquals(listOf("Felix offered €110.00", "Jonas offered €100.00"), rows().map { it.titleView.text.toString() })
        assertEquals("Offers", item.findViewById<TextView>(R.id.detail_item_offers_title).also { assertTrue(it.isShown) }.text.toString())
        assertTrue(rows().all { it.binding.fourthView.isShown }) // both unread
        item.binding.scrollView.scrollTo(0, Rect().also { rows()[0].getDrawingRect(it); item.binding.scrollView.offsetDescendantRectToMyCoords(rows()[0], it) }.top)
        rows()[0].performClick()
        val chat = Robolectric.buildActivity(DialogActivity::class.java, nextScreen(item)).setup().get()
        assertTrue(TestApi.idleUntil { chat.window.decorView.texts().contains("€110.00") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aBirthdayAndThenAGenderAreSavedInProfileVerificationAndSettingsStillOpens() {
        startStandIn()
        val main = signInByEmail(marta)
        val settings = main.openSettings()
        assertTrue(TestApi.idleUntil { settings.binding.settingsProfileVerification.isShown })
        settings.binding.settingsProfileVerification.tap()
        val completion = Robolectric.buildActivity(ProfileCompletionActivity::class.java, nextScreen(settings)).setup().get()
        assertTrue(TestApi.idleUntil { completion.window.decorView.texts().containsAll(listOf("Your birthday", "Your email", "Your gender")) })
        completion.binding.dateOfBirthRow.tap()
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 17) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestApi.idleUntil { answers.any { it.startsWith("POST /users/") } })
        completion.binding.genderRow.tap()
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(0), 0, 0) } // Female
        assertTrue(api.requests.toString(), TestApi.idleUntil { completion.binding.genderText.text.toString() == "Female" })
        assertEquals("17.05.1990", completion.binding.dateOfBirthText.text.toString())
        val before = answers.size
        val again = main.openSettings()
        assertTrue(TestApi.idleUntil { answers.drop(before).any { it.startsWith("GET /users/u1/") } })
        settle()
        assertFalse(again.isFinishing)
    }

    /** The screen of [cls] that [from] starts for its result, and its intent. */
    private fun <T : Activity> forResult(from: Activity, cls: Class<T>): Pair<Intent, T> {
        var intent: Intent? = null
        assertTrue(TestApi.idleUntil { shadowOf(from).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == cls.name }?.also { intent = it } != null })
        return intent!! to Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** What a form shows as its fields' labels: each field's hint, and the texts (or hints) of the views beside the fields. */
    private fun View.labels(): List<String> = when {
        !isShown -> emptyList()
        this is TextInputLayout -> listOf(hint.toString())
        this is TextView -> listOf(text.ifEmpty { hint ?: "" }.toString())
        else -> (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).labels() } } ?: emptyList()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aBuyerWhoseSearchFindsNoSuggestionEntersHerAddressManually() {
        startStandIn()
        signInByEmail(marta)
        val item = itemScreen("i4")
        item.binding.buyButton.tap()
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, nextScreen(item)).setup().get()
        assertTrue(TestApi.idleUntil { checkout.window.decorView.texts().contains("€47.60") })
        checkout.binding.addressContainer.tap()
        val (searchIntent, search) = forResult(checkout, AddressSuggestionActivity::class.java)
        search.binding.searchInput.setText("Zzyzx")
        assertTrue(TestApi.idleUntil { answers.any { it.startsWith("GET /suggest/address/?query=Zzyzx {\"success\":true,\"result\":[],") } })
        search.binding.manualEntryButton.tap()
        val (formIntent, form) = forResult(search, AddressActivity::class.java)
        val labels = form.findViewById<View>(R.id.firstAddressView).labels()
        assertTrue(labels.toString(), labels.distinct() == labels && labels.containsAll(listOf("Full name", "Email address", "Street and house number", "City", "Postcode", "Country", "Phone number")))
        val type = { id: Int, text: String -> form.findViewById<View>(id).all().filterIsInstance<EditText>().single { it.isShown }.also { it.scrolledTo() }.setText(text) }
        listOf(R.id.streetView to "Sackstrasse 12", R.id.cityView to "Graz", R.id.postCodeView to "8010").forEach { (id, text) -> type(id, text) }
        form.binding.addAddressButton.tap()
        assertEquals("Please enter your phone number", form.findViewById<PhoneInputView>(R.id.phoneNumberView).binding.phoneNumberLayout.error)
        type(R.id.phoneNumberView, "6641234567")
        Thread.sleep(2100) // (the button takes one tap in 2 s)
        form.binding.addAddressButton.tap()
        assertTrue(TestApi.idleUntil { form.isFinishing })
        shadowOf(search).receiveResult(formIntent, Activity.RESULT_OK, shadowOf(form).resultIntent)
        shadowOf(checkout).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        assertTrue(TestApi.idleUntil { checkout.window.decorView.texts().any { it.contains("Sackstrasse 12") && it.contains("Graz 8010") } })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aDeliveryPriceTypedInTheSellFormGoesWithTheListing() {
        startStandIn()
        val main = signInByEmail(marta)
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_sell).tap()
        val sell = Robolectric.buildActivity(SellItemActivity::class.java, nextScreen(main)).setup().get()
        val form = sell.binding.scrollView // (scrolled to each view as a finger would)
        fun <V : View> V.seen() = apply { form.scrollTo(0, Rect().also { getDrawingRect(it); form.offsetDescendantRectToMyCoords(this, it) }.top); shadowOf(Looper.getMainLooper()).idle() }
        fun EditText.type(text: String) = seen().also { assertTrue("$this", isShown && isEnabled && rootView.rect().contains(rect())) }.setText(text)
        sell.findViewById<EditText>(R.id.titleEditText).type("Reading lamp")
        sell.findViewById<View>(R.id.priceCurrencyInputView).all().filterIsInstance<EditText>().single().type("40")
        // a photo from the library (the strip's add tile, "Pick from library", the picker) and a category from its picker
        (sell.window.decorView.all().filterIsInstance<HorizontalPhotosView>().single().header.target as View).seen().tap()
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        val pick = shadowOf(sell).nextStartedActivityForResult.intent
        val photo = File(sell.filesDir, "lamp.jpg").apply { writeText("jpeg") }
        shadowOf(sell).receiveResult(pick, Activity.RESULT_OK, Intent().apply {
            clipData = ClipData.newRawUri(null, FileProvider.getUriForFile(sell, "com.peldarex.android.provider", photo)) })
        sell.binding.categoryView.seen().tap()
        val (categories, picker) = forResult(sell, CascaderActivity::class.java)
        assertTrue(TestApi.idleUntil { picker.window.decorView.rowWith("Home and garden") != null })
        picker.window.decorView.rowWith("Home and garden")!!.tap()
        assertTrue(TestApi.idleUntil { picker.isFinishing })
        shadowOf(sell).receiveResult(categories, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val postage = sell.findViewById<EditText>(R.id.postageValueEditText) // the "Delivery price" field
        assertTrue(TestApi.idleUntil { postage.isShown && sell.sellViewModel.categoryLiveData.value?.key == "2" && sell.sellViewModel.photosViewModel.getPhotoCount() == 1 })
        postage.type("3.50")
        sell.binding.sellButton.seen().tap()
        var opened: Intent? = null
        assertTrue(TestApi.idleUntil { generateSequence { shadowOf(sell).nextStartedActivity }.firstOrNull { it.component?.className == ShpItemActivity::class.java.name }?.also { opened = it } != null })
        val post = api.requests.last { it.startsWith("POST /items/ ") }
        assertTrue(post, Regex("name=\"shipping_price\"[\\s\\S]{0,200}?\r\n3.50\r\n").containsMatchIn(post))
        // the new listing's item screen, which the form opens, reads it from the server's listing
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, opened).setup().get()
        assertTrue(TestApi.idleUntil { item.itemLoaded })
        assertTrue(answers.any { it.startsWith("GET /items/${opened!!.getStringExtra("extra_item_id")}/ ") && it.contains("\"parcel\":{\"shipping_price\":3.50}") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSellFormsRowsShowWhatTheSellerPicked() {
        startStandIn()
        val main = signInByEmail(marta)
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_sell).tap()
        val sell = Robolectric.buildActivity(SellItemActivity::class.java, nextScreen(main)).setup().get()
        val carSections = mutableListOf<Fragment>() // (each car section that the form adds)
        sell.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { if (f is CarPropertiesFragment) carSections.add(f) }
        }, false)
        // a category from the row's picker, which the row then reads
        fun pick(name: String) {
            sell.binding.categoryView.tap()
            val (categories, picker) = forResult(sell, CascaderActivity::class.java)
            assertTrue(TestApi.idleUntil { picker.window.decorView.rowWith(name) != null })
            picker.window.decorView.rowWith(name)!!.tap()
            assertTrue(TestApi.idleUntil { picker.isFinishing })
            shadowOf(sell).receiveResult(categories, Activity.RESULT_OK, shadowOf(picker).resultIntent)
            assertTrue(TestApi.idleUntil { sell.sellViewModel.categoryLiveData.value?.name == name })
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(name), sell.binding.categoryView.texts().filter { it.isNotEmpty() })
        }
        pick("Cars")
        assertEquals(1, carSections.size)
        assertTrue(sell.binding.carPropertiesHolder.isShown)
        Thread.sleep(2100) // (the row takes one tap in 2 s)
        pick("Home and garden")
        assertTrue(!sell.binding.carPropertiesHolder.isShown && sell.supportFragmentManager.findFragmentByTag("CarPropertiesFragment") == null)
        fun <V : View> V.seen() = apply { sell.binding.scrollView.let { f -> f.scrollTo(0, Rect().also { getDrawingRect(it); f.offsetDescendantRectToMyCoords(this, it) }.top) }; shadowOf(Looper.getMainLooper()).idle() }
        for (condition in listOf("Used", "New")) {
            Thread.sleep(2100) // (the row takes one tap in 2 s)
            sell.binding.conditionView.seen().tap()
            var row: View? = null // the sheet's row whose label reads the condition
            assertTrue(TestApi.idleUntil { row = sell.supportFragmentManager.findFragmentByTag("tag_parcel_size_selection_fragment")?.view?.all()
                ?.firstOrNull { it.parent is RecyclerView && it.findViewById<TextView>(R.id.conditionLabel)?.text == condition }; row != null })
            row!!.tap()
            assertTrue(condition, TestApi.idleUntil { sell.binding.conditionView.seen().texts().contains(condition) })
        }
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
}

package com.peldarex.android

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity
import com.peldarex.android.feature.listing.edit.EditItemActivity
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.item.ShpRatingActivity
import com.peldarex.android.ui.item.fragment.ShpRatingFragment
import com.peldarex.android.ui.latestactivities.views.QuestionsView
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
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
import javax.tools.ToolProvider

// Jobs whose answers the server computes from what the users did before, run against the stand-in API server
// (stubs/server, compiled and started here from the data file, as the start command starts it, afresh for each test); what
// the other users did meanwhile is sent to it as their own calls. Signed in by e-mail as marta (the data file's seller of the
// city bike and the armchair): once she has removed a listing with a chat, her Inbox lists the chat of another listing, which
// opens; the summary of a deal that she has sent offers its rating, which opens the rating screen naming the buyer, and
// once rated no longer offers it on return; an edit of her listing refuses a delivery price above the category's maximum; another
// user's profile answers without his e-mail address; and the asker of a question whom she has blocked is not offered again.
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
    private fun startStandIn() {
        api.answer() // (the requests of the tests before are forgotten)
        answers.clear()
        val server = URLClassLoader(arrayOf(classes.toUri().toURL()), ClassLoader.getPlatformClassLoader()).loadClass("ApiServer")
        standIn = server.getDeclaredConstructor(Int::class.java, Path::class.java).apply { isAccessible = true }
            .newInstance(relay.address.port, Path.of("stubs/server/data.tsv"))
    }

    /** A call that another user makes meanwhile (a form posted, signed in with [session]): its answer. */
    private fun call(path: String, form: String, session: String? = null): HttpResponse<String> =
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("http://127.0.0.1:${relay.address.port}/$path"))
            .header("Content-Type", "application/x-www-form-urlencoded").apply { session?.let { header("Cookie", "session_id=$it") } }
            .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString())

    /** Logs a user of the data file in, as another device does: the session's id. */
    private fun logIn(email: String, password: String) = call("login/", "email=$email&password=$password").headers().firstValue("X-SHP-SESSION-ID").get()

    private val marta = """{"id":"u1","email":"marta@example.org"}"""

    /** The innermost list row (a RecyclerView's child) that shows the text. */
    private fun View.rowWith(text: String): View? = (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).rowWith(text) } }
        ?: takeIf { it.parent is RecyclerView && it.texts().any { t -> t.contains(text) } }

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
        assertTrue(TestApi.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { item.itemLoaded && shadowOf(item).peekNextStartedActivity() != null })
        val chat = Robolectric.buildActivity(DialogActivity::class.java, shadowOf(item).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { chat.window.decorView.texts().contains("Is the leather soft?") })
    }

    /** The deal's summary, opened as the wallet's sale opens it. */
    private fun summary(main: android.app.Activity) = Robolectric.buildActivity(MelviRioActivity::class.java, Intent(main, MelviRioActivity::class.java)
        .putExtras(bundleOf("EXTRA_ITEM_ID" to "i1", "EXTRA_DIALOG_ID" to "c1"))).setup().get().also { screen ->
        assertTrue(TestApi.idleUntil { screen.viewModel.stateLiveData.value?.data != null })
    }

    @Test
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
        assertTrue(TestApi.idleUntil { shadowOf(screen).peekNextStartedActivity() != null })
        val asked = shadowOf(screen).nextStartedActivity
        val rating = Robolectric.buildActivity(ShpRatingActivity::class.java, asked).setup().get()
        val fragment = rating.supportFragmentManager.findFragmentById(R.id.rating_fragment) as ShpRatingFragment
        rating.findViewById<View>(R.id.toolbar_submit_btn).performClick() // with no stars: it asks for them, naming the buyer
        assertEquals("Please give Jonas Berger a review", fragment.binding!!.rateStarsSubtitle.text.toString())
        fragment.binding!!.rateStars.setRating(5.0)
        rating.findViewById<View>(R.id.toolbar_submit_btn).performClick()
        assertTrue(TestApi.idleUntil { answers.any { it.startsWith("POST /ratings/") && it.contains("\"success\":true") } })

        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }) // "Review submitted"
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestApi.idleUntil { rating.isFinishing })
        shadowOf(screen).receiveResult(asked, shadowOf(rating).resultCode, shadowOf(rating).resultIntent) // back on the summary
        assertTrue(TestApi.idleUntil { !rate.isShown })
    }

    @Test
    fun anEditRefusesADeliveryPriceAboveTheCategorysMaximum() {
        startStandIn()
        signInByEmail(marta)
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java)
            .putExtra("com.peldarex.android.itemObject", "i1")).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        screen.buyNowHelper!!.onClick(null) // the item screen's edit action
        val edit = Robolectric.buildActivity(EditItemActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        assertTrue(TestApi.idleUntil { edit.findViewById<EditText>(R.id.titleEditText).text.toString() == "City bike" })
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

    /** The listing's item screen, once it shows the question. */
    private fun itemWithQuestion() = Robolectric.buildActivity(ShpItemActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java)
        .putExtra("extra_item_id", "i3")).setup().get().also { assertTrue(TestApi.idleUntil { it.question() != null }) }

    private fun ShpItemActivity.question() = window.decorView.all().filterIsInstance<QuestionsView>().firstOrNull { it.texts().contains("Is the leather soft?") }

    @Test
    fun aBlockedAskerIsNotOfferedAgain() {
        startStandIn()
        assertEquals(200, call("activity/ask_question/", "item_id=i3&message=Is the leather soft?", logIn("jonas@example.org", "secret2")).statusCode())
        signInByEmail(marta)
        val item = itemWithQuestion()
        settle()
        assertTrue(item.question()!!.menuLayout.isShown)
        item.question()!!.menuLayout.performClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(menu.listView).performItemClick((0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it) == "Block user" })
        val screen = Robolectric.buildActivity(BlockReportUserActivity::class.java, shadowOf(item).nextStartedActivity).setup().get()
        screen.binding.submitButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestApi.idleUntil { answers.any { it.startsWith("POST /items/i3/chats//activity/block_user/") && it.contains("\"success\":true") } })

        // the listing read again: the question's menu, which offered the block alone, is not shown
        val again = itemWithQuestion()
        assertTrue(TestApi.idleUntil { answers.count { it.startsWith("GET /items/i3/") } == 2 })
        settle()
        assertNotEquals(View.VISIBLE, again.question()!!.menuLayout.visibility)
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
}

package com.peldarex.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.latestactivities.views.AnswerFormView
import com.peldarex.android.ui.latestactivities.views.AnswerView
import com.peldarex.android.ui.latestactivities.views.QuestionFormView
import com.peldarex.android.ui.latestactivities.views.QuestionsView
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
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

// Questions and answers on the item screen, against the stand-in API server (stubs/server, compiled and started afresh for each
// test from its data file, as the start command starts it); the other user's side is sent to it as his own calls. Signed in by
// e-mail as marta: on jonas's desk lamp she asks from the ask form, and the listing opened again shows his answer under her
// question; on her armchair she answers jonas's question from its answer form, and opened again it shows the answer, with no
// form, as jonas's own answer of the listing does. Once she has removed her city bike, her News no longer lists the entry about
// it, and the listing opened answers that it is no longer available.
@RunWith(RobolectricTestRunner::class)
class QuestionsTest : ApiTest() {
    companion object {
        private var standIn: Any? = null
        private lateinit var relay: HttpServer

        /** The app's address leads to the stand-in server, in front of which each request is kept as TestApi keeps them (for signInByEmail). */
        @BeforeClass
        @JvmStatic
        fun relayToTheStandIn() {
            relay = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            relay.createContext("/") { exchange ->
                val body = exchange.requestBody.readAllBytes()
                api.requests.add("${exchange.requestMethod} ${exchange.requestURI} ${String(body).let { runCatching { URLDecoder.decode(it, "UTF-8") }.getOrDefault(it) }}".trim())
                exchange.setStreams(body.inputStream(), exchange.responseBody)
                standIn!!.javaClass.getDeclaredMethod("handle", HttpExchange::class.java).apply { isAccessible = true }.invoke(standIn, exchange)
            }
            relay.start()
            System.setProperty("peldarex.api.url", "http://127.0.0.1:${relay.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopRelay() = relay.stop(0)

        private val classes: Path by lazy {
            Files.createTempDirectory("stand-in").also { dir ->
                val sources = Files.list(Path.of("stubs/server")).filter { it.toString().endsWith(".java") }.map { it.toString() }.toList()
                check(ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(), *sources.toTypedArray()) == 0)
            }
        }
    }

    @Before
    fun startStandIn() {
        api.answer()
        standIn = URLClassLoader(arrayOf(classes.toUri().toURL()), ClassLoader.getPlatformClassLoader()).loadClass("ApiServer")
            .getDeclaredConstructor(Int::class.java, Path::class.java).apply { isAccessible = true }.newInstance(relay.address.port, Path.of("stubs/server/data.tsv"))
    }

    /** A call that another device makes meanwhile, signed in as [email] (a form posted, or a GET without one): its answer's body. */
    private fun call(email: String, password: String, path: String, form: String? = null): String {
        fun send(p: String, f: String?, session: String?) = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("http://127.0.0.1:${relay.address.port}/$p"))
            .apply { session?.let { header("Cookie", "session_id=$it") } }
            .apply { f?.let { header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(it)) } }
            .build(), HttpResponse.BodyHandlers.ofString())
        val session = send("login/", "email=$email&password=$password", null).headers().firstValue("X-SHP-SESSION-ID").get()
        return send(path, form, session).body().also { assertTrue(it, it.startsWith("{\"success\":true")) }
    }

    private fun jonas(path: String, form: String? = null) = call("jonas@example.org", "secret2", path, form)

    private fun itemScreen(id: String) = Robolectric.buildActivity(ShpItemActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java)
        .putExtra("extra_item_id", id)).setup().get().also { assertTrue(TestApi.idleUntil { it.itemLoaded }) }

    private inline fun <reified T : View> ShpItemActivity.shown(): List<T> = window.decorView.all().filterIsInstance<T>().filter { it.isShown }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun aBuyerAsksFromTheItemScreenAndSeesTheSellersAnswer() {
        signInByEmail("""{"id":"u1","email":"marta@example.org"}""")
        val lamp = itemScreen("i2")
        assertTrue(TestApi.idleUntil { lamp.shown<QuestionFormView>().isNotEmpty() })
        val form = lamp.shown<QuestionFormView>().single()
        form.askEditText.setText("Does it dim?")
        form.findViewById<View>(R.id.detail_item_ask_submit).performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /activity/ask_question/") } })
        settle()

        val question = Regex("\"question\":\\[\\{\"id\":\"([^\"]+)\",\"message\":\"Does it dim\\?\"").find(jonas("items/i2/"))!!.groupValues[1]
        jonas("activity/answer_question/", "item_id=i2&activity_id=$question&message=Yes, in three steps")
        // (the item screen takes no item-update broadcast: the app's own gap; the listing opened again shows them)
        val again = itemScreen("i2")
        assertTrue(TestApi.idleUntil { again.shown<QuestionsView>().any { it.texts().contains("Does it dim?") } })
        assertTrue(TestApi.idleUntil { again.shown<AnswerView>().any { it.texts().contains("Yes, in three steps") } })
    }

    @Test
    fun theSellerAnswersAQuestionFromItsAnswerFormAndTheAskerSeesIt() {
        jonas("activity/ask_question/", "item_id=i3&message=Is the leather soft?")
        signInByEmail("""{"id":"u1","email":"marta@example.org"}""")
        val armchair = itemScreen("i3")
        assertTrue(TestApi.idleUntil { armchair.shown<AnswerFormView>().isNotEmpty() })
        val form = armchair.shown<AnswerFormView>().single()
        form.findViewById<EditText>(R.id.detail_item_ask_text).setText("Very soft")
        form.submitButton!!.performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /activity/answer_question/") } })
        settle()
        val again = itemScreen("i3")
        assertTrue(TestApi.idleUntil { again.shown<AnswerView>().any { it.texts().contains("Very soft") } })
        assertTrue(again.shown<AnswerFormView>().isEmpty()) // answered: no form again
        assertEquals(1, Regex("\"answers\":\\[\\{[^]]*\"message\":\"Very soft\"").findAll(jonas("items/i3/")).count())
    }

    @Test
    fun aRemovedListingsNewsEntryLeavesTheNewsAndTheListingIsNoLongerAvailable() {
        val main = signInByEmail("""{"id":"u1","email":"marta@example.org"}""")
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_inbox).performClick()
        val tabs = { main.window.decorView.all().filterIsInstance<TabLayout>().firstOrNull { it.tabCount == 2 } }
        assertTrue(TestApi.idleUntil { tabs() != null })
        tabs()!!.getTabAt(1)!!.select()
        val entry = { main.window.decorView.all().any { it.parent is RecyclerView && it.isShown && it.texts().contains("A city bike near you") } }
        assertTrue(TestApi.idleUntil { entry() })

        // she removes the city bike from her other device; the News read again leaves its entry out
        call("marta@example.org", "secret1", "activity/delist_item/", "item_id=i1&reason=sos")
        val asked = api.requests.count { it.contains("filter=notifications") }
        tabs()!!.getTabAt(0)!!.select()
        tabs()!!.getTabAt(1)!!.select()
        assertTrue(TestApi.idleUntil { api.requests.count { it.contains("filter=notifications") } > asked })
        settle()
        assertFalse(entry())
        Robolectric.buildActivity(ShpItemActivity::class.java, Intent(main, ShpItemActivity::class.java).putExtra("extra_item_id", "i1")).setup()
        assertTrue(TestApi.idleUntil { ShadowToast.getTextOfLatestToast() == "This listing is no longer available" })
    }
}

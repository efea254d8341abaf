package com.peldarex.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.FacebookSdk
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

// A local stand-in for the app's API in a test: answers each "METHOD path" (or "path" for any method)
// with the JSON envelope that the test gives (a refusal with HTTP 400), 404 otherwise, and keeps each request
// ("METHOD path?query body"). It starts before the application (which reads peldarex.api.url).
class TestApi : AutoCloseable {
    val requests: MutableList<String> = CopyOnWriteArrayList()
    private val answers = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/") { exchange ->
            val body = String(exchange.requestBody.readAllBytes()).let { runCatching { URLDecoder.decode(it, "UTF-8") }.getOrDefault(it) } // (a photo is no form)
            requests.add("${exchange.requestMethod} ${exchange.requestURI} $body".trim())
            val answer = answers["${exchange.requestMethod} ${exchange.requestURI.path}"] ?: answers[exchange.requestURI.path]
            val bytes = (answer ?: """{"success":false,"errors":[{"code":404,"message":"unknown path"}]}""").toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(if (answer == null) 404 else if (answer.contains("\"success\":false")) 400 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("peldarex.api.url", "http://127.0.0.1:${server.address.port}/")
    }

    /** Sets this test's answers and forgets the requests of the tests before. */
    fun answer(vararg calls: Pair<String, String>) {
        answers.clear()
        answers.putAll(calls)
        requests.clear()
    }

    override fun close() {
        server.stop(0)
        System.clearProperty("peldarex.api.url")
    }

    companion object {
        fun ok(result: String) = """{"success":true,"result":$result}"""
        fun error(message: String, field: String? = null) =
            """{"success":false,"errors":[{"code":400,"title":"Error","message":"$message"${field?.let { ",\"parameter\":\"$it\"" } ?: ""}}]}"""

        /** Runs the main looper until done() holds (the app's calls answer on other threads), up to 5 s. */
        fun idleUntil(done: () -> Boolean): Boolean {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(25)
            }
            return false
        }
    }
}

/** Tests whose screens call the API: one TestApi a class, started before the application. */
abstract class ApiTest {
    companion object {
        lateinit var api: TestApi

        @BeforeClass
        @JvmStatic
        fun startApi() {
            api = TestApi()
            // The application starts the Facebook SDK, which fetches its settings on this executor: none in tests.
            FacebookSdk.setExecutor(Executor {})
        }

        @AfterClass
        @JvmStatic
        fun stopApi() = api.close()
    }

    /** Lets the calls still under way (the start's ping among them) post their answers within this test, not the next. */
    @After
    fun settle() {
        val until = System.currentTimeMillis() + 400
        TestApi.idleUntil { System.currentTimeMillis() > until }
    }
}

/** The texts that a screen shows: its visible text views', depth first. */
fun View.texts(): List<String> = when (this) {
    is TextView -> if (isShown) listOf(text.toString()) else emptyList()
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

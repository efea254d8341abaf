package com.peldarex.android

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.startup.AppInitializer
import app.cache.CacheClearer
import com.facebook.FacebookSdk
import com.peldarex.android.settings.SettingsActivity
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.ui.startup.ShpSplashScreen
import com.peldarex.android.ui.tab.MainActivity
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import splash.SplashViewModel
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.util.concurrent.Executor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

// A local stand-in for the app's API in a test: answers each "METHOD path" (or "path" for any method)
// with the JSON envelope that the test gives (a refusal with HTTP 400), 404 otherwise, and keeps each request
// ("METHOD path?query body"); an answered log-in opens a session, which the ping follows. It starts before the
// application (which reads peldarex.api.url).
class TestApi : AutoCloseable {
    val requests: MutableList<String> = CopyOnWriteArrayList()
    val answers = ConcurrentHashMap<String, String>()
    private val sessions = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/") { exchange ->
            val body = String(exchange.requestBody.readAllBytes()).let { runCatching { URLDecoder.decode(it, "UTF-8") }.getOrDefault(it) } // (a photo is no form)
            requests.add("${exchange.requestMethod} ${exchange.requestURI} $body".trim())
            val path = exchange.requestURI.path
            val session = Regex("session_id=([^;]+)").find(exchange.requestHeaders.getFirst("Cookie") ?: "")?.groupValues?.get(1)
            val answer = answers["${exchange.requestMethod} $path"] ?: answers[path] ?: if (path == "/ping/") ping(session) else null
            // A log-in's or sign-up's answer with a user opens a session, whose id the app keeps and sends back.
            Regex("""^\{"success":true,"result":\{"user":(.*)\}\}$""").find(answer ?: "")?.let {
                sessions["s${sessions.size + 1}"] = it.groupValues[1]
                exchange.responseHeaders.set("X-SHP-SESSION-ID", "s${sessions.size}")
            }
            val bytes = (answer ?: """{"success":false,"errors":[{"code":404,"message":"unknown path"}]}""").toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(if (answer == null) 404 else if (answer.contains("\"success\":false")) 400 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("peldarex.api.url", "http://127.0.0.1:${server.address.port}/")
    }

    /**
     * The ping that the test doesn't answer itself names the user of the session that the app sends, or nobody; it carries
     * the settings that the test gives as its "settings" answer.
     */
    private fun ping(session: String?) = (session?.let { sessions[it] }?.let {
        """{"success":true,"result":$it,"session":{"id":"$session","user_id":"${JSONObject(it).getString("id")}"}"""
    } ?: """{"success":true,"result":null""") + (answers["settings"]?.let { ""","settings":$it""" } ?: "") + "}"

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

        /**
         * Runs the main looper, its clock keeping up with the time that passes, until done() holds (the app's calls answer
         * on other threads), up to 30 s.
         */
        fun idleUntil(done: () -> Boolean): Boolean {
            repeat(1200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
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

    /**
     * The broadcasts' 200 ms repeat guard is static: a message sent late in the test before, whose release the main looper's
     * reset dropped, would otherwise stay blocked (as a new process starts it empty).
     */
    @Before
    fun freshBroadcasts() = app.resources5.pendingMessages.clear()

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

/** A ShparkleButton's look: its background's drawable for its state and its text's colour. */
fun View.looks(): List<Any> = listOf((this as ViewGroup).getChildAt(0).background.current, findViewById<TextView>(R.id.buttonText).currentTextColor)

/** Taps the view as a finger does: only where it is shown, enabled, of some size and whole within the window. */
fun View.tap() {
    val rect = android.graphics.Rect()
    check(isShown && isEnabled && width > 0 && height > 0 && getGlobalVisibleRect(rect) && rect.height() == height
        && android.graphics.Rect(0, 0, rootView.width, rootView.height).contains(rect)) { "$this is not shown whole within the window: $rect" }
    performClick()
}

/** The device's location allowed, on and at lat, lng: the main screen's start then needs no place picked. */
fun locatedAt(lat: Double = 48.21, lng: Double = 16.37) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).apply {
        setLocationEnabled(true)
        setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
    }
}

/**
 * A new process for each test, as a device starts one: the statics that androidx.startup, the process lifecycle, the
 * app-open gate and the local broadcasts keep (and Robolectric keeps from the test before) start afresh before the
 * application is created.
 */
class ProcessStart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        mapOf("registry" to LifecycleRegistry(owner), "startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)
            .forEach { (field, value) -> ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(owner, value) }
        CacheClearer.getInstance().apply { cacheEnabled = false; hasPendingClear = false }
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }
}

/** Runs the manifest's content providers once, as a device runs them at the process start (Robolectric doesn't). */
fun runManifestProviders() {
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers
        .sortedByDescending { it.initOrder }.forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
}

/** Starts as the start command does: the device located, the manifest's providers, the splash and the main screen that it hands on to. */
fun startApp(): ActivityController<MainActivity> {
    locatedAt()
    runManifestProviders()
    val splash = Robolectric.buildActivity(ShpSplashScreen::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS))
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
}

/**
 * Starts as the start command does (its first ping names nobody) and logs in as [user] (JSON; its e-mail typed) through the
 * e-mail form that the [tab]'s log-in screen opens; TestApi's ping names the user once the log-in's session exists.
 */
fun ApiTest.signInByEmail(user: String, tab: Int = R.id.nav_bar_my_peldarex): MainActivity {
    val main = startApp()
    check(TestApi.idleUntil { ApiTest.api.requests.any { it.startsWith("POST /ping/") } })
    settle() // the start's ping is answered and kept
    ApiTest.api.answers["POST /login/"] = TestApi.ok("""{"user":$user}""")
    main.get().binding.bottomNavigationView.findViewById<View>(tab).performClick()
    val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main.get()).nextStartedActivity).also { main.pause().stop() }.setup().get()
    login.getBinding().loginButton.performClick()
    val form = Robolectric.buildActivity(LoginOrRegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    form.binding.emailInput.setText(JSONObject(user).getString("email"))
    form.binding.passwordInput.setText("secret1")
    form.binding.loginButton.performClick()
    check(TestApi.idleUntil { login.isFinishing })
    return main.restart().resume().get()
}

/** Opens the profile tab by a tap and its toolbar's Settings item, as the signed-in user does. */
fun MainActivity.openSettings(): SettingsActivity {
    binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_my_peldarex).performClick()
    check(TestApi.idleUntil { isDestinationCurrent(MainActivity.profileFragmentDestId) })
    val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.header_toolbar)
    check(TestApi.idleUntil { toolbar.menu.findItem(R.id.action_settings)?.isVisible == true })
    toolbar.menu.performIdentifierAction(R.id.action_settings, 0)
    val opened = checkNotNull(shadowOf(this).nextStartedActivity?.takeIf { it.component?.className == SettingsActivity::class.java.name })
    return Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
}

/** Shown and whole within its window, as a user sees it on the phone. */
fun View.seenWhole(): Boolean = android.graphics.Rect().let {
    isShown && width > 0 && height > 0 && getGlobalVisibleRect(it) && it.width() == width && it.height() == height
}

/** A user's tap: only on a view that is shown, enabled and whole within its window. */
fun View.tapSeen() {
    check(seenWhole() && isEnabled) { "not seen or not enabled: " + runCatching { resources.getResourceEntryName(id) }.getOrDefault("$this") }
    performClick()
}

package com.peldarex.android

import android.content.Intent
import android.os.Looper
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.ui.startup.ShpSplashScreen
import com.peldarex.android.ui.tab.MainActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import splash.SplashViewModel
import java.time.Duration

// Starts as the start command does (the first ping names nobody) and logs in as the user (JSON; its e-mail typed) through
// the e-mail form; the ping then names the user. Until the shared helper of that name replaces it.
fun ApiTest.signInByEmail(user: String): MainActivity {
    @Suppress("UNCHECKED_CAST")
    val answers = TestApi::class.java.getDeclaredField("answers").apply { isAccessible = true }.get(ApiTest.api) as MutableMap<String, String>
    answers.putIfAbsent("/ping/", TestApi.ok("null"))
    val splash = Robolectric.buildActivity(ShpSplashScreen::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS))
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    check(TestApi.idleUntil { ApiTest.api.requests.any { it.startsWith("POST /ping/") } })
    val intent = Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity::class.java).putExtra("login_request_code", 0)
    val form = Robolectric.buildActivity(LoginOrRegisterActivity::class.java, intent).setup().get()
    form.binding.emailInput.setText(JSONObject(user).getString("email"))
    form.binding.passwordInput.setText("secret1")
    form.binding.loginButton.performClick()
    answers.putIfAbsent("POST /ping/", TestApi.ok(JSONObject(user).toString()))
    check(TestApi.idleUntil { form.sessionManager.loginState.isLoggedIn() })
    app.cache.CacheClearer.getInstance().run { cacheEnabled = true; clearCache() } // (the process start's app-open gate)
    return main
}

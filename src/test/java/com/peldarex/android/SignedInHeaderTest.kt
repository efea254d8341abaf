package com.peldarex.android

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.peldarex.android.ui.item.UserRatingsActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.home.search.MainActivityFunction

// After an e-mail log-in, the ping names the session's user; the profile tab's header then shows that
// user's name and, as the user is rated, the stars with the ratings' count, which open the user's ratings.
@RunWith(RobolectricTestRunner::class)
class SignedInHeaderTest : ApiTest() {
    @Test
    fun afterLogInTheProfileTabHeaderShowsTheSignedInUser() {
        val user = """{"id":"u1","email":"marta@example.org","name":"Marta Keller","count_ratings":8,"avg_rating":4.5}"""
        api.answer("POST /login/" to TestApi.ok("""{"user":$user}"""),
            "/ping/" to """{"success":true,"result":$user,"session":{"id":"s1","user_id":"u1"}}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity::class.java).putExtra("login_request_code", 0)
        val form = Robolectric.buildActivity(LoginOrRegisterActivity::class.java, intent).setup().get()
        form.binding.emailInput.setText("marta@example.org")
        form.binding.passwordInput.setText("secret1")
        form.binding.loginButton.performClick()
        assertTrue(TestApi.idleUntil { form.sessionManager.loginState.isLoggedIn() && api.requests.any { it.contains("/ping/") } })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainActivityFunction(22, main).invoke(null)
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val header = (navHost.childFragmentManager.primaryNavigationFragment as ShpMyPeldarexFragment).headerView
        assertTrue(TestApi.idleUntil { header.usernameView.text.toString() == "Marta Keller" })
        assertEquals(View.VISIBLE, header.ratingBar.visibility)
        assertEquals("(8)", header.ratingCountText.text.toString())

        api.answer("GET /ratings/u1/" to TestApi.ok("""[{"user":{"id":"u2","name":"Jonas Berger"},"date":1765100000,"value":5,"review":"Great bike","user_type":"b"}]"""))
        header.ratingBar.performClick()
        val ratings = Robolectric.buildActivity(UserRatingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { ratings.window.decorView.texts().contains("Great bike") })
    }
}

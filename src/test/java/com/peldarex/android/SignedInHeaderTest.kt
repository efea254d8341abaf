package com.peldarex.android

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.peldarex.android.ui.item.UserRatingsActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// After an e-mail log-in from the profile tab, a tap on that tab (still selected) opens it, and its header shows
// the signed-in user's name and, as the user is rated, the stars with the ratings' count, which open the user's
// ratings; after a log-in from the inbox tab, a tap on it loads the inbox.
@RunWith(RobolectricTestRunner::class)
class SignedInHeaderTest : ApiTest() {
    @Test
    fun afterLogInTheProfileTabHeaderShowsTheSignedInUser() {
        val main = signInByEmail("""{"id":"u1","email":"marta@example.org","name":"Marta Keller","count_ratings":8,"avg_rating":4.5}""")
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_my_peldarex).performClick()

        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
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

    @Test
    fun afterLogInFromTheInboxTabATapOnItLoadsTheInbox() {
        api.answer("GET /inbox/" to TestApi.ok("""{"entries":[]}"""))
        val main = signInByEmail("""{"id":"u1","email":"marta@example.org","name":"Marta Keller"}""", R.id.nav_bar_inbox)
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_inbox).performClick()

        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.inboxFragmentDestId) })
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /inbox/") } })
    }
}

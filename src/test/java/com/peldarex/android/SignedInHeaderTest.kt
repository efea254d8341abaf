package com.peldarex.android

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import ui.home.search.MainActivityFunction
import org.robolectric.RobolectricTestRunner

// After an e-mail log-in from the profile tab, the tab's header shows the signed-in user's name and, as the user
// is rated, the stars.
@RunWith(RobolectricTestRunner::class)
class SignedInHeaderTest : ApiTest() {
    @Test
    fun afterLogInTheProfileTabHeaderShowsTheSignedInUser() {
        val main = signInByEmail("""{"id":"u1","email":"marta@example.org","name":"Marta Keller","count_ratings":8,"avg_rating":4.5}""")
        MainActivityFunction(22, main).invoke(null)

        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
        val navHost = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val header = (navHost.childFragmentManager.primaryNavigationFragment as ShpMyPeldarexFragment).headerView
        assertTrue(TestApi.idleUntil { header.usernameView.text.toString() == "Marta Keller" })
        assertEquals(View.VISIBLE, header.ratingBar.visibility)
    }
}

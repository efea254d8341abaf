package com.peldarex.android

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.peldarex.android.feature.profile.edit.EditProfileActivity
import com.peldarex.android.feature.profile.home.EditProfileHomeFragment
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The main screen's profile tab, tapped after an e-mail log-in, shows the My Peldarex tab with its four pages; its
// Selling page lists the user's items from the watchlist API; settings' edit-profile row opens the editor on its
// home fragment, which reads the signed-in user and whose bio and username rows open their pages.
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest : ApiTest() {
    private val user = """{"id":"u1","email":"anna@example.org","name":"Anna Berg"}"""

    private fun openTab(): ShpMyPeldarexFragment {
        val main = signInByEmail(user)
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_my_peldarex).performClick()
        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
        val navHost = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return navHost.childFragmentManager.primaryNavigationFragment as ShpMyPeldarexFragment
    }

    @Test
    fun mainScreenShowsTheProfileTab() {
        val tab = openTab()
        assertTrue(tab.isResumed)
        assertEquals(4, tab.viewPager.adapter!!.count)
    }

    @Test
    fun sellingPageListsTheUsersItems() {
        val item = """[{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","media":[{"id":"bike.jpg","w":400,"h":300}]}]"""
        api.answer("GET /watchlist/sell/" to TestApi.ok(item))
        val tab = openTab()
        tab.viewPager.currentItem = 1
        assertTrue(TestApi.idleUntil { tab.viewPager.texts().contains("City bike") })
        assertTrue(api.requests.any { it.startsWith("GET /watchlist/sell/") })
    }

    @Test
    fun editProfileOpensItsHomeForTheSignedInUserWhoseRowsOpenTheBioAndUsernamePages() {
        api.answer("GET /users/u1/" to TestApi.ok(user))
        val settings = signInByEmail(user).openSettings()
        settings.binding.settingsEditProfile.performClick()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.editProfileNavigationHost) as NavHostFragment
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is EditProfileHomeFragment)
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /users/u1/") } })

        activity.findViewById<View>(R.id.editProfileHomeBioContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.editProfileBioFragment, navHost.navController.currentDestination!!.id)
        navHost.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.editProfileHomeUsernameContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.editProfileUsernameFragment, navHost.navController.currentDestination!!.id)
    }
}

package com.peldarex.android

import androidx.navigation.fragment.NavHostFragment
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ui.home.search.MainActivityFunction
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The main screen's profile tab, opened after an e-mail log-in, shows the My Peldarex tab with its four pages; its
// Selling page lists the user's items from the watchlist API, under its filters.
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest : ApiTest() {
    private val user = """{"id":"u1","email":"anna@example.org","name":"Anna Berg"}"""

    private fun openTab(): ShpMyPeldarexFragment {
        val main = signInByEmail(user)
        MainActivityFunction(22, main).invoke(null)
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
        assertTrue(tab.viewPager.texts().containsAll(listOf("All", "Selling", "Sold")))
        assertTrue(api.requests.any { it.startsWith("GET /watchlist/sell/") })
    }
}

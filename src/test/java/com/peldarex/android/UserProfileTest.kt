package com.peldarex.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peldarex.android.ui.ShpUserProfileActivity
import com.peldarex.android.ui.profile.ShpUserProfileItemsFragment
import com.peldarex.android.ui.item.UserRatingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A seller's profile, opened by user id as the followers list opens it: the profile screen (with
// its discover placeholder) reads the user from the API, stays open and shows the user's public
// username in its header and shows the grid of the listings that the user sells (their total from the answer's info), over its
// loading placeholder; a user the API refuses closes it. The header's
// rating opens the user's ratings, titled with the user's name, its reviews one below another. A private seller's header, seen signed in, shows her sold count
// from the answer and one Share, no More.
@RunWith(RobolectricTestRunner::class)
class UserProfileTest : ApiTest() {
    private fun openProfile(): ShpUserProfileActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpUserProfileActivity::class.java).putExtra("extra_user_id", "u2")
        return Robolectric.buildActivity(ShpUserProfileActivity::class.java, intent).setup().get()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun profileLoadsTheUserFromTheApi() {
        api.answer("GET /users/u2/" to TestApi.ok("""{"id":"u2","name":"anna","first_name":"Anna","public_username":"anna_k","count_items_selling":3,"count_items_sold":1}"""))
        signInByEmail("""{"id":"u1","email":"marta@example.org","name":"marta"}""")
        val profile = openProfile()

        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /users/u2/") } })
        assertFalse(profile.isFinishing)
        assertTrue(TestApi.idleUntil { profile.findViewById<TextView>(R.id.profileHeaderUsername)?.text?.toString() == "anna_k" })
        // The header's buttons and stats are labelled; another user's wallet is not shown.
        assertTrue(profile.window.decorView.texts().containsAll(listOf("Share", "Following", "Sold")))
        assertFalse(profile.findViewById<View>(R.id.profileHeaderWallet).isShown)
        assertEquals("1", profile.findViewById<TextView>(R.id.followersAndPurchasesStatsSold).text.toString())
        assertEquals(listOf("Share"), profile.window.decorView.texts().filter { it == "Share" || it == "More" })
    }

    @Test
    fun profileShowsTheGridOfTheListingsThatTheUserSells() {
        api.answer("GET /users/u2/" to TestApi.ok("""{"id":"u2","name":"anna","public_username":"anna_k","count_items_selling":1}"""),
            "GET /users/u2/sell/" to """{"success":true,"result":[{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","media":[{"id":"bike.jpg",
            "w":400,"h":300}]}],"info":{"total":1,"count":1,"offset":0,"limit":30}}""")
        startApp()
        val profile = openProfile()

        val grid = profile.supportFragmentManager.findFragmentById(R.id.userProfileItems) as ShpUserProfileItemsFragment
        assertTrue(TestApi.idleUntil { grid.adapter?.itemCount == 1 && grid.recyclerView!!.isShown })
        assertTrue(api.requests.any { it.startsWith("GET /users/u2/sell/") })
    }

    @Test
    fun aRefusedUserClosesTheProfile() {
        api.answer("GET /users/u2/" to TestApi.error("This account was closed"))
        val profile = openProfile()

        assertTrue(TestApi.idleUntil { profile.isFinishing })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theHeadersRatingOpensTheUsersRatings() {
        val rating = { review: String -> """{"user":{"id":"u1","name":"Marta Keller"},"date":1765000000,"value":5,"item":{"id":"i2","title":"Desk lamp"},"review":"$review","user_type":"b"}""" }
        api.answer("GET /users/u2/" to TestApi.ok("""{"id":"u2","name":"anna","public_username":"anna_k","count_ratings":3,"avg_rating":4.0}"""),
            "GET /ratings/u2/" to TestApi.ok("[${rating("Quick and friendly")},${rating("As described")}]"))
        signInByEmail("""{"id":"u1","email":"marta@example.org","name":"marta"}""")
        val profile = openProfile()
        assertTrue(TestApi.idleUntil { profile.findViewById<TextView>(R.id.profileHeaderRatingsText)?.text?.toString() == "3 ratings" })
        profile.findViewById<View>(R.id.profileHeaderRatingView).tap()
        val ratings = Robolectric.buildActivity(UserRatingsActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()

        assertTrue(TestApi.idleUntil { ratings.window.decorView.texts().containsAll(listOf("Quick and friendly", "As described")) })
        assertEquals("anna's reviews", ratings.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title.toString())
        assertTrue(api.requests.any { it.startsWith("GET /ratings/u2/") })
        // the reviews one below another, each as high as its content (inside the holder that a tap opens), both within the window
        val rows = ratings.findViewById<ViewGroup>(R.id.list).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        assertTrue(rows.map { "${it.top}-${it.bottom}" }.toString(), rows.size == 2 && rows[1].top >= rows[0].bottom && rows.all { it.seenWhole() && it.findViewById<View>(R.id.ratedHolder).height > 0 })
    }
}

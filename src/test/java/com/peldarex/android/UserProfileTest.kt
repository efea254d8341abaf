package com.peldarex.android

import android.content.Intent
import android.widget.TextView
import com.peldarex.android.ui.ShpUserProfileActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A seller's profile, opened by user id as the followers list opens it: the profile screen (with
// its discover placeholder) reads the user from the API, stays open and shows the user's public
// username in its header; a user the API refuses closes it.
@RunWith(RobolectricTestRunner::class)
class UserProfileTest : ApiTest() {
    private fun openProfile(): ShpUserProfileActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpUserProfileActivity::class.java).putExtra("extra_user_id", "u2")
        return Robolectric.buildActivity(ShpUserProfileActivity::class.java, intent).setup().get()
    }

    @Test
    fun profileLoadsTheUserFromTheApi() {
        api.answer("GET /users/u2/" to TestApi.ok("""{"id":"u2","name":"anna","first_name":"Anna","public_username":"anna_k","count_items_selling":3}"""))
        val profile = openProfile()

        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /users/u2/") } })
        assertFalse(profile.isFinishing)
        assertTrue(TestApi.idleUntil { profile.findViewById<TextView>(R.id.profileHeaderUsername)?.text?.toString() == "anna_k" })
    }

    @Test
    fun aRefusedUserClosesTheProfile() {
        api.answer("GET /users/u2/" to TestApi.error("This account was closed"))
        val profile = openProfile()

        assertTrue(TestApi.idleUntil { profile.isFinishing })
    }
}

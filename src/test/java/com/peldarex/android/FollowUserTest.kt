package com.peldarex.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.peldarex.android.ui.ShpUserProfileActivity
import di.AppComponent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A logged-in user opens another user's profile; its header shows the public username, and a tap
// on the header's follow button sends the follow request for that user.
@RunWith(RobolectricTestRunner::class)
class FollowUserTest : ApiTest() {
    @Test
    fun followingFromTheProfileHeaderSendsTheFollowRequest() {
        val user = """{"id":"u2","name":"anna","first_name":"Anna","public_username":"anna_k"}"""
        api.answer("GET /users/u2/" to TestApi.ok(user), "GET /follow/u2/" to TestApi.ok(user))
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpUserProfileActivity::class.java).putExtra("extra_user_id", "u2")
        val profile = Robolectric.buildActivity(ShpUserProfileActivity::class.java, intent).setup().get()

        assertTrue(TestApi.idleUntil { profile.findViewById<TextView>(R.id.profileHeaderUsername)?.text?.toString() == "anna_k" })
        profile.findViewById<View>(R.id.profileHeaderFollow).performClick()
        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any { it.startsWith("GET /follow/u2/") } })
    }
}

package com.peldarex.android

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.peldarex.android.feature.profile.edit.EditProfileActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Editing the profile's bio: the profile editor opened on its bio step saves a changed bio
// through the API's users/{id}/ update when done is tapped.
@RunWith(RobolectricTestRunner::class)
class EditProfileBioTest : ApiTest() {
    @Test
    fun aChangedBioIsSavedThroughTheApi() {
        // No user is signed in here, so the user id in the path is empty.
        api.answer("PATCH /users//" to TestApi.ok("""{"id":"u1","name":"anna","biography":"Bikes and tools"}"""))
        // The intent that the profile's bio announcement starts.
        val intent = Intent(RuntimeEnvironment.getApplication(), EditProfileActivity::class.java).putExtra("open_bio", true)
        val editor = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { editor.findViewById<EditText>(R.id.bioEditText) != null })
        editor.findViewById<EditText>(R.id.bioEditText).setText("Bikes and tools")
        editor.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.done).actionView!!.performClick()

        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("PATCH /users/") && it.contains("Bikes and tools") } })
    }
}

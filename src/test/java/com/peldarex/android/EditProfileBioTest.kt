package com.peldarex.android

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import android.app.Activity
import app.account.AccountRepository
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.profilepicture.ProfilePictureActivity
import di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import com.peldarex.android.feature.profile.edit.EditProfileActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

// Editing the profile's bio: the profile editor opened on its bio step saves a changed bio
// through the API's users/{id}/ update when done is tapped; so does a new username on its page, once confirmed, and a
// username that the server finds taken is told on the page. The profile picture step of a sign-up
// greets the user by first name, and "Not now" ends the sign-up.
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

    @Test
    fun aNewUsernameIsSavedThroughTheApiAndKeptInTheAccount() {
        val accounts = (PeldarexApplication.instance.generatedComponent() as AppComponent).accountRepositoryProvider.get() as AccountRepository
        runBlocking { accounts.updateAccount(Account(id = "u1", user = User(id = "u1", firstname = "Anna")), true) }
        api.answer("PATCH /users/u1/" to TestApi.ok("""{"id":"u1","name":"anna","public_username":"anna_k"}"""))
        // The intent that the username announcement's button starts.
        val intent = Intent(RuntimeEnvironment.getApplication(), EditProfileActivity::class.java).putExtra("open_username", true)
        val editor = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { editor.findViewById<EditText>(R.id.usernameUsername) != null })
        editor.findViewById<EditText>(R.id.usernameUsername).setText("anna_k")
        editor.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.done).actionView!!.performClick()
        // The set-once prompt: Yes saves.
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(TestApi.idleUntil { runBlocking { accounts.loadAccount() }.user?.publicUsername == "anna_k" })
        assertTrue(api.requests.any { it.startsWith("PATCH /users/u1/") && it.contains("public_username") && it.contains("anna_k") })
    }

    @Test
    fun aTakenUsernameIsToldOnItsPage() {
        val accounts = (PeldarexApplication.instance.generatedComponent() as AppComponent).accountRepositoryProvider.get() as AccountRepository
        runBlocking { accounts.updateAccount(Account(id = "u1", user = User(id = "u1", firstname = "Anna")), true) }
        api.answer("PATCH /users/u1/" to TestApi.error("This username is taken", "public_username"))
        val intent = Intent(RuntimeEnvironment.getApplication(), EditProfileActivity::class.java).putExtra("open_username", true)
        val editor = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { editor.findViewById<EditText>(R.id.usernameUsername) != null })
        editor.findViewById<EditText>(R.id.usernameUsername).setText("martak")
        editor.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.done).actionView!!.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(TestApi.idleUntil { editor.findViewById<android.view.View>(R.id.usernameErrorMessage).isShown })
        assertEquals("This username is already taken", editor.findViewById<android.widget.TextView>(R.id.usernameErrorMessage).text.toString())
    }

    @Test
    fun theProfilePictureStepGreetsTheUserAndNotNowEndsTheSignUp() {
        val accounts = (PeldarexApplication.instance.generatedComponent() as AppComponent).accountRepositoryProvider.get() as AccountRepository
        runBlocking { accounts.updateAccount(Account(id = "u1", user = User(id = "u1", firstname = "Anna")), true) }
        val picture = Robolectric.buildActivity(ProfilePictureActivity::class.java).setup().get()
        assertTrue(TestApi.idleUntil { picture.binding.greetingText.text.toString() == "Looking good Anna" })
        picture.binding.skipButton.performClick()

        assertTrue(picture.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picture).resultCode)
    }
}

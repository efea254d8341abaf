package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.account.AccountRepository
import com.peldarex.android.feature.profile.edit.EditProfileActivity
import di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

// Editing the profile after an e-mail log-in, from Settings' edit-profile row: the editor's home page reads the signed-in
// user and shows the user's avatar; its change-picture row offers the library or the camera, and a picture picked from the
// library goes up and then shows as the avatar; its bio row opens the bio page, whose changed bio is
// saved through the API's users/{id}/ update when done is tapped; its username row opens the username page, which says
// how a username must be, and a new username is saved and kept in the account once the set-once prompt is confirmed; a
// username that the server finds taken is told on the page. On a phone's window the rows and the toolbar's Done (its word
// shown) take the taps.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EditProfileBioTest : ApiTest() {
    private val user = """{"id":"u1","email":"anna@example.org","name":"anna","first_name":"Anna"}"""

    /** Signs in, opens Settings from the profile tab's toolbar and its edit-profile row. */
    private fun openHome(user: String = this.user): EditProfileActivity {
        api.answers["GET /users/u1/"] = TestApi.ok(user)
        val settings = signInByEmail(user).openSettings()
        settings.binding.settingsEditProfile.tap()
        assertTrue(TestApi.idleUntil { shadowOf(settings).peekNextStartedActivity() != null })
        val editor = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /users/u1/") } && editor.findViewById<View>(R.id.editProfileHomeBioContainer)?.isShown == true })
        return editor
    }

    /** The editor's home page's [row] tapped, once its page's [field] shows. */
    private fun openPage(row: Int, field: Int): EditProfileActivity = openHome().also { editor ->
        editor.findViewById<View>(row).tap()
        assertTrue(TestApi.idleUntil { editor.findViewById<EditText>(field)?.isShown == true })
    }

    private fun saveUsername(editor: EditProfileActivity, name: String): String {
        editor.findViewById<EditText>(R.id.usernameUsername).setText(name)
        editor.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.done).actionView!!.tap()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        val message = prompt.findViewById<TextView>(android.R.id.message)!!.text.toString()
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        return message
    }

    @Test
    fun aChangedBioIsSavedThroughTheApi() {
        api.answer("PATCH /users/u1/" to TestApi.ok("""{"id":"u1","name":"anna","biography":"Bikes and tools"}"""))
        val editor = openPage(R.id.editProfileHomeBioContainer, R.id.bioEditText)
        editor.findViewById<EditText>(R.id.bioEditText).setText("Bikes and tools")
        val done = editor.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.done).actionView!!
        assertEquals("Done", done.findViewById<TextView>(R.id.doneToolbar).text.toString())
        done.tap()

        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("PATCH /users/u1/") && it.contains("Bikes and tools") } })
    }

    @Test
    fun aNewUsernameIsSavedThroughTheApiAndKeptInTheAccount() {
        api.answer("PATCH /users/u1/" to TestApi.ok("""{"id":"u1","name":"anna","public_username":"anna_k"}"""))
        val editor = openPage(R.id.editProfileHomeUsernameContainer, R.id.usernameUsername)
        assertTrue(editor.window.decorView.texts().containsAll(listOf("Add a username",
            "Your username must be 5 to 24 characters: letters, numbers or underscores", "You can only set your username once", "e.g. Joshua_93")))

        assertEquals("You can only set your username once. Are you happy with it?", saveUsername(editor, "anna_k"))
        val accounts = (PeldarexApplication.instance.generatedComponent() as AppComponent).accountRepositoryProvider.get() as AccountRepository
        assertTrue(TestApi.idleUntil { runBlocking { accounts.loadAccount() }.user?.publicUsername == "anna_k" })
        assertTrue(api.requests.any { it.startsWith("PATCH /users/u1/") && it.contains("public_username") && it.contains("anna_k") })
    }

    @Test
    fun aTakenUsernameIsToldOnItsPage() {
        api.answer("PATCH /users/u1/" to TestApi.error("This username is taken", "public_username"))
        val editor = openPage(R.id.editProfileHomeUsernameContainer, R.id.usernameUsername)
        saveUsername(editor, "martak")

        assertTrue(TestApi.idleUntil { editor.findViewById<View>(R.id.usernameErrorMessage).isShown })
        assertEquals("This username is already taken", editor.findViewById<TextView>(R.id.usernameErrorMessage).text.toString())
    }

    @Test
    fun theChangePictureRowOffersTheLibraryOrTheCamera() {
        api.answer()
        openHome().findViewById<View>(R.id.editProfileHomeChangeProfilePicture).performClick()

        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sources = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        assertEquals(listOf("Pick from library", "Take a photo"), (0 until sources.count).map { sources.getItem(it).toString() })
    }

    @Test
    fun theAvatarShowsTheUsersPictureAndAfterAPickTheNewOne() {
        val anna = { avatar: String -> """{"id":"u1","email":"anna@example.org","name":"anna","avatar":{"id":"$avatar","w":400,"h":400}}""" }
        api.answer("POST /users/" to TestApi.ok(anna("u1-b.jpg")))
        val editor = openHome(anna("u1-a.jpg"))
        val avatar = editor.findViewById<ImageView>(R.id.editProfileHomeProfileHeaderAvatar)
        // the picture that Glide loads into the avatar: its request's model
        val loading = { avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString().orEmpty() }
        assertTrue(loading(), TestApi.idleUntil { avatar.seenWhole() && loading().contains("/u1-a.jpg") })
        editor.findViewById<View>(R.id.editProfileHomeChangeProfilePicture).tapSeen()
        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        val photo = File.createTempFile("avatar", ".jpg").apply { outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        api.answers["GET /users/u1/"] = TestApi.ok(anna("u1-b.jpg")) // (the server keeps the uploaded picture)
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(loading(), TestApi.idleUntil { loading().contains("/u1-b.jpg") })
        assertTrue(api.requests.any { it.startsWith("POST /users/") && it.contains("name=\"avatar\"") })
    }
}

package com.peldarex.android

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.AccountRepository
import com.peldarex.android.ui.tab.MainActivity
import di.AppComponent
import kotlinx.coroutines.runBlocking
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity
import com.peldarex.android.profilepicture.ProfilePictureActivity
import com.peldarex.android.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Signing up by e-mail: the login screen's sign-up button opens the four-step form (e-mail, password,
// name, terms); each Next posts what is filled in so far, and accepting the terms posts the whole
// account with the consent, after which the profile-picture screen follows and the app is signed in
// as the new user. A name that the server refuses shows its message on both name fields; an e-mail
// already in use offers to log in instead.
// A new user whose e-mail address is still to be confirmed is sent to the confirmation screen, which sends the mail again.
@RunWith(RobolectricTestRunner::class)
class EmailRegistrationTest : ApiTest() {
    private lateinit var form: EmailRegistrationActivity

    private lateinit var main: MainActivity

    // From the start (the first ping names nobody), the profile tab's log-in screen and its sign-up button.
    private fun openForm() {
        main = startApp().get()
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_my_peldarex).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        login.getBinding().signUpButton.performClick()
        TestApi.idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        form = Robolectric.buildActivity(EmailRegistrationActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        form.findViewById<EditText>(R.id.emailEditText).setText("anna@example.org")
    }

    private fun openFormAndFillIn(vararg fields: Pair<Int, String>) {
        openForm()
        next(2)
        form.findViewById<EditText>(R.id.passwordEditText).setText("secret 1")
        next(3)
        fields.forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
    }

    private fun next(step: Int) {
        form.binding.nextButton.performClick()
        assertTrue(TestApi.idleUntil { form.currentStep == step })
        Thread.sleep(2000) // the Next button takes one tap in each 2-second window
    }

    @Test
    fun theFourStepsPostTheNewAccountOpenTheProfilePictureAndSignIn() {
        api.answer("POST /signup/email/" to TestApi.ok("""{"fields_missing":["password","first_name","last_name","terms_consent"]}"""))
        openFormAndFillIn(R.id.firstnameEditText to "Anna", R.id.lastnameEditText to "Berg")
        next(4)
        // The last step's answer carries the new user and opens a session.
        api.answers["POST /signup/email/"] = TestApi.ok("""{"user":{"id":"u9","email":"anna@example.org","first_name":"Anna","last_name":"Berg"}}""")
        form.binding.nextButton.performClick()

        assertTrue(TestApi.idleUntil { shadowOf(form).peekNextStartedActivity() != null })
        val picture = shadowOf(form).nextStartedActivity
        assertEquals(ProfilePictureActivity::class.java.name, picture.component!!.className)
        // Skipping the picture ends the sign-up signed in: a tap on the profile tab (still selected) opens it.
        Robolectric.buildActivity(ProfilePictureActivity::class.java, picture).setup().get().binding.skipButton.performClick()
        assertTrue(TestApi.idleUntil { main.mainViewModel.session.loginState.isLoggedIn() })
        val accounts = (PeldarexApplication.instance.generatedComponent() as AppComponent).accountRepositoryProvider.get() as AccountRepository
        assertEquals("u9", runBlocking { accounts.loadAccount() }.user.id)
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_my_peldarex).performClick()
        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
        val last = api.requests.last { it.startsWith("POST /signup/email/") }
        val parts = Regex("name=\"(\\w+)\"(?:\\r?\\n[^\\r\\n]+)*\\r?\\n\\r?\\n([^\\r\\n]*)").findAll(last)
            .associate { it.groupValues[1] to it.groupValues[2] }
        assertEquals(mapOf("email" to "anna@example.org", "password" to "secret 1", "first_name" to "Anna",
            "last_name" to "Berg", "terms_consent" to "1"), parts)
    }

    @Test
    fun aNameTheServerRefusesShowsItsMessageOnBothNameFields() {
        api.answer("POST /signup/email/" to TestApi.ok("""{"fields_missing":["first_name","last_name","terms_consent"]}"""))
        openFormAndFillIn(R.id.firstnameEditText to "Xx", R.id.lastnameEditText to "Yy")
        // A refusal in the envelope of an HTTP 200 answer ("success": false, spaced so that TestApi keeps 200).
        api.answer("POST /signup/email/" to """{"success": false,"errors":[{"code":2024,"title":"Error","message":"Enter your real name"}]}""")
        form.binding.nextButton.performClick()

        val firstname = form.findViewById<TextInputLayout>(R.id.firstnameEditTextInputLayout)
        assertTrue(TestApi.idleUntil { firstname.error != null })
        assertEquals("Enter your real name", firstname.error.toString())
        assertEquals("Enter your real name", form.findViewById<TextInputLayout>(R.id.lastnameEditTextInputLayout).error.toString())
        assertEquals(3, form.currentStep)
    }

    @Test
    fun anEmailAlreadyInUseShowsTheLogInDialog() {
        api.answer("POST /signup/email/" to """{"success": false,"errors":[{"code":404,"title":"Error","message":"In use"}]}""")
        openForm()
        form.binding.nextButton.performClick()

        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("There is already an account with this e-mail address. Log in instead?",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals("E-mail address already in use", ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        assertEquals(1, form.currentStep)
        assertEquals("Step 1 of 4", form.findViewById<TextView>(R.id.stepper).text.toString())
    }

    // A new sign-up whose e-mail address is still to be confirmed goes on to the confirmation screen.
    @Test
    fun aNewSignUpsConfirmationScreenSendsTheMailAgain() {
        api.answer("POST /signup/email/" to TestApi.ok("""{"fields_missing":["password","first_name","last_name","terms_consent"]}"""),
            "POST /verify_by_email/" to TestApi.ok("true"))
        openFormAndFillIn(R.id.firstnameEditText to "Anna", R.id.lastnameEditText to "Berg")
        next(4)
        val pending = """"pending":{"email_signup":{"value":"anna@example.org"},"email":{"value":"anna@example.org"}}"""
        api.answers["POST /signup/email/"] = TestApi.ok("""{"user":{"id":"u9","email":"anna@example.org","first_name":"Anna","last_name":"Berg",$pending}}""")
        form.binding.nextButton.performClick()

        assertTrue(TestApi.idleUntil { shadowOf(form).peekNextStartedActivity() != null })
        val intent = shadowOf(form).nextStartedActivity
        assertEquals(EmailConfirmationActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(EmailConfirmationActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.resendVerificationEmailButton).performClick()

        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(api.requests.any { it.startsWith("POST /verify_by_email/") && it.contains("to_email=anna@example.org") && it.contains("verify_type=email") })
    }
}

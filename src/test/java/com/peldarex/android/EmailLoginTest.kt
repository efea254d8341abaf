/*
 * Drives the e-mail log-in and password-reset screens under Robolectric against the scripted API
 * from ApiTest. Each test registers answers in api, builds each activity from the intent the
 * previous screen started, taps views, then polls with TestApi.idleUntil for a request, dialog,
 * toast or stored account before asserting. openEmailForm and openPasswordReset chain together, so
 * the reset form is always reached from an e-mail form that already holds a typed address. The
 * stored account is read back through the application's AppComponent, and the log-in state through
 * the session of the screen under test.
 */
package com.peldarex.android

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.view.View
import app.account.AccountRepository
import app.mapper.EntityMapper
import com.peldarex.android.core.common.entity.NotificationData
import com.peldarex.android.ui.tab.MainActivity
import di.AppComponent
import kotlinx.coroutines.runBlocking
import java.net.URLEncoder
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.ui.login.ShpLoginForgotPasswordActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

// Logging in by e-mail: the e-mail form that the login screen's e-mail button opens; its login button
// posts the typed address and password to the API's login call; the account and session are kept, also
// on a main screen that a notification's tap opens later.
// Its forgot-password link opens the reset form with the typed address, which asks the API for a reset.
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest : ApiTest() {
    /**
     * Builds the e-mail form straight from an intent instead of going through the login screen,
     * then fills both fields so callers only have to tap; setup() runs the activity's lifecycle
     * first, so the binding's views exist before setText.
     */
    private fun openEmailForm(): LoginOrRegisterActivity {
        // The intent that the login screen's e-mail button (LoginFlowHandler kind 1) starts.
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity::class.java).putExtra("login_request_code", 0)
        val form = Robolectric.buildActivity(LoginOrRegisterActivity::class.java, intent).setup().get()
        form.binding.emailInput.setText("anna@example.org")
        form.binding.passwordInput.setText("secret 1")
        return form
    }

    @Test
    fun emailLoginPostsTheCredentialsAndStoresTheAccountAndSession() {
        // signInByEmail, inherited from ApiTest, returns the main screen after a log-in whose
        // answer carries this user JSON.
        val main = signInByEmail("""{"id":"u7","username":"anna","email":"anna@example.org"}""")

        assertTrue(api.requests.any { it.startsWith("POST /login/") && it.contains("email=anna@example.org") && it.contains("password=secret1") })
        val accounts = (PeldarexApplication.instance.generatedComponent() as AppComponent).accountRepositoryProvider.get() as AccountRepository
        // loadAccount is a suspend call, so it runs in runBlocking inside the polling lambda; the
        // poll repeats until the stored user id is "u7", since storing may finish after the main
        // screen comes back.
        assertTrue(TestApi.idleUntil { runBlocking { accounts.loadAccount() }.user.id == "u7" })
        assertTrue(main.mainViewModel.session.loginState.isLoggedIn())
    }

    @Test
    fun aNotificationsTapAfterTheLogInKeepsTheUserSignedIn() {
        signInByEmail("""{"id":"u7","name":"Anna Berg","email":"anna@example.org"}""")
        // The deep link carries its actions as URL-encoded JSON in the json query parameter: here
        // one action, opening the profile of user u2.
        val link = "peldarex://peldarex.com/?json=" + URLEncoder.encode("""{"actions":["goto_user_profile"],"params":{"goto_user_profile":{"id":"u2"}}}""", "UTF-8")
        val data = NotificationData(notificationId = "n1", message = "Ben follows you", url = link)
        // EntityMapper with TYPE_VIEW_INTENT turns the (context, notification) pair into the
        // intent that the notification's tap would start; the cast is what lets buildActivity take
        // it.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            EntityMapper(EntityMapper.TYPE_VIEW_INTENT).map(Pair(RuntimeEnvironment.getApplication(), data)) as Intent).setup().get()
        settle() // its session ping is answered from the cache

        // Reaching the profile destination from this tab, with the session still logged in, shows
        // the notification's fresh main screen kept the earlier sign-in.
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_my_peldarex).performClick()
        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
        assertTrue(main.mainViewModel.session.loginState.isLoggedIn())
    }

    @Test
    fun theEmailFormOpensFromTheStartReadyToTypeWithNoSpinnerOnItsButton() {
        val main = startApp().get()
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_my_peldarex).performClick()
        // Each screen is built from the intent its predecessor queued on its shadow, so the real
        // extras reach it.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        login.getBinding().loginButton.performClick()
        val form = Robolectric.buildActivity(LoginOrRegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        settle() // (the saved-password lookup is answered: none saved)

        // The form must show its button text rather than the progress spinner, with every input
        // enabled.
        assertFalse(form.binding.loginButton.findViewById<View>(R.id.buttonProgressBar).isShown)
        assertTrue(form.binding.loginButton.findViewById<View>(R.id.buttonText).isShown)
        assertTrue(form.binding.emailInput.isEnabled && form.binding.passwordInput.isEnabled && form.binding.loginButton.isEnabled)
    }

    @Test
    fun aRefusedLoginShowsTheServersMessageAndStaysLoggedOut() {
        // The login call reads a refusal from the envelope of an HTTP 200 answer ("success": false, spaced so that TestApi keeps 200).
        api.answer("POST /login/" to TestApi.error("Wrong e-mail or password").replace("\"success\":false", "\"success\": false"))
        val form = openEmailForm()
        // openEmailForm sends no request; only this tap posts the log-in.
        form.binding.loginButton.performClick()

        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog() != null })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Wrong e-mail or password", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // After the refusal there is no session, and the button is enabled again for another try.
        assertFalse(form.sessionManager.loginState.isLoggedIn())
        assertTrue(form.binding.loginButton.isEnabled)
    }

    private fun openPasswordReset(): ShpLoginForgotPasswordActivity {
        val form = openEmailForm()
        // actionTextView is the forgot-password link; the reset form must open with the address
        // typed on the e-mail form.
        form.binding.actionTextView.performClick()
        val reset = Robolectric.buildActivity(ShpLoginForgotPasswordActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        assertEquals("anna@example.org", reset.binding.email.text.toString())
        // Submits at once, so callers set the API's answer before calling this and then only wait
        // for the outcome.
        reset.binding.submitButton.performClick()
        return reset
    }

    @Test
    fun aPasswordResetIsAskedForTheTypedAddress() {
        api.answer("POST /reset_password/" to TestApi.ok("true"))
        openPasswordReset()

        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("We have sent you a link to reset your password.", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString())
        assertEquals("Check your e-mail", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        assertTrue(api.requests.any { it.startsWith("POST /reset_password/") && it.contains("email=anna@example.org") })
    }

    @Test
    fun aResetForAnUnknownAddressShowsTheRefusal() {
        api.answer("POST /reset_password/" to TestApi.error("There is no account with this e-mail address", "email"))
        val reset = openPasswordReset()

        // This refusal arrives as a toast rather than a dialog, and the address field stays
        // editable for a corrected entry.
        assertTrue(TestApi.idleUntil { ShadowToast.getTextOfLatestToast() == "There is no account with this e-mail address" })
        assertTrue(reset.binding.email.isEnabled)
    }
}

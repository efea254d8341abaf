package com.peldarex.android

import android.content.Intent
import com.peldarex.android.ui.login.ChangePasswordActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.ui.settings.AccountSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Changing the password from Account settings (opened by the settings screen's row, SettingsClickConsumer): the
// signed-in user types the new password twice, the account's e-mail and the password are sent, and the screen says
// the new password is saved and closes.
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest : ApiTest() {
    @Test
    fun theSignedInUserChangesThePasswordFromAccountSettings() {
        val user = """{"id":"u1","email":"marta@example.org","name":"Marta Keller"}"""
        api.answer("POST /login/" to TestApi.ok("""{"user":$user}"""), "/ping/" to """{"success":true,"result":$user,"session":{"id":"s1","user_id":"u1"}}""",
            "POST /reset_password/" to TestApi.ok("true"))
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity::class.java).putExtra("login_request_code", 0)
        val form = Robolectric.buildActivity(LoginOrRegisterActivity::class.java, intent).setup().get()
        form.binding.emailInput.setText("marta@example.org")
        form.binding.passwordInput.setText("secret1")
        form.binding.loginButton.performClick()
        assertTrue(TestApi.idleUntil { form.sessionManager.loginState.isLoggedIn() })

        val settings = Robolectric.buildActivity(AccountSettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.changePasswordButton).performClick()
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        change.binding.password1.setText("newsecret")
        change.binding.password2.setText("newsecret")
        change.binding.submitButton.performClick()

        assertTrue(api.requests.toString(), TestApi.idleUntil { change.isFinishing })
        assertEquals("Your new password is saved.", ShadowToast.getTextOfLatestToast())
        assertTrue(api.requests.any { it.startsWith("POST /reset_password/") && it.contains("email=marta@example.org") && it.contains("password=newsecret") })
    }
}

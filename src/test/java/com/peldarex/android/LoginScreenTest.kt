package com.peldarex.android

import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The login screen's e-mail button opens the e-mail form.
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest : ApiTest() {
    @Test
    fun emailButtonOpensTheEmailForm() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.getBinding().loginButton.performClick()
        TestApi.idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(LoginOrRegisterActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }
}

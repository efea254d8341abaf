package com.peldarex.android

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.peldarex.android.account.TermsConditionsActivity
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UserSignupData
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The login screen's e-mail button opens the e-mail form; Google sign-in, which needs the Play services
// that this device lacks, is not offered; the terms screen of a Google sign-up posts the consent and shows why the
// server refuses it.
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest : ApiTest() {
    @Test
    fun emailButtonOpensTheEmailForm() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.getBinding().loginButton.performClick()
        TestApi.idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(LoginOrRegisterActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachAppleSignInAsksWithItsOwnNonceAndState() {
        val asked = List(2) {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.getBinding().continueApple.tap()
            shadowOf(login).nextStartedActivity.data!!
        }
        assertNotEquals(asked[0].getQueryParameter("nonce"), asked[1].getQueryParameter("nonce"))
        assertNotEquals(asked[0].getQueryParameter("state"), asked[1].getQueryParameter("state"))
    }

    @Test
    fun withoutPlayServicesGoogleSignInIsNotOffered() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(View.GONE, login.getBinding().continueGoogle.visibility)
    }

    @Test
    fun acceptingTheTermsOfAGoogleSignUpShowsTheRefusal() {
        // A refusal in an HTTP 200 envelope, as the stand-in server answers it.
        api.answer("POST /signup/google/" to TestApi.error("Signing in with Google is not available").replace("\"success\":false", "\"success\": false"))
        // The extras that the login screen's sign-up answer (handleSignUpResponse) gives the terms screen.
        val intent = Intent(RuntimeEnvironment.getApplication(), TermsConditionsActivity::class.java)
            .putExtra("extra-user-data", UserSignupData(googleAccessToken = "token"))
            .putExtra("extra-sign-up-type", SignUpType.GOOGLE as Parcelable)
        val terms = Robolectric.buildActivity(TermsConditionsActivity::class.java, intent).setup().get()
        terms.findViewById<View>(R.id.acceptGdpr).performClick()

        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("Signing in with Google is not available", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(api.requests.any { it.startsWith("POST /signup/google/") && it.contains("terms_consent=1") })
    }
}

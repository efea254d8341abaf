package com.peldarex.android

import android.content.Intent
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.profilepicture.ProfilePictureActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.verification.VerificationCodeInputActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Verifying the phone number, as the profile completion opens it: the number step asks the API to
// send a code, the code step sends the typed code, and a code that the API accepts moves on to the
// profile picture; a refused code is told and the step stays.
@RunWith(RobolectricTestRunner::class)
class PhoneVerificationTest : ApiTest() {
    @Test
    fun theCodeThatTheServerSentVerifiesThePhone() {
        api.answer("POST /verify_by_sms/" to TestApi.ok("true"), "POST /verify/sms_code/" to TestApi.ok("true"))
        val intent = Intent(RuntimeEnvironment.getApplication(), SMSVerificationRequestActivity::class.java).putExtra("extra_is_signup_flow", false)
        val numberStep = Robolectric.buildActivity(SMSVerificationRequestActivity::class.java, intent).setup().get()
        numberStep.binding.phoneNumberInput.setText("+43 664 1234567")
        numberStep.binding.submitButton.performClick()
        assertTrue(api.requests.toString(), TestApi.idleUntil { shadowOf(numberStep).peekNextStartedActivity() != null })
        assertTrue(api.requests.any { it.startsWith("POST /verify_by_sms/") && it.contains("phone_number=+43 664 1234567") })

        val codeStep = Robolectric.buildActivity(VerificationCodeInputActivity::class.java, shadowOf(numberStep).nextStartedActivity).setup().get()
        codeStep.binding.codeInput.setText("4711")
        assertTrue(TestApi.idleUntil { shadowOf(codeStep).peekNextStartedActivity() != null })
        assertEquals(ProfilePictureActivity::class.java.name, shadowOf(codeStep).nextStartedActivity.component!!.className)
        assertTrue(api.requests.any { it.startsWith("POST /verify/sms_code/") && it.contains("access_token=4711") })
    }

    @Test
    fun aRefusedCodeIsToldAndTheStepStays() {
        api.answer("POST /verify/sms_code/" to TestApi.error("This code is not valid", "access_token"))
        // The extras that the number step (SmsVerificationResultConsumer) gives the code step.
        val intent = Intent(RuntimeEnvironment.getApplication(), VerificationCodeInputActivity::class.java)
            .putExtra("telephone_number", "+43 664 1234567").putExtra("selected_country", Country("AT", "Austria", "+43"))
        val codeStep = Robolectric.buildActivity(VerificationCodeInputActivity::class.java, intent).setup().get()
        codeStep.binding.codeInput.setText("0000")

        assertTrue(TestApi.idleUntil { ShadowToast.getTextOfLatestToast() == codeStep.getString(R.string.verification_screen_code_input_error_message) })
        assertNull(shadowOf(codeStep).nextStartedActivity)
    }
}

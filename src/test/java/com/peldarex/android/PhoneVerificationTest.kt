package com.peldarex.android

import android.app.Activity
import android.telephony.TelephonyManager
import com.peldarex.android.ui.profile.ProfileCompletionActivity
import com.peldarex.android.profilepicture.ProfilePictureActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.verification.VerificationCodeInputActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.peldarex.android.ui.ShpConnectFacebookAccountActivity

// Verifying the phone number after an e-mail log-in, from Settings' profile verification and its SMS row: the number
// step reads the typed number in the SIM's country and asks the API to send a code for it, the code step sends the typed code, and a code that
// the API accepts moves on to the profile picture, which greets the user by first name, whose photo button offers the
// library or the camera, whose Facebook button connects Facebook and whose "Not now" ends the step; a refused code is
// told and the step stays. Settings, opened again, then reads the phone verified as the server answers the user.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PhoneVerificationTest : ApiTest() {
    private lateinit var main: com.peldarex.android.ui.tab.MainActivity

    /** Signs in, opens Settings from the profile tab's toolbar, its profile verification and the SMS row; types the number. */
    private fun codeStep(): VerificationCodeInputActivity = codeStepController().get()

    private fun codeStepController(): org.robolectric.android.controller.ActivityController<VerificationCodeInputActivity> {
        api.answers["GET /users/u1/"] = TestApi.ok("""{"id":"u1","email":"anna@example.org","name":"anna","first_name":"Anna","pn_verified":false}""")
        main = signInByEmail("""{"id":"u1","email":"anna@example.org","name":"anna","first_name":"Anna"}""")
        val settings = main.openSettings()
        assertTrue(TestApi.idleUntil { settings.binding.settingsNotVerified.isShown })
        settings.binding.settingsProfileVerification.tap()
        assertTrue(TestApi.idleUntil { shadowOf(settings).peekNextStartedActivity() != null })
        val completion = Robolectric.buildActivity(ProfileCompletionActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertTrue(completion.window.decorView.texts().toString(),
            TestApi.idleUntil { completion.window.decorView.texts().containsAll(listOf("anna@example.org", "Select", "Verify by SMS")) })
        assertTrue(completion.binding.toolbar.bottom <= completion.binding.smsRow.top)
        // a Dutch SIM: the number step starts in NL
        shadowOf(completion.getSystemService(TelephonyManager::class.java)).setSimCountryIso("nl")
        completion.binding.smsRow.tap()
        assertTrue(TestApi.idleUntil { shadowOf(completion).peekNextStartedActivity() != null })
        val numberStep = Robolectric.buildActivity(SMSVerificationRequestActivity::class.java, shadowOf(completion).nextStartedActivity).setup().get()
        numberStep.binding.phoneNumberInput.setText("06 12345678")
        numberStep.binding.submitButton.performClick()
        assertTrue(api.requests.toString(), TestApi.idleUntil { shadowOf(numberStep).peekNextStartedActivity() != null })
        assertTrue(api.requests.any { it.startsWith("POST /verify_by_sms/") && it.contains("phone_number=+31 6 12345678") && it.contains("country=NL") })
        return Robolectric.buildActivity(VerificationCodeInputActivity::class.java, shadowOf(numberStep).nextStartedActivity).setup()
    }

    @Test
    fun theCodeThatTheServerSentVerifiesThePhone() {
        api.answer("POST /verify_by_sms/" to TestApi.ok("true"), "POST /verify/sms_code/" to TestApi.ok("true"))
        val codeStep = codeStep()
        assertTrue(codeStep.window.decorView.texts().contains("Enter the code that we sent to +31 * ****5678"))
        codeStep.binding.codeInput.setText("4711")
        assertTrue(TestApi.idleUntil { shadowOf(codeStep).peekNextStartedActivity() != null })
        val pictureStep = Robolectric.buildActivity(ProfilePictureActivity::class.java, shadowOf(codeStep).nextStartedActivity).setup().get()
        assertTrue(api.requests.any { it.startsWith("POST /verify/sms_code/") && it.contains("access_token=4711") })
        api.answers["GET /users/u1/"] = TestApi.ok("""{"id":"u1","email":"anna@example.org","name":"anna","first_name":"Anna","pn_verified":true}""")

        assertTrue(TestApi.idleUntil { pictureStep.binding.greetingText.text.toString() == "Looking good Anna" })
        assertEquals("Choose a photo", pictureStep.binding.cameraButton.text.toString())
        pictureStep.binding.cameraButton.performClick()
        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sources = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.adapter
        assertEquals(listOf("Pick from library", "Take a photo"), (0 until sources.count).map { sources.getItem(it).toString() })
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals("Use my Facebook picture", pictureStep.binding.uploadButton.text.toString())
        pictureStep.binding.uploadButton.performClick()
        assertTrue(TestApi.idleUntil { shadowOf(pictureStep).peekNextStartedActivity() != null })
        assertEquals(ShpConnectFacebookAccountActivity::class.java.name, shadowOf(pictureStep).nextStartedActivity.component!!.className)
        pictureStep.binding.skipButton.performClick()
        assertTrue(pictureStep.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pictureStep).resultCode)
        val before = api.requests.size
        val settings = main.openSettings()
        assertTrue(TestApi.idleUntil { api.requests.drop(before).any { it.startsWith("GET /users/u1/") } })
        settle()
        assertFalse(settings.binding.settingsNotVerified.isShown)
    }

    @Test
    fun leavingTheCodeStepAndComingBackStillOpensOnePictureStep() {
        api.answer("POST /verify_by_sms/" to TestApi.ok("true"), "POST /verify/sms_code/" to TestApi.ok("true"))
        val controller = codeStepController()
        // the user switches to the SMS app and back
        controller.pause().stop().restart().start().resume()
        val codeStep = controller.get()
        codeStep.binding.codeInput.setText("4711")
        assertTrue(TestApi.idleUntil { shadowOf(codeStep).peekNextStartedActivity() != null })
        assertEquals(ProfilePictureActivity::class.java.name, shadowOf(codeStep).nextStartedActivity.component!!.className)
        settle()
        assertNull(shadowOf(codeStep).nextStartedActivity)
    }

    @Test
    fun aRefusedCodeIsToldAndTheStepStays() {
        api.answer("POST /verify_by_sms/" to TestApi.ok("true"), "POST /verify/sms_code/" to TestApi.error("This code is not valid", "access_token"))
        val codeStep = codeStep()
        codeStep.binding.codeInput.setText("0000")

        assertTrue(TestApi.idleUntil { ShadowToast.getTextOfLatestToast() == "This code is not valid. Please check it and try again." })
        assertNull(shadowOf(codeStep).nextStartedActivity)
    }

    @Test
    fun aRefusedCodeIsToldOnceAlsoAfterLeavingAndComingBack() {
        api.answer("POST /verify_by_sms/" to TestApi.ok("true"), "POST /verify/sms_code/" to TestApi.error("This code is not valid", "access_token"))
        val controller = codeStepController()
        controller.get().binding.codeInput.setText("0000")
        assertTrue(TestApi.idleUntil { ShadowToast.getTextOfLatestToast() == "This code is not valid. Please check it and try again." })
        val told = ShadowToast.shownToastCount()
        // the user switches to the SMS app and back, twice
        controller.pause().stop().restart().start().resume().pause().stop().restart().start().resume()
        settle()
        assertEquals(told, ShadowToast.shownToastCount())
    }
}

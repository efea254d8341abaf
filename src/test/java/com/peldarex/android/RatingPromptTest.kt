package com.peldarex.android

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.peldarex.android.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The rating prompt, signed in: the settings screen's Feedback row opens the rating dialog; rating goes on to the
// store-rating dialog, whose choices open the store's page or close it; "No" opens the feedback form,
// whose Send posts the typed message and e-mail address, also after an empty Send. The Rate Peldarex row's dialog reads its
// choices, and its Instagram choice opens the app's Instagram page.
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest : ApiTest() {
    // Signed in through the e-mail form, Settings from the My Peldarex tab's toolbar.
    private fun openPrompt(): SettingsActivity {
        val settings = signInByEmail("""{"id":"u1","email":"marta@example.org","name":"Marta Keller"}""").openSettings()
        settings.binding.settingsFeedback.performClick()
        assertTrue(TestApi.idleUntil { (settings.supportFragmentManager.findFragmentByTag("dialogRate") as DialogFragment?)?.view != null })
        return settings
    }

    private fun SettingsActivity.dialog(tag: String) = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!

    @Test
    fun ratingShowsTheStoresChoicesAndTheFirstOpensTheStore() {
        val settings = openPrompt()
        val prompt = settings.dialog("dialogRate").window!!.decorView
        assertEquals(listOf("Do you enjoy the Peldarex app?", "Rate on Play Store", "Maybe later", "No"), prompt.texts())

        prompt.findViewById<android.view.View>(R.id.btn_rate).performClick()
        assertTrue(TestApi.idleUntil { settings.supportFragmentManager.findFragmentByTag("dialogForGoodRating") != null })
        val store = settings.dialog("dialogForGoodRating").window!!.decorView
        assertEquals(listOf(settings.getString(R.string.feedback_rate_on_store), "Rate on Play Store", "Maybe later"), store.texts())

        store.findViewById<android.view.View>(R.id.shp_feedback_rate_store).performClick()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=com.peldarex.android", opened.dataString)
    }

    @Test
    fun noOpensTheFeedbackFormWhichSendsTheMessage() {
        api.answer("POST /feedback/" to TestApi.ok("true"))
        val settings = openPrompt()
        settings.dialog("dialogRate").findViewById<android.view.View>(R.id.btn_rate_no).performClick()
        assertTrue(TestApi.idleUntil { settings.supportFragmentManager.findFragmentByTag("dialogFeedback") != null })
        val form = settings.dialog("dialogFeedback") as AlertDialog
        val message = form.findViewById<EditText>(R.id.feedback_dialog_message)!!
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick() // an empty Send leaves the form open and editable
        assertTrue(form.isShowing && message.isEnabled)
        message.setText("Please remember my last place")
        form.findViewById<EditText>(R.id.feedback_dialog_contact_info)!!.setText("marta@example.org")
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(api.requests.toString(), TestApi.idleUntil {
            api.requests.any { it.startsWith("POST /feedback/") && "message=Please remember my last place" in it && "contact=marta@example.org" in it }
        })
        assertTrue(TestApi.idleUntil { !form.isShowing })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun rateOpensTheLoveUsDialogWhoseChoicesReadTheirWords() {
        val settings = signInByEmail("""{"id":"u1","email":"marta@example.org","name":"Marta Keller"}""").openSettings()
        settings.binding.settingsLovePeldarex.performClick()
        assertTrue(TestApi.idleUntil { (settings.supportFragmentManager.findFragmentByTag("love_us") as DialogFragment?)?.view?.isLayoutRequested == false })
        val choices = settings.dialog("love_us").window!!.decorView
        assertEquals(listOf("Follow us on Instagram", "Like us on Facebook", "Maybe later"), choices.texts())
        choices.findViewById<android.view.View>(R.id.follow_us_on_instagram).performClick()
        assertEquals(settings.getString(R.string.shp_love_instagram_link), shadowOf(settings).nextStartedActivity?.dataString)
    }
}

package com.peldarex.android

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.peldarex.android.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The rating prompt: the settings screen's Feedback row opens the rating dialog; rating it goes on to the
// store-rating dialog.
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest : ApiTest() {
    @Test
    fun theFeedbackRowOpensTheRatingPromptAndRatingGoesOnToTheStore() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.settingsFeedback.performClick()
        val fm = settings.supportFragmentManager
        assertTrue(TestApi.idleUntil { (fm.findFragmentByTag("dialogRate") as DialogFragment?)?.view != null })
        val prompt = (fm.findFragmentByTag("dialogRate") as DialogFragment).requireView()
        assertEquals(settings.getString(R.string.appirater_message_title), prompt.findViewById<TextView>(R.id.txt_title).text.toString())

        prompt.findViewById<TextView>(R.id.btn_rate).performClick()
        assertTrue(TestApi.idleUntil { fm.findFragmentByTag("dialogForGoodRating") != null && fm.findFragmentByTag("dialogRate") == null })
    }
}

package app.onboarding.signup

import android.app.Activity
import android.content.Intent
import app.resources5.MessageBroadcasts
import com.peldarex.android.profilepicture.ProfilePictureActivity

class SignupResult {

    var resultData: Intent? = null

    fun finishSignup(fromActivity: Activity, result: Intent?) {
        resultData = result
        if (fromActivity is ProfilePictureActivity) {
            MessageBroadcasts.broadcastMessage(fromActivity, "user_signup_or_signin_done")
        }
        // With no incoming result, a fresh intent carrying the signup-done flag is sent instead,
        // so the caller always receives a marker.
        val resultToSend = result ?: Intent().apply {
            putExtra("result-extra-signup-done", true)
        }
        fromActivity.setResult(Activity.RESULT_OK, resultToSend)
        // Cleared before finishing so the stored result does not outlive this call.
        resultData = null
        fromActivity.finish()
    }
}

/*
 * Runs one of several deferred MainActivity actions chosen by a case index fixed at construction,
 * so it can be posted to a Handler or passed to runOnUiThread. Case 0 opens the SMS verification
 * screen unless one is already flagged as showing. Case 2 broadcasts email verification success,
 * then either launches the profile picture step or signals the activity. Case 3 checks for an app
 * update in a coroutine, and case 1 and any other index mark the category loaded.
 */
package ui.home.search

import android.content.Intent

import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager

import app.R
import app.resources5.MessageBroadcasts as LocalBroadcasts
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.profilepicture.ProfilePictureActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.tab.MainActivity
import kotlinx.coroutines.launch

class MainActivityRunnable(
    private val caseIndex: Int,
    private val activity: MainActivity,
) : Runnable {

    override fun run() {
        val activity = activity
        when (caseIndex) {
            0 -> {
                if (!PeldarexApplication.smsVerificationShowing) {
                    val smsVerificationIntent = Intent(activity, SMSVerificationRequestActivity::class.java)
                    val options = ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        android.R.anim.fade_in,
                        R.anim.no_move_animation
                    )
                    activity.startActivity(smsVerificationIntent, options.toBundle())
                }
            }
            1 -> activity.markCategoryLoaded()
            2 -> {
                try {
                    LocalBroadcasts.sendLocalBroadcast(
                        activity, Intent(
                            "com.peldarex.android.INITIAL_EMAIL_VERIFICATION_SUCCESSFUL"
                        )
                    )
                    // The sign-up flag is read from default shared preferences, not from an intent
                    // extra; when unset it is false, and control goes to onSignalReceived.
                    if (PreferenceManager.getDefaultSharedPreferences(activity)
                            .getBoolean("extra_is_signup_flow", false)
                    ) {
                        val launcher = activity.profilePictureLauncher
                        val options = ActivityOptionsCompat.makeCustomAnimation(
                            activity,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )

                        val intent = Intent(
                            activity,
                            ProfilePictureActivity::class.java
                        ).apply {
                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        }

                        // If launching with the animation options throws, the same intent is
                        // launched again without them.
                        try {
                            launcher.launch(intent, options)
                        } catch (e: Exception) {
                            launcher.launch(intent)
                        }
                    } else {
                        activity.onSignalReceived()
                    }
                } catch (ignored: Exception) {
                    // An exception from the broadcast or the launch is reported here and not
                    // rethrown.
                    activity.exceptionLogger.reportError()
                }
            }
            3 -> {
                // Runs checkForAppUpdate in lifecycleScope, so the coroutine is cancelled when the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    activity.checkForAppUpdate()
                }
            }
            else -> {
                activity.markCategoryLoaded()
            }
        }
    }
}

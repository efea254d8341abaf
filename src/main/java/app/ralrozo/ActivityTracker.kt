/*
 * Logs every activity lifecycle transition and lets a suitable foreground activity receive dynamic
 * popups. On resume it registers a DynamicPopupBroadcastReceiver for that activity and, half a
 * second later, asks the DynamicPopupManager for the next queued popup. On pause it unregisters
 * that receiver. popupReceiver holds the single receiver in use, so this pairing relies on each
 * resumed activity being paused before the next one is resumed.
 */
package app.ralrozo

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.preference.PreferenceManager
import app.billing.ProductDetailsRequest
import app.resources5.MessageBroadcasts
import com.peldarex.android.dynamicpopups.DynamicPopupActivity
import com.peldarex.android.dynamicpopups.DynamicPopupBroadcastReceiver
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity
import com.peldarex.android.profilepicture.ProfilePictureActivity
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.verification.VerificationCodeInputActivity

class ActivityTracker(private val dynamicPopupManager: DynamicPopupManager) : Application.ActivityLifecycleCallbacks {

    private val logger: ProductDetailsRequest
    /**
     * Non-null only between a resume that passed every check and the pause that follows it.
     */
    private var popupReceiver: DynamicPopupBroadcastReceiver? = null

    init {
        // Log tag is "shp_" plus the class name, cut to 25 characters when longer than 26.
        val simpleName = ActivityTracker::class.java.simpleName
        val tag = if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_$simpleName"
        logger = ProductDetailsRequest(tag)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        logger.logMessage("Application Tracking Activity Created: ${activity.localClassName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        logger.logMessage("Application Tracking Activity Destroyed: ${activity.localClassName}")
    }

    override fun onActivityPaused(activity: Activity) {
        logger.logMessage("Application Tracking Activity Paused: ${activity.localClassName}")
        popupReceiver?.let { receiver ->
            MessageBroadcasts.unregisterReceiver(activity, receiver)
        }
        // Cleared after unregistering, so a later pause of a skipped activity does not unregister
        // it a second time.
        popupReceiver = null
    }

    override fun onActivityResumed(activity: Activity) {
        logger.logMessage("Application Tracking Activity Resumed: ${activity.localClassName}")
        logger.logMessage("do_not_execute_dynopop " + activity.intent.getBooleanExtra("do_not_execute_dynopop", false))
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager

        // Skips popups when the screen is not interactive, when the intent opts out with
        // do_not_execute_dynopop, or for the listed login, verification, registration, profile
        // picture, popup and main activities. None of these cases registers a receiver.
        if (!powerManager.isInteractive || activity.intent.getBooleanExtra("do_not_execute_dynopop", false) ||
            activity is DynamicPopupActivity || activity is MainActivity || activity is SMSVerificationRequestActivity
            || activity is ShpLoginEmailVerificationActivity|| activity is EmailConfirmationActivity || activity is EmailRegistrationActivity
            || activity is ProfilePictureActivity || activity is VerificationCodeInputActivity || activity is LoginActivity
        ) {
            return
        }

        // A true extra_is_signup_flow flag in the default shared preferences also suppresses
        // popups.
        val isSignupFlow = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("extra_is_signup_flow", false)
        if (isSignupFlow) {
            return
        }

        val receiver = DynamicPopupBroadcastReceiver(activity)
        popupReceiver = receiver
        // The receiver is registered before showNext is posted, so the broadcast the manager sends
        // has a receiver waiting for it.
        MessageBroadcasts.registerReceiver(activity, receiver,
            IntentFilter("dynamic_popup_intent_filter"))

        // Posted to the main looper with a 500 millisecond delay. showNext still runs if the
        // activity has been paused by then.
        Handler(Looper.getMainLooper()).postDelayed({ dynamicPopupManager.showNext() }, 500L)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        logger.logMessage("Application Tracking Activity SaveInstanceState: ${activity.localClassName}")
    }

    override fun onActivityStarted(activity: Activity) {
        logger.logMessage("Application Tracking Activity Started: ${activity.localClassName}")
    }

    override fun onActivityStopped(activity: Activity) {
        logger.logMessage("Application Tracking Activity Stopped: ${activity.localClassName}")
    }
}

/*
 * Handles two callbacks of the SMS verification request screen, chosen by the constructor. With
 * the TextView constructor (mode 0) it opens a help article in HelpArticleWebViewActivity. With
 * the activity-only constructor (mode 1) it receives the Boolean result of verifyBySms. On true it
 * opens VerificationCodeInputActivity with the entered number, the selected country and the signup
 * flag, then finishes this screen.
 */
package app.login

import android.content.Intent
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import app.resources10.AnimationResIds
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.verification.VerificationCodeInputActivity
import io.reactivex.rxjava3.functions.Consumer

class SmsVerificationResultConsumer : Consumer<Any> {
    val args: Int
    val activity: SMSVerificationRequestActivity

    constructor(view: TextView, activity: SMSVerificationRequestActivity) {
        this.args = 0
        this.activity = activity
    }

    constructor(activity: SMSVerificationRequestActivity) {
        this.args = 1
        this.activity = activity
    }

    override fun accept(value: Any) {
        when (args) {
            0 -> {
                activity.startActivity(
                    Intent(activity, HelpArticleWebViewActivity::class.java).putExtra(
                        "EXTRA_HELP_ARTICLE_WEB_VIEW_DATA",
                        HelpArticleWebViewData("360015808097", null, null)
                    )
                )
                return
            }

            else -> {
                // The cast relies on checkSuccessConfirm having mapped the response to a Boolean
                // before this consumer runs.
                val isSuccess = value as Boolean
                if (isSuccess) {
                    activity.resetSubmitButton()
                    activity.resetSubmitButton()
                    // The new screen fades in, and this one uses no_move_animation, passed as the
                    // options bundle to startActivity.
                    val startActivity = ActivityOptionsCompat.makeCustomAnimation(
                        activity, android.R.anim.fade_in, AnimationResIds.no_move_animation
                    ).toBundle()
                    val intent = Intent(
                        activity,
                        VerificationCodeInputActivity::class.java
                    )
                    // The code input screen returns its result to whoever started this activity,
                    // which finishes right after.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        .putExtra(
                            "telephone_number",
                            activity.binding.phoneNumberInput.getText().toString()
                        )
                        .putExtra("selected_country", activity.selectedCountry)
                        .putExtra(
                            "extra_is_signup_flow",
                            activity.intent.getBooleanExtra("extra_is_signup_flow", false)
                        )
                    // The code input screen receives the raw typed number, not the formatted one
                    // stored on the activity, and the signup flag defaults to false when this
                    // activity's intent lacks it.
                    activity.startActivity(intent, startActivity)
                    activity.finish()
                    return
                }
                // A false result returns without resetting the button or re-enabling the phone
                // input.
                return
            }
        }
    }
}

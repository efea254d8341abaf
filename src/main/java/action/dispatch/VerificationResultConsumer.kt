/*
 * Rx consumer for email and SMS verification outcomes, with id choosing the case. Ids 0 and 2 take
 * a Boolean result for email and SMS; id 1 and any other id take a Throwable for the same two.
 * Boolean cases set the matching processed flag, show a success or failure message through
 * MainActivity.onLoginResult and send a local broadcast. Error cases only show the failure
 * message. Messages appear only when the activity implements ViewIntentListener.
 */
package action.dispatch

import android.app.Activity
import android.content.Intent
import app.cache.ViewIntentListener
import app.resources5.MessageBroadcasts
import app.resources10.StringResources
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.R
import com.peldarex.android.ui.tab.MainActivity
import io.reactivex.rxjava3.functions.Consumer

class VerificationResultConsumer(
    val owner: PeldarexActionPerformer,
    val activity: Activity,
    val id: Int
) : Consumer<Any> {
    override fun accept(t: Any){
        when(id){
            0 -> {
                val isSuccess = t as Boolean
                // Set before the message and broadcast, for both true and false results.
                PeldarexApplication.emailVerificationProcessed = true
                if (activity is ViewIntentListener) {
                    // The message tells the outcome: confirmed, or not.
                    (activity as MainActivity).onLoginResult(
                        activity.getString(if (isSuccess) R.string.popup_email_verification_success_message else StringResources.popup_email_verification_filed_message),
                        "E-mail Verification",
                        isSuccess
                    )
                }
                // Sent whether isSuccess is true or false, and whatever the activity type.
                MessageBroadcasts
                    .sendLocalBroadcast(
                        activity,
                        Intent("com.peldarex.android.INITIAL_EMAIL_VERIFICATION_SUCCESSFUL")
                    )
            }
            1 -> {
                // The throwable is only cast, not read, so every email error leads to the same
                // failure message.
                val throwable = t as Throwable
                if (activity is ViewIntentListener) {
                    (activity as MainActivity).onLoginResult(
                        activity.getString(StringResources.popup_email_verification_filed_message),
                        "E-mail Verification",
                        false
                    )
                }
            }
            2 -> {
                val isSuccess = t as Boolean
                PeldarexApplication.smsVerificationProcessed = true
                if (activity is ViewIntentListener) {
                    (activity as MainActivity).onLoginResult(
                        activity.getString(if (isSuccess) R.string.popup_sms_verification_success_message else StringResources.popup_sms_verification_filed_message),
                        "SMS Verification",
                        isSuccess
                    )
                }
                MessageBroadcasts
                    .sendLocalBroadcast(
                        activity,
                        Intent("com.peldarex.android.INITIAL_SMS_VERIFICATION_SUCCESSFUL")
                    )
            }
            else -> {
                // Any id other than 0, 1 and 2 lands here and is treated as an SMS error, so t
                // must be a Throwable.
                val throwable = t as Throwable
                if (activity is ViewIntentListener) {
                    (activity as MainActivity).onLoginResult(
                        activity.getString(StringResources.popup_sms_verification_filed_message),
                        "SMS Verification",
                        false
                    )
                }
            }
        }
    }
}

/*
 * Handles two callbacks of the email verification screen, chosen by args. Mode 0 clears the email
 * field's error. Mode 1 takes the Boolean result of verifyByEmail and stops the button loading. On
 * true it also shows the success view, starts PostedUiTask on a new thread, finishes the activity
 * and broadcasts "reload_discover".
 */
package app.login

import android.view.View
import app.resources5.MessageBroadcasts
import app.runnables.PostedUiTask
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import io.reactivex.rxjava3.functions.Consumer

class EmailVerificationConsumer(val activity: ShpLoginEmailVerificationActivity, val args: Int) :
    Consumer<Any> {
    override fun accept(value: Any) {
        when (args) {
            0 -> {
                activity.binding.emailLayout.isErrorEnabled = false
                activity.binding.emailLayout.setError(null as CharSequence?)
            }
            else -> {
                val isSuccess = value as Boolean
                activity.binding.continueButton.isEnabled = true
                activity.binding.continueButton.isLoading = false
                // A false result only re-enables the button and stops loading; the screen stays
                // open.
                if (isSuccess) {
                    activity.binding.successView.visibility = View.VISIBLE
                    Thread(PostedUiTask(activity, 22)).start()
                    activity.finish()
                    MessageBroadcasts.broadcastMessage(activity, "reload_discover")
                }
            }
        }
    }
}

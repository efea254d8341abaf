/*
 * Routes observed values to one of three activity updates by branch. Branch 0 shows the outcome of
 * a resend request, 1 finishes the activity when true, and any other branch sets the email label
 * text. The value is cast to the type its branch expects, and the result is always Unit.
 */
package login.emailconfirmation

import app.callbacks.DialogClickListener2
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.login.EmailConfirmationActivity

class EmailConfirmationHandler(val activity: EmailConfirmationActivity, val branch: Int) : Function1<Any?, Any> {

    override fun invoke(value: Any?): Any = when (branch) {
        0 -> {
            onMessage(value as ResendEmailState?)
            Unit
        }
        1 -> {
            onTextChanged(value as Boolean)
            Unit
        }
        else -> {
            onTitleChanged(value as String)
            Unit
        }
    }

    private fun onMessage(event: ResendEmailState?) {
        // A null event throws here, before the finishing check is reached.
        val message = event!!
        // No dialog or toast is shown once the activity is finishing.
        if (activity.isFinishing) return
        if (message is ResendSucceeded) {
            MaterialAlertDialogBuilder(activity)
                .setTitle(StringResources.Sent_again.toInt())
                .setMessage(StringResources.email_resend_description.toInt())
                .setCancelable(true)
                .setPositiveButton(StringResources.OK.toInt(), DialogClickListener2(29))
                .create()
                .show()
        } else if (message !is NoInternetConnection) {
            // A ResendEmailState other than ResendSucceeded, NoInternetConnection or
            // ErrorDialogState reaches the throw below.
            if (message is ErrorDialogState) {
                MaterialAlertDialogBuilder(activity)
                    .setTitle(message.errorTitle)
                    .setMessage(message.errorMessage)
                    .setCancelable(true)
                    .setPositiveButton(StringResources.OK.toInt(), DialogClickListener2(28))
                    .create()
                    .show()
            } else {
                throw NoWhenBranchMatchedException()
            }
        } else {
            // A missing connection shows a toast instead of a dialog.
            MessageBroadcasts.showToast(activity, StringResources.problem_with_internet_connection)
        }
    }

    private fun onTextChanged(finishActivity: Boolean) {
        // False leaves the screen open.
        if (finishActivity) {
            activity.finish()
        }
    }

    private fun onTitleChanged(newTitle: String) {
        activity.binding.emailLabel.text = newTitle
    }
}

package common

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Dialogs that screens show for a failed request. */
object DialogUtils {

    /** Shows the error's message with an OK button; nothing is shown once the screen is finishing. */
    @JvmStatic
    fun showError(activity: Activity, message: String?) {
        if (activity.isFinishing || message.isNullOrEmpty()) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
